/*
 * Exercises the single stopwatch tab. timerValue shows the total time and textView2 the time since
 * the last lap, and each Lap press adds a list row with number, total and split. Host.tick
 * advances the shadow clock so displays read exact values. Rows are read only while stopped,
 * because assertRow idles the looper, and idling never returns while the reposting tick runs. Also
 * checks lap numbering at the hundredth lap, that ticks stop on destroy, and which buttons work in
 * each state.
 */
package com.fenberio.oscar.tabs2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    private View root;

    @Before
    public void openTimerTab() {
        root = Host.tab(1).getView();
    }

    private void assertDisplays(String total, String lap) {
        assertEquals(total, Host.text(root, R.id.timerValue));
        assertEquals(lap, Host.text(root, R.id.textView2));
    }

    private ListView rows() {
        return (ListView) root.findViewById(R.id.container);
    }

    /** Lays the list out, so only while the clock is stopped, and reads the row on screen. */
    private void assertRow(int position, String number, String total, String lap) {
        // Idling lays out the rows; it must come after a stop, or the self-reposting tick keeps
        // the looper busy.
        shadowOf(getMainLooper()).idle();
        View row = Host.shownRow(rows(), position);
        assertEquals(number, Host.text(row, R.id.lap_number));
        assertEquals(total, Host.text(row, R.id.current_time));
        assertEquals(lap, Host.text(row, R.id.lap_time));
    }

    @Test
    public void stopwatchRunsLapsPausesResumesAndResets() {
        Host.click(root, R.id.btnStart);
        Host.tick(1500);
        assertDisplays("00:01.50", "00:01.50");

        // Lapping at 1.50 s restarts the lap display, so one second later it reads 1.00 while the
        // total reads 2.50.
        Host.click(root, R.id.btnLap);
        Host.tick(1000);
        assertDisplays("00:02.50", "00:01.00");
        Host.click(root, R.id.btnLap);
        Host.tick(500);
        // Two laps so far; the 0.5 s since the second lap is not yet a row.
        assertEquals(2, rows().getCount());

        Host.click(root, R.id.btnStop);
        assertRow(0, "  Lap 01", "    00:01.50", "    00:01.50");
        assertRow(1, "  Lap 02", "    00:02.50", "    00:01.00");
        assertTrue(root.findViewById(R.id.btnreset).isShown());
        // The clock stopped at 3.00 s total and 0.50 s into lap three, and ten more seconds change
        // neither.
        Host.tick(10000);
        assertDisplays("00:03.00", "00:00.50");

        // Resuming continues from 3.00 and 0.50 rather than zero, so 250 ms later lap three reads
        // 0.75, and its row records 3.25 total and 0.75 split.
        Host.click(root, R.id.btnStart);
        Host.tick(250);
        assertDisplays("00:03.25", "00:00.75");
        Host.click(root, R.id.btnLap);
        Host.tick(100);
        assertDisplays("00:03.35", "00:00.10");

        Host.click(root, R.id.btnStop);
        assertRow(2, "  Lap 03", "    00:03.25", "    00:00.75");
        // Reset zeroes both displays and removes every row.
        Host.click(root, R.id.btnreset);
        assertDisplays("00:00.00", "00:00.00");
        assertEquals(0, rows().getCount());
    }

    @Test
    public void theHundredthLapIsNumberedOneAgain() {
        Host.click(root, R.id.btnStart);
        // With no tick between clicks all 100 laps fall at the same instant. The hundredth row,
        // index 99, reads Lap 01 rather than 100.
        for (int i = 0; i < 100; i++) {
            Host.click(root, R.id.btnLap);
        }
        Host.click(root, R.id.btnStop);
        View row = rows().getAdapter().getView(99, null, rows());
        assertEquals("  Lap 01", Host.text(row, R.id.lap_number));
    }

    @Test
    public void leavingWhileRunningStopsTheTicks() {
        Host.click(root, R.id.btnStart);
        Host.tick(1000);
        // After destroy a further second leaves both displays at 1.00, so ticking stops with the
        // activity.
        Host.destroy();
        Host.tick(1000);
        assertDisplays("00:01.00", "00:01.00");
    }

    @Test
    public void lapWaitsForStartAndResetForStop() {
        View lap = root.findViewById(R.id.btnLap);
        View reset = root.findViewById(R.id.btnreset);
        // Before start, Lap is disabled and Reset hidden. Running enables Lap, stopping hides Lap
        // and shows Reset, and pressing Reset hides it again and disables Lap.
        assertFalse(lap.isEnabled());
        assertFalse(reset.isShown());

        Host.click(root, R.id.btnStart);
        assertTrue(lap.isEnabled());
        assertFalse(reset.isShown() || reset.isEnabled());

        Host.click(root, R.id.btnStop);
        assertFalse(lap.isShown());
        assertTrue(reset.isShown() && reset.isEnabled());
        Host.click(root, R.id.btnreset);
        assertFalse(reset.isShown());
        assertFalse(lap.isEnabled());
    }
}
