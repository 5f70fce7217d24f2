/*
 * Drives the stopwatch screen with clicks and simulated time and checks the chronometer text, the
 * start button's label, the five save slots and the toast shown when they are full. Each test
 * starts from a fresh launch, and clickAfter advances the clock before it clicks, so the time
 * between clicks is exact.
 */
package com.dorroria.memo.stopwatch;

import static com.dorroria.memo.Screens.click;
import static com.dorroria.memo.Screens.idle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorroria.memo.R;
import com.dorroria.memo.Screens;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    private Stopwatch watch;

    @Before
    public void launch() {
        watch = Screens.launch(Stopwatch.class);
        // With no frame delay the chronometer ticks on whole seconds; it is set only after the
        // buttons' start-up animations end, as at zero delay they would never finish.
        idle(1000);
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    private String text(int id) {
        return ((TextView) watch.findViewById(id)).getText().toString();
    }

    private void clickAfter(int id, long millis) {
        idle(millis);
        watch.findViewById(id).performClick();
    }

    @Test
    public void startPausesAndResumesFromThePausedTime() {
        assertEquals("Start", text(R.id.start));
        clickAfter(R.id.start, 0);
        assertEquals("Pause", text(R.id.start));
        clickAfter(R.id.start, 3000);
        assertEquals("Start", text(R.id.start));
        // Five seconds pass while paused, yet the display resumes from 00:03, so paused time is
        // not counted.
        clickAfter(R.id.start, 5000);
        assertEquals("00:03", text(R.id.chronometer));
        idle(2000);
        // Two more running seconds give 00:05, so the count goes on from the paused value.
        assertEquals("00:05", text(R.id.chronometer));
    }

    @Test
    public void resetKeepsARunningWatchRunningAndAPausedOnePaused() {
        clickAfter(R.id.start, 0);
        // Reset after 3 s while running restarts the display from zero and keeps it ticking, so
        // two seconds later it reads 00:02.
        clickAfter(R.id.reset, 3000);
        idle(2000);
        assertEquals("00:02", text(R.id.chronometer));
        clickAfter(R.id.start, 0);
        // Start pauses it first, so this reset happens while paused: it stays at 00:00 through two
        // idle seconds and the button still reads Start.
        clickAfter(R.id.reset, 0);
        idle(2000);
        assertEquals("00:00", text(R.id.chronometer));
        assertEquals("Start", text(R.id.start));
        // Starting after that reset counts from zero again.
        clickAfter(R.id.start, 0);
        idle(1000);
        assertEquals("00:01", text(R.id.chronometer));
    }

    @Test
    public void saveFillsTheSlotsInOrderUpToFive() {
        // Slots fill in this array's order, not in the order of the ids' numeric suffixes.
        int[] slots = {R.id.textView7, R.id.textView5, R.id.textView9, R.id.textView11, R.id.textView13};
        clickAfter(R.id.start, 0);
        for (int i = 0; i < 5; i++) {
            idle(1000);
            click(watch, "Save");
            // One second passes per iteration, so slot i holds 00:0(i+1); for example, the third
            // save reads 00:03.
            assertEquals("00:0" + (i + 1), text(slots[i]));
        }
        // A sixth save only shows a toast, and the last slot keeps 00:05.
        click(watch, "Save");
        assertEquals("Sorry! Max Limit Reached", ShadowToast.getTextOfLatestToast());
        assertEquals("00:05", text(R.id.textView13));
    }

    @Test
    public void clearEmptiesTheSlotsAndSaveStartsAgainAtTheFirst() {
        // The watch was never started, so it stands at zero and both saves record 00:00.
        click(watch, "Save");
        click(watch, "Save");
        click(watch, "Clear");
        assertEquals("", text(R.id.textView7) + text(R.id.textView5));
        click(watch, "Save");
        assertEquals("00:00", text(R.id.textView7));
        // After a clear, the next save goes to the first slot and leaves the second one empty.
        assertEquals("", text(R.id.textView5));
    }
}
