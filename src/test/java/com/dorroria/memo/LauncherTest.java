/*
 * Launches three screens through their launcher entries and checks each one's title, a set of its
 * views and a hidden ad view.
 */
package com.dorroria.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.dorroria.memo.stopwatch.Stopwatch;
import com.dorroria.memo.tax.TaxActivity;
import com.dorroria.memo.timer.TimerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void eachScreenStartsFromItsLauncherEntryWithItsViewsAndNoAd() {
        check(Screens.launch(Stopwatch.class), "Stopwatch", R.id.chronometer, R.id.start, R.id.reset, R.id.textView13);
        check(Screens.launch(TaxActivity.class), "Tax", R.id.editText4, R.id.loza, R.id.pai, R.id.button6);
        check(Screens.launch(TimerActivity.class), "Timer", R.id.Text, R.id.editText, R.id.button, R.id.button2);
    }

    /**
     * Stops at the first mismatch: the title must equal label exactly, and every id must resolve
     * to a view in the screen.
     */
    private static void check(Activity screen, String label, int... ids) {
        assertEquals(label, screen.getTitle().toString());
        for (int id : ids) {
            assertNotNull(screen.findViewById(id));
        }
        // adView must exist on every screen; if findViewById returns null, this line throws a
        // NullPointerException instead of failing an assertion.
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }
}
