/*
 * Exercises the multi-athlete flow. The About tab's plus and minus buttons set an athlete count
 * and show that many name rows. Its Done button starts SecondActivity with extras "hey1".."heyN"
 * and "quantity". SecondActivity gives each athlete lap and stop buttons and a button that opens
 * Main2Activity's lap list. launch builds the intent Done would send and stores the activity and
 * its decor view in fields that every later click and read uses, so it must run first in each
 * SecondActivity test. Time moves only through Host.tick, which makes the asserted clock values
 * exact.
 */
package com.fenberio.oscar.tabs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenberio.oscar.SplitsCalculator.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AthletesTest {

    /**
     * Name rows in athlete order; for a count of N, the first N of these are expected to show.
     */
    private static final int[] ROWS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five};

    private Activity activity;
    private View root;

    /** SecondActivity as About's Done starts it, its screen in root. */
    private void launch(String... names) {
        // Extras are numbered from one, so ("Ann", "Bob") gives hey1=Ann, hey2=Bob and quantity 2,
        // the same shape Done produces.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        for (int i = 0; i < names.length; i++) {
            intent.putExtra("hey" + (i + 1), names[i]);
        }
        intent.putExtra("quantity", names.length);
        // Host.launch also records the controller that Host.destroy later pauses, stops and
        // destroys.
        activity = Host.launch(SecondActivity.class, intent);
        root = activity.getWindow().getDecorView();
    }

    /** Starts, laps athlete one after firstLap ms and stops it half a second later. */
    private void runOneAthlete(long firstLap) {
        // With firstLap 1000 this records lap 01 at 00:01.00 and then lap 02 at the stop, 00:01.50
        // total and 00:00.50 split, because the stop adds the athlete's last line.
        Host.click(root, R.id.startBtn);
        Host.tick(firstLap);
        Host.click(root, R.id.lap_for_multi1);
        Host.tick(500);
        Host.click(root, R.id.stop_for_multi1);
    }

    private Intent open(int openId) {
        // The started activity is read from the shadow, not run, so the returned intent carries
        // exactly the extras the button sends.
        Host.click(root, openId);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void doneOpensTheStopwatchWithTheNamesAndCount() {
        Fragment about = Host.tab(2);
        View tab = about.getView();
        // The count starts at zero, as doneAtZeroOpensNothing shows, so two presses make two rows
        // visible to type into.
        Host.click(tab, R.id.plut);
        Host.click(tab, R.id.plut);
        Host.type(tab, R.id.one, "Ann");
        Host.type(tab, R.id.two, "Bob");
        Host.click(tab, R.id.doneBtn);

        Intent started = shadowOf(about.getActivity()).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Ann", started.getStringExtra("hey1"));
        assertEquals("Bob", started.getStringExtra("hey2"));
        assertEquals(2, started.getIntExtra("quantity", 0));
    }

    @Test
    public void doneAtZeroOpensNothing() {
        Fragment about = Host.tab(2);
        Host.click(about.getView(), R.id.doneBtn);

        // At a count of zero Done only toasts, so no intent is queued.
        assertEquals("You need at least one athlete", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about.getActivity()).getNextStartedActivity());
    }

    @Test
    public void countStaysBetweenZeroAndFiveWithThatManyRows() {
        View tab = Host.tab(2).getView();
        // Minus at zero stays at 0, and six presses of plus stop at 5, so the count is clamped at
        // both ends.
        Host.click(tab, R.id.minuts);
        assertEquals("0", Host.text(tab, R.id.number_Athletes));
        for (int i = 0; i < 6; i++) {
            Host.click(tab, R.id.plut);
        }
        assertEquals("5", Host.text(tab, R.id.number_Athletes));
        for (int id : ROWS) {
            assertTrue(tab.findViewById(id).isShown());
        }
        // Going from five to three hides row four while row three stays, so rows past the count
        // are hidden rather than only emptied.
        Host.click(tab, R.id.minuts);
        Host.click(tab, R.id.minuts);
        assertEquals("3", Host.text(tab, R.id.number_Athletes));
        assertFalse(tab.findViewById(R.id.four).isShown());
        assertTrue(tab.findViewById(R.id.three).isShown());
    }

    @Test
    public void twoAthletesLapAndStopAndTheClockStopsAfterTheLast() {
        launch("Ann", "Bob");
        assertEquals("Ann", Host.text(root, R.id.athlte_name1));
        assertEquals("Bob", Host.text(root, R.id.athlte_name2));
        // With two names the third athlete's block is GONE, so quantity decides how many blocks
        // appear.
        assertEquals(View.GONE, root.findViewById(R.id.view_three).getVisibility());
        assertTrue(Host.onScreen(root.findViewById(R.id.view_one)) && Host.onScreen(root.findViewById(R.id.view_two)));

        Host.click(root, R.id.startBtn);
        Host.tick(1000);
        // Lapping at 1000 ms reads 00:01.00. Stopping 500 ms later puts the split since that lap,
        // 00:00.50, in fakeLap1, and swaps athlete one's running lap display for its list button.
        Host.click(root, R.id.lap_for_multi1);
        assertEquals("00:01.00", Host.text(root, R.id.old_lap_txt1));
        Host.tick(500);
        Host.click(root, R.id.stop_for_multi1);
        assertEquals("00:00.50", Host.text(root, R.id.fakeLap1));
        assertFalse(root.findViewById(R.id.current_lap_multi1).isShown());
        assertTrue(root.findViewById(R.id.open_laps1).isShown());

        // At 2000 ms athlete two still runs, so reset stays hidden and the main clock keeps
        // counting. Two's stop is the last one: it freezes the clock at 00:02.00, and a further
        // second leaves it there.
        Host.tick(500);
        assertFalse(root.findViewById(R.id.resetBtn).isShown());
        assertEquals("00:02.00", Host.text(root, R.id.newTimer));
        Host.click(root, R.id.stop_for_multi2);
        assertEquals("00:02.00", Host.text(root, R.id.fakeLap2));
        assertTrue(root.findViewById(R.id.resetBtn).isShown());
        Host.tick(1000);
        assertEquals("00:02.00", Host.text(root, R.id.newTimer));

        Intent laps = open(R.id.open_laps1);
        assertEquals(Main2Activity.class.getName(), laps.getComponent().getClassName());
        // Each line holds lap number, total and split; lap 02 is the stop at 1.50 s total, 0.50 s
        // after lap 01.
        assertEquals(Arrays.asList(" lap 01          00:01.00           00:01.00",
                " lap 02          00:01.50           00:00.50"), laps.getStringArrayListExtra("arrayKey1"));
    }

    @Test
    public void leavingWhileTheClockRunsStopsItsTicks() {
        launch("Ann");
        Host.click(root, R.id.startBtn);
        Host.tick(1000);
        // After the activity is torn down, a further second leaves the display at 00:01.00, so
        // ticking ends with the activity.
        Host.destroy();
        Host.tick(1000);
        assertEquals("00:01.00", Host.text(root, R.id.newTimer));
    }

    @Test
    public void openShowsTheAthletesLapsOneLineEach() {
        launch("Ann");
        runOneAthlete(1000);
        Intent laps = open(R.id.open_laps1);

        // The list button's intent is launched for real here, and its rows are read from the
        // laid-out ListView.
        Activity list = Host.launch(Main2Activity.class, laps);
        ListView lines = (ListView) list.findViewById(R.id.lap_list);
        assertEquals(2, lines.getCount());
        TextView second = (TextView) Host.shownRow(lines, 1);
        assertEquals(" lap 02          00:01.50           00:00.50", second.getText().toString());
    }

    @Test
    public void mainStopStopsEveryAthleteAndShowsTheirLists() {
        launch("Ann", "Bob", "Cy");
        Host.click(root, R.id.startBtn);
        Host.tick(1000);
        // The main stop ends every athlete at once. Each list button and reset show, start hides,
        // and a later athlete's lap button hides and its stop is disabled.
        Host.click(root, R.id.stopBtn);

        assertEquals("press reset to start again. This will also clear the splits",
                ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.open_laps1, R.id.open_laps2, R.id.open_laps3, R.id.resetBtn}) {
            assertTrue(root.findViewById(id).isShown());
        }
        assertFalse(root.findViewById(R.id.startBtn).isShown());
        assertFalse(root.findViewById(R.id.lap_for_multi2).isShown());
        assertFalse(root.findViewById(R.id.stop_for_multi2).isEnabled());
        Host.tick(1000);
        assertEquals("00:01.00", Host.text(root, R.id.newTimer));
    }

    @Test
    public void resetClearsTheClocksAndEveryLapList() {
        launch("Ann");
        runOneAthlete(1000);
        // Reset zeroes the main clock and athlete one's lap displays. A second run of 300 ms then
        // numbers from lap 01 again at 0.30 s and 0.80 s, so the earlier laps are gone from the
        // list.
        Host.click(root, R.id.resetBtn);
        for (int id : new int[] {R.id.newTimer, R.id.current_lap_multi1, R.id.old_lap_txt1}) {
            assertEquals("00:00.00", Host.text(root, id));
        }

        runOneAthlete(300);
        assertEquals(Arrays.asList(" lap 01          00:00.30           00:00.30",
                " lap 02          00:00.80           00:00.50"), open(R.id.open_laps1).getStringArrayListExtra("arrayKey1"));
    }
}
