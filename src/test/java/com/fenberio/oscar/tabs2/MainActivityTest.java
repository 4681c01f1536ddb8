/*
 * Checks each launcher position in turn: the pager has three pages, the expected title, the
 * expected fragment class, and a fragment view that is shown after the pager jumps there. Host.tab
 * starts a new launcher on every pass, so each position is checked in a fresh activity.
 */
package com.fenberio.oscar.tabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenberio.oscar.SplitsCalculator.About;
import com.fenberio.oscar.SplitsCalculator.Splits;
import com.fenberio.oscar.SplitsCalculator.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheThreeFragmentsAsTabs() {
        Class<?>[] fragments = {Splits.class, Timer.class, About.class};
        String[] titles = {"Splits", "Timer", "About"};
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = Host.tab(i);
            ViewPager pager = (ViewPager) fragment.getActivity().findViewById(R.id.pager);
            // Count and title come from the same adapter whose getItem produced the fragment being
            // checked.
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertTrue(fragments[i].isInstance(fragment));
            assertTrue(fragment.getView().isShown());
        }
    }
}
