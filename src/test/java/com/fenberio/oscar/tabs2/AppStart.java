/*
 * Opens the launcher under Robolectric and walks every position the adapter reports. At each one
 * it switches the pager there and runs pending main-looper work so the fragment's view exists. It
 * then prints the tab title, the fragment class and every visible text. texts gathers these depth
 * first into one StringBuilder: a TextView gives its text, or its hint when the text is empty, and
 * a hidden view drops its whole subtree.
 */
package com.fenberio.oscar.tabs2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric creates the launcher as Android would, makes it visible,
 * and each tab's texts are printed. Not a test (no assertions); run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            // Idling lets the page change and the fragment's view creation finish, so getView
            // below is not yet empty when read.
            shadowOf(getMainLooper()).idle();
            // instantiateItem hands back the fragment the pager already added for this position,
            // so the view walked is the one on screen.
            Object fragment = pager.getAdapter().instantiateItem(pager, i);
            StringBuilder shown = new StringBuilder();
            texts(((Fragment) fragment).getView(), shown);
            System.out.println("[" + pager.getAdapter().getPageTitle(i) + "] "
                    + fragment.getClass().getSimpleName() + ":" + shown);
        }
    }

    private static void texts(View view, StringBuilder shown) {
        // An INVISIBLE or GONE view hides its whole subtree, so returning here also leaves out
        // every label inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Falling back to the hint prints what an empty input field actually displays, such as
            // a blank name field showing its hint.
            CharSequence shows = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shows != null) {
                shown.append(" [").append(shows).append(']');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
