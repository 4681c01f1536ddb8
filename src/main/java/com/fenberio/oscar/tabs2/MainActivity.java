/*
 * Builds the launcher screen as a ViewPager whose FragmentPagerAdapter turns position 0 into
 * Splits, 1 into Timer and any other position into About. Page titles come from the TITLES array,
 * and so does getCount. That array therefore sets both how many tabs exist and their labels.
 * Adding a tab needs a title here and a branch in getItem, or the new position falls through to
 * About.
 */
package com.fenberio.oscar.tabs2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.fenberio.oscar.SplitsCalculator.About;
import com.fenberio.oscar.SplitsCalculator.Splits;
import com.fenberio.oscar.SplitsCalculator.Timer;

/**
 * The launcher: the Splits, Timer and About fragments as swipeable tabs under a tab strip.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order here must match getItem's branches, because getPageTitle reads TITLES[position]
     * directly and never checks which fragment sits at that position.
     */
    private static final String[] TITLES = {"Splits", "Timer", "About"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new Splits();
                } else if (position == 1) {
                    return Timer.newInstance();
                }
                return new About();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
