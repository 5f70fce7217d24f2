/*
 * Tests the countdown timer screen: the second button reads seconds from the field, start counts
 * down one per second, and at zero the text reads Done and a sound plays. Each launch first
 * registers the sound resource with ShadowMediaPlayer, because Robolectric's media player needs
 * media info for a data source before it can prepare and play it.
 */
package com.dorroria.memo.timer;

import static com.dorroria.memo.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorroria.memo.R;
import com.dorroria.memo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {
    private TimerActivity timer;

    @Before
    public void launch() {
        // Names R.raw.success as an android.resource URI; the registration applies only if this
        // equals the source the activity opens.
        String sound = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.success;
        // MediaInfo(300, 0) describes a 300 ms clip that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        timer = Screens.launch(TimerActivity.class);
    }

    private void set(String seconds) {
        ((TextView) timer.findViewById(R.id.editText)).setText(seconds);
        timer.findViewById(R.id.button2).performClick();
    }

    /** The switcher's latest text: under Robolectric, TextSwitcher writes each text into child 1. */
    private String shown() {
        return ((TextView) timer.txt.getChildAt(1)).getText().toString();
    }

    @Test
    public void setShowsTheSecondsAndEnablesStartOnlyWhenGiven() {
        set("");
        // An empty field shows a toast, leaves the display at 00 and keeps start disabled.
        assertEquals("Pleae Enter the Time in Seconds", ShadowToast.getTextOfLatestToast());
        assertEquals("00", shown());
        assertFalse(timer.findViewById(R.id.button).isEnabled());
        set("007");
        // Leading zeros are dropped, so 007 shows as 7, and the set button's label becomes RESET.
        assertEquals("7", shown());
        assertEquals("RESET", ((TextView) timer.findViewById(R.id.button2)).getText().toString());
        assertTrue(timer.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void startCountsDownThenShowsDoneAndPlaysTheSound() {
        set("3");
        timer.findViewById(R.id.button).performClick();
        assertFalse(timer.findViewById(R.id.button).isEnabled());
        // Each simulated second shows one less: 3 becomes 2, then 1, then Done instead of 0.
        idle(1000);
        assertEquals("2", shown());
        idle(1000);
        assertEquals("1", shown());
        idle(1000);
        assertEquals("Done", shown());
        // The clip was registered as 300 ms long and no time has passed since Done, so it is still
        // playing.
        assertTrue(timer.successPlayer.isPlaying());
    }

    @Test
    public void setDuringACountdownStopsIt() {
        set("2");
        timer.findViewById(R.id.button).performClick();
        idle(1000);
        set("9");
        // Setting 9 one second into a 2 s countdown cancels it: five more seconds leave 9 shown,
        // and the sound never plays.
        idle(5000);
        assertEquals("9", shown());
        assertFalse(timer.successPlayer.isPlaying());
    }
}
