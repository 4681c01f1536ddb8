package com.fenberio.oscar.tabs2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Drives the app as a user would: from the launcher, tab by tab, click by click. */
final class Host {

    private static ActivityController<? extends Activity> controller;

    private Host() {
    }

    /** Starts the launcher, shows the tab at position and returns that fragment. */
    static Fragment tab(int position) {
        MainActivity activity = launch(MainActivity.class, null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Jumps: a smooth scroll ends only as frames are drawn, so the page would stay off screen.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Creates and shows an activity as Android would. */
    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // Frames come at once, so that a click that changes the views does not move the clock.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        ActivityController<T> built = Robolectric.buildActivity(activityClass, intent).setup();
        controller = built;
        shadowOf(getMainLooper()).idle();
        return built.get();
    }

    /** Leaves the last launched activity as Android does when the user quits it. */
    static void destroy() {
        controller.pause().stop().destroy();
    }

    /** Clicks as a user can: fails on a hidden or disabled view. Does not idle, as a clock may run. */
    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Whether a user sees the view: shown, and some of it on screen after layout. */
    static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The list's row at position as it stands on screen after layout; fails when it is not there. */
    static View shownRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(row != null && onScreen(row));
        return row;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Lets time pass, then runs the tasks due, a running clock's tick among them: it reposts
     * itself with no delay, so the looper never idles while it runs.
     */
    static void tick(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        ShadowLooper looper = shadowOf(getMainLooper());
        for (int i = 0; i < 10 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
            looper.runOneTask();
        }
    }
}
