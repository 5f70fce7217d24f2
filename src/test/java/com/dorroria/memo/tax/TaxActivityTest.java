/*
 * Tests the tax calculator: three fields (price before, price after, tax percent), three check
 * boxes that choose which value to compute, and the first-run tour. calculate writes all three
 * fields, checks one box and presses calculate, so each call replaces the inputs of the call
 * before it. Tour progress carries over between launches within one test, which the tour test
 * relies on.
 */
package com.dorroria.memo.tax;

import static com.dorroria.memo.Screens.click;
import static com.dorroria.memo.Screens.idle;
import static com.dorroria.memo.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorroria.memo.R;
import com.dorroria.memo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxActivityTest {
    private TaxActivity tax;

    @Before
    public void launch() {
        tax = Screens.launch(TaxActivity.class);
    }

    private EditText field(int id) {
        return tax.findViewById(id);
    }

    private CheckBox box(int id) {
        return tax.findViewById(id);
    }

    /** Fills the price before, price after and tax fields, checks one box and calculates. */
    private void calculate(String before, String after, String percent, int box) {
        field(R.id.editText4).setText(before);
        field(R.id.editText5).setText(after);
        field(R.id.editText6).setText(percent);
        box(box).setChecked(true);
        tax.findViewById(R.id.button6).performClick();
    }

    private float number(int id) {
        // Float.parseFloat throws NumberFormatException if the field holds no number, and that
        // fails the test.
        return Float.parseFloat(field(id).getText().toString());
    }

    @Test
    public void calculatesTheCheckedValueFromTheOtherTwo() {
        // Matches (115 - 100) / 100 * 100 = 15 percent tax; the 0.01 tolerance absorbs float
        // rounding.
        calculate("100", "115", "", R.id.taxi);
        assertEquals(15, number(R.id.editText6), 0.01);
        // Matches 115 / 1.15 = 100 as the price before.
        calculate("", "115", "15", R.id.pbi);
        assertEquals(100, number(R.id.editText4), 0.01);
        // Matches 100 * 1.15 = 115 as the price after.
        calculate("100", "", "15", R.id.pai);
        assertEquals(115, number(R.id.editText5), 0.01);
    }

    @Test
    public void namesTheMissingFieldOrChoiceAndChangesNothing() {
        calculate("", "115", "", R.id.taxi);
        assertEquals("Please Enter The Price Before", ShadowToast.getTextOfLatestToast());
        // A missing price before is reported ahead of a missing price after, as the call above
        // shows.
        calculate("100", "", "", R.id.taxi);
        assertEquals("Please Enter The Price After", ShadowToast.getTextOfLatestToast());
        // A lone dot is not empty but is not a number either, so it gets its own message.
        calculate("100", ".", "", R.id.taxi);
        assertEquals("Please Enter A Valid Number", ShadowToast.getTextOfLatestToast());
        // With pbi chosen, the price before is the output, so the missing input named is the tax.
        calculate("", "115", "", R.id.pbi);
        assertEquals("Please Enter The Tax Amount", ShadowToast.getTextOfLatestToast());
        // Failed calculations write nothing: the empty before and tax fields stay empty.
        assertEquals("", field(R.id.editText4).getText().toString() + field(R.id.editText6).getText());
        // pbi was checked by the last calculate call, so this click unchecks it and leaves no box
        // chosen.
        box(R.id.pbi).performClick();
        tax.findViewById(R.id.button6).performClick();
        assertEquals("Please Choose the Desired Result", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingOneBoxClearsTheOtherTwo() {
        box(R.id.taxi).performClick();
        box(R.id.pbi).performClick();
        assertFalse(box(R.id.taxi).isChecked());
        box(R.id.pai).performClick();
        assertFalse(box(R.id.pbi).isChecked());
        assertTrue(box(R.id.pai).isChecked());
        // A second click on the checked box unchecks it, so all three boxes can be clear at once.
        box(R.id.pai).performClick();
        assertFalse(box(R.id.taxi).isChecked() || box(R.id.pbi).isChecked() || box(R.id.pai).isChecked());
    }

    private boolean showing(String step) {
        return !withText(tax, step).isEmpty();
    }

    @Test
    public void tourShowsEachStepAfterTheDelayUntilAllAreDismissed() {
        // Nothing is shown before the tour's delay has passed.
        assertFalse(showing("Welcome To Ultimate Tax"));
        idle(500);
        assertTrue(showing("Welcome To Ultimate Tax"));
        // Dismissing the first step with its button counts it as seen.
        click(tax, "GOT IT");
        assertFalse(showing("Welcome To Ultimate Tax"));

        // A later start goes on with the step not yet seen.
        tax = Screens.launch(TaxActivity.class);
        idle(500);
        // The first step was dismissed, so this launch opens at the second step.
        assertTrue(showing("Second Choose Which Result You Want To Calculate"));
        long now = SystemClock.uptimeMillis();
        // A down/up pair at (5, 5) lands on the overlay that covers the window; this step vanishes
        // on a touch anywhere, not only on its button.
        tax.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tax.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(showing("Second Choose"));
        // The next step appears exactly 500 ms after the dismissal: at 499 ms it is still absent.
        idle(499);
        assertFalse(showing("Finally,Click Calculate To Get The Result"));
        idle(1);
        assertTrue(showing("Finally,Click Calculate To Get The Result"));
        click(tax, "GOT IT");

        // Every step has been seen, so a further launch shows no tour even after a full second.
        tax = Screens.launch(TaxActivity.class);
        idle(1000);
        assertFalse(showing("GOT IT"));
    }
}
