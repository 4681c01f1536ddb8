/*
 * Drives the Splits tab. Spinners choose a preset race, the distance unit and the split length,
 * and text fields take distance plus hours, minutes and seconds. Calculate then writes the pace
 * per lap to split_result and fills container2 with one row per whole lap, each holding its
 * running time. select idles the looper after a selection so its effects land before the next
 * step. calculate types every field and then clicks, so its arguments fully describe one attempt.
 */
package com.fenberio.oscar.tabs2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplitsTest {

    private View root;

    @Before
    public void openSplitsTab() {
        root = Host.tab(0).getView();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        // Idling applies whatever the selection changes, such as another spinner's choice or a
        // field's enabled state, before anything reads it.
        shadowOf(getMainLooper()).idle();
    }

    private ListView rows() {
        return (ListView) root.findViewById(R.id.container2);
    }

    /** The time column of a row, as SplitsAdapter shows it. */
    private String rowTime(int position) {
        // Builds the row straight from the adapter, so rows below the screen can be read without
        // scrolling.
        View row = rows().getAdapter().getView(position, null, rows());
        return ((TextView) row.findViewById(R.id.lap_time2)).getText().toString();
    }

    private void calculate(String distance, int unit, String h, String min, String s) {
        Host.type(root, R.id.custom_distance, distance);
        select(R.id.units_distance, unit);
        Host.type(root, R.id.hours, h);
        Host.type(root, R.id.minutes, min);
        Host.type(root, R.id.seconds, s);
        Host.click(root, R.id.calculate);
    }

    @Test
    public void calculateGivesThePacePerLapAndOneRowPerWholeLap() {
        // 20 minutes is 1200 s and 1200 / 96 = 12.5 laps. So 12 whole laps get rows, the last
        // ending at 12 × 96 = 1152 s (00:19:12.00), and the leftover half lap gets none.
        calculate("5", 2, "0", "20", "0");

        assertEquals("01:36.00 per lap.", Host.text(root, R.id.split_result));
        assertEquals(12, rows().getCount());
        // Idling lays the list out so its first row can be read as it stands on screen.
        shadowOf(getMainLooper()).idle();
        assertEquals("00:01:36.00", Host.text(Host.shownRow(rows(), 0), R.id.lap_time2));
        assertEquals("00:19:12.00", rowTime(11));

        // 10 km in 25:07 with km splits: the tenth lap ends on the finish and gets its row.
        select(R.id.split_distance, 3);
        calculate("10", 2, "0", "25", "7");
        assertEquals(10, rows().getCount());
        assertEquals("00:25:07.00", rowTime(9));
    }

    @Test
    public void clearPutsEveryInputBackToItsStart() {
        // Position 5 is the custom split, which reveals a field and its own unit spinner. A split
        // of 1 over a distance of 5 gives 5 rows, one per whole split.
        select(R.id.split_distance, 5);
        Host.type(root, R.id.custom_split_distance, "1");
        select(R.id.custom_unit_distance, 2);
        calculate("5", 2, "0", "20", "0");
        assertEquals(5, rows().getCount());

        // Clear empties the texts, sets every spinner back to position 0 and empties the list. It
        // refills the custom split field with 400 rather than blanking it.
        Host.click(root, R.id.clear);
        shadowOf(getMainLooper()).idle();

        for (int id : new int[] {R.id.custom_distance, R.id.hours, R.id.minutes, R.id.seconds, R.id.split_result}) {
            assertEquals("", Host.text(root, id));
        }
        for (int id : new int[] {R.id.distance_spinner, R.id.units_distance, R.id.split_distance, R.id.custom_unit_distance}) {
            assertEquals(0, ((Spinner) root.findViewById(id)).getSelectedItemPosition());
        }
        assertEquals(0, rows().getCount());
        assertEquals("400", Host.text(root, R.id.custom_split_distance));
    }

    @Test
    public void eachEmptyFieldHasItsOwnToastAndGivesNoRows() {
        calculate("5", 2, "0", "20", "0");
        // A blank distance toasts and also empties the 12 rows left by the first calculate.
        calculate("", 2, "0", "20", "0");
        assertEquals("The distance field is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().getCount());

        // Time counts as empty only when all three fields are blank. In the next step, minutes
        // alone gets past the time check to the split check.
        calculate("5", 2, "", "", "");
        assertEquals("The time field is empty", ShadowToast.getTextOfLatestToast());

        // The custom split field starts blank here, unlike after Clear, so choosing it without
        // typing trips the split toast.
        select(R.id.split_distance, 5);
        calculate("5", 2, "", "20", "");
        assertEquals("The split distance field is empty", ShadowToast.getTextOfLatestToast());

        assertEquals(0, rows().getCount());
    }

    @Test
    public void halfIsReadInMilesWithTheKilometerSplit() {
        // The preset at position 8 switches the unit spinner to "mi" and disables the distance
        // field. Seconds stays blank, so the time is 1:30:00, or 5400 s.
        select(R.id.distance_spinner, 8);
        select(R.id.split_distance, 3);
        assertEquals("mi", ((Spinner) root.findViewById(R.id.units_distance)).getSelectedItem());
        assertFalse(root.findViewById(R.id.custom_distance).isEnabled());
        Host.type(root, R.id.hours, "1");
        Host.type(root, R.id.minutes, "30");
        Host.click(root, R.id.calculate);

        // 13.10937875 mi x 1609 = 21092.99 m, so 21 whole 1000 m laps of 5400 / 21.093 s.
        assertEquals("04:16.01 per lap.", Host.text(root, R.id.split_result));
        assertEquals(21, rows().getCount());
        // The 21st whole lap ends at 21 × 5400 / 21.093 ≈ 5376.19 s, shown as 01:29:36.19.
        assertEquals("01:29:36.19", rowTime(20));
    }

    @Test
    public void customSplitShowsItsFieldAndUnitAndFollowsThatUnit() {
        View field = root.findViewById(R.id.custom_split_distance);
        View unit = root.findViewById(R.id.custom_unit_distance);
        assertFalse(field.isShown());
        assertFalse(unit.isShown());

        // Choosing custom shows and enables its field and unit. A split of 1 against a distance of
        // 4 in the same unit position gives 4 laps of 1800 / 4 = 450 s, which reads 07:30.00.
        select(R.id.split_distance, 5);
        assertTrue(field.isShown() && field.isEnabled());
        assertTrue(unit.isShown() && unit.isEnabled());
        Host.type(root, R.id.custom_split_distance, "1");
        select(R.id.custom_unit_distance, 1);
        calculate("4", 1, "0", "30", "0");

        assertEquals("07:30.00 per lap.", Host.text(root, R.id.split_result));
        assertEquals(4, rows().getCount());

        // A preset is in meters, whatever unit Custom left selected.
        select(R.id.split_distance, 1);
        calculate("5", 2, "0", "20", "0");
        // 1200 s / 48 s = 25 laps, so the preset splits the 5 km into 25 laps of 200 m.
        assertEquals("00:48.00 per lap.", Host.text(root, R.id.split_result));
        assertEquals(25, rows().getCount());
    }
}
