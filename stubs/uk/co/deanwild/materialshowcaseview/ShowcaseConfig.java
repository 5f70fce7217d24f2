// Replacement for the tour library's class of this name, written from TaxActivity's use.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;

    /** Milliseconds to wait before each item of a sequence shows. */
    public void setDelay(long delay) {
        this.delay = delay;
    }
}
