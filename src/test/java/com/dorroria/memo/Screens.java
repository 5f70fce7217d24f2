/*
 * Test helpers that start an activity only if the manifest lists it as a launcher entry, bring it
 * fully onto screen, and then drive it by advancing the main looper's clock, finding views by
 * their text and clicking them. launch and idle share the main looper: launch ends with idle(0),
 * so work posted during setup has run before a test looks at the screen.
 */
package com.dorroria.memo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as a user does, from their launcher entries, and drives them. */
public final class Screens {
    private Screens() {
    }

    /** Builds the activity that the manifest's MAIN/LAUNCHER entry for it names, on screen. */
    public static <T extends Activity> T launch(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so only its own MAIN/LAUNCHER activities come
        // back.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                // The activity receives the launcher intent, pointed at the matched class; setup
                // runs it through create, start and resume and makes it visible.
                T activity = Robolectric.buildActivity(screen, main.setClassName(app, entry.activityInfo.name)).setup().get();
                // Tells the view root that the app is visible, as the window manager would on a
                // device.
                activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
                // Runs whatever setup posted for the current time without moving the clock
                // forward.
                idle(0);
                return activity;
            }
        }
        // Reached when no launcher entry's class name equals the given one, including for
        // activities declared without a launcher filter.
        throw new AssertionError(screen.getName() + " has no launcher entry");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The views on screen showing this text (any case, as part of their text). */
    public static ArrayList<View> withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole decor view, so views added over the content, such as a tour overlay,
        // are found too.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    public static void click(Activity activity, String text) {
        // Clicks the first match in traversal order; with no match, get(0) throws
        // IndexOutOfBoundsException.
        withText(activity, text).get(0).performClick();
    }
}
