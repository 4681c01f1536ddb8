/*
 * Computes even pace splits for a race: the user gives a distance, a finish time and a split
 * length, and Calculate shows the time per split and lists the cumulative time at the end of each
 * whole split. Four spinners feed the inputs: the two preset spinners fill and lock the distance
 * text fields and pick a unit, and the two unit spinners store a meters-per-unit multiplier in
 * fields that are read at calculation time. The Calculate handler parses every field, converts
 * both distances to meters and appends Splits2 rows to a list shown through SplitsAdapter. Clear
 * empties that list and resets the inputs, and an ad banner is added to the layout and destroyed
 * with the view.
 */
package com.fenberio.oscar.SplitsCalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Splits extends Fragment {

    //Define AdMob View
    private AdView adView;

    /**
     * Meters per unit of the race distance, written by the distance-units spinner listener: 1 for
     * m, 1000 for km, 1609 for mi. It stays 0 until that listener reports a selection, and an item
     * with any other text leaves the previous value in place.
     */
    double multiplierForDistanceUnits = 0; // The "0" is just a place holder will contain a number.
    /**
     * Meters per unit of the split length, written the same way by the split-units spinner
     * listener and read only in the Calculate handler.
     */
    double multiplierForSplitDistanceUnits = 0; // The "0" is just a place holder will contain a number.

    /**
     * These are fields rather than locals because the Calculate click listener assigns them, and
     * an anonymous class may only use effectively final locals. Each click parses them again from
     * the text fields before multiplying, so the conversion to meters does not compound across
     * clicks.
     */
    double customSplitDistanceV = 0;
    double customDistanceV = 0;

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.splits, container, false);

        final EditText hours = (EditText) rootView.findViewById(R.id.hours);
        final EditText minutes = (EditText) rootView.findViewById(R.id.minutes);
        final EditText seconds = (EditText) rootView.findViewById(R.id.seconds);

        ListView listView2 = (ListView) rootView.findViewById(R.id.container2);

        // This list is the adapter's backing store: Calculate adds rows to it and then calls
        // notifyDataSetChanged, and adapter2.clear() empties the same list.
        final ArrayList<Splits2> splits2 = new ArrayList<Splits2>();
        final SplitsAdapter adapter2 = new SplitsAdapter(getActivity(), splits2);
        listView2.setAdapter(adapter2);


        final Spinner distanceUnits = (Spinner) rootView.findViewById(R.id.units_distance);
        ArrayAdapter<CharSequence> adapterForDistanceUnits = ArrayAdapter.createFromResource(getActivity(),
                R.array.distanceUnit_array,
                android.R.layout.simple_spinner_item);
        adapterForDistanceUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        distanceUnits.setAdapter(adapterForDistanceUnits);

        distanceUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's text is compared exactly, so the units array entries must read m, mi
                // or km for the multiplier to change.
                String distance = parent.getItemAtPosition(position).toString();

                if (distance.equals("m")) {
                    multiplierForDistanceUnits = 1;
                    Toast.makeText(getContext(), "meters", Toast.LENGTH_SHORT).show();

                } else if (distance.equals("mi")) {
                    multiplierForDistanceUnits = 1609;
                    Toast.makeText(getContext(), "miles", Toast.LENGTH_SHORT).show();

                } else if (distance.equals("km")) {
                    multiplierForDistanceUnits = 1000;
                    Toast.makeText(getContext(), "kilometers", Toast.LENGTH_SHORT).show();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });


        // This field holds the race distance as typed or as written by a preset, and it is read in
        // whatever unit distanceUnits has selected.
        final EditText customDistance = (EditText) rootView.findViewById(R.id.custom_distance);

        final Spinner distanceSpinner = (Spinner) rootView.findViewById(R.id.distance_spinner);
        ArrayAdapter<CharSequence> adapterForDistance = ArrayAdapter.createFromResource(getActivity(),
                R.array.distances_array,
                android.R.layout.simple_spinner_item);
        adapterForDistance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        distanceSpinner.setAdapter(adapterForDistance);

        distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String custom = parent.getItemAtPosition(position).toString();

                // Custom empties the field and unlocks both the field and the unit spinner for
                // typing. Each preset below writes its length, locks the field and forces a unit;
                // for example, 1600m writes 1600 with unit index 0.
                if (custom.equals("Custom")) {
                    customDistance.setText("");
                    customDistance.setEnabled(true);
                    distanceUnits.setEnabled(true);

                } else if (custom.equals("800m")) {
                    customDistance.setText("800");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("1600m")) {
                    customDistance.setText("1600");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("Mile")) {
                    customDistance.setText("1609");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("3000m")) {
                    customDistance.setText("3000");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("3200m")) {
                    customDistance.setText("3200");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("5000m")) {
                    customDistance.setText("5000");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("10000m")) {
                    customDistance.setText("10000");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(0);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("Half")) {
                    // Half and Marathon write their values for the unit at index 1 rather than
                    // index 0, so the multiplier set by that unit's listener converts them to
                    // meters.
                    customDistance.setText("13.10937875");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(1);
                    distanceUnits.setEnabled(false);

                } else if (custom.equals("Marathon")) {
                    customDistance.setText("26.2187575");
                    customDistance.setEnabled(false);
                    distanceUnits.setSelection(1);
                    distanceUnits.setEnabled(false);
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        ///////////// Intervals ///////////////////

        final EditText customSplitDistance = (EditText) rootView.findViewById(R.id.custom_split_distance);

        // This spinner sets the unit for the split length, and the splitDistance presets below
        // lock it.
        final Spinner splitDistanceUnits = (Spinner) rootView.findViewById(R.id.custom_unit_distance);
        ArrayAdapter<CharSequence> adapterForSplitDistanceUnits = ArrayAdapter.createFromResource(getActivity(),
                R.array.splits_distance_unit_array,
                android.R.layout.simple_spinner_item);
        adapterForSplitDistanceUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splitDistanceUnits.setAdapter(adapterForSplitDistanceUnits);

        splitDistanceUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String distance = parent.getItemAtPosition(position).toString();

                if (distance.equals("m")) {
                    multiplierForSplitDistanceUnits = 1;
                    Toast.makeText(getContext(), "meters", Toast.LENGTH_SHORT).show();

                } else if (distance.equals("mi")) {
                    multiplierForSplitDistanceUnits = 1609;
                    Toast.makeText(getContext(), "miles", Toast.LENGTH_SHORT).show();

                } else if (distance.equals("km")) {
                    multiplierForSplitDistanceUnits = 1000;
                    Toast.makeText(getContext(), "kilometers", Toast.LENGTH_SHORT).show();
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // The item texts in spilts_array must match the strings tested in the listener for a
        // preset to take effect.
        final Spinner splitDistance = (Spinner) rootView.findViewById(R.id.split_distance);
        ArrayAdapter<CharSequence> adapterForSplitDistance = ArrayAdapter.createFromResource(getActivity(),
                R.array.spilts_array,
                android.R.layout.simple_spinner_item);
        adapterForSplitDistance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splitDistance.setAdapter(adapterForSplitDistance);

        // Split presets are in meters: each selects the m unit (index 0) and locks the units
        // spinner, as the distance presets do.
        splitDistance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String distance = parent.getItemAtPosition(position).toString();

                // Only the Custom branch sets the field and the unit spinner to visible; the
                // preset branches leave visibility as it is.
                if (distance.equals("Custom")) {
                    customSplitDistance.setVisibility(View.VISIBLE);
                    splitDistanceUnits.setVisibility(View.VISIBLE);
                    customSplitDistance.setText("");
                    customSplitDistance.setEnabled(true);
                    splitDistanceUnits.setEnabled(true);

                } else if (distance.equals("200m")) {
                    customSplitDistance.setText("200");
                    customSplitDistance.setEnabled(false);
                    splitDistanceUnits.setSelection(0);
                    splitDistanceUnits.setEnabled(false);
                } else if (distance.equals("300m")) {
                    customSplitDistance.setText("300");
                    customSplitDistance.setEnabled(false);
                    splitDistanceUnits.setSelection(0);
                    splitDistanceUnits.setEnabled(false);
                } else if (distance.equals("400m")) {
                    customSplitDistance.setText("400");
                    customSplitDistance.setEnabled(false);
                    splitDistanceUnits.setSelection(0);
                    splitDistanceUnits.setEnabled(false);
                } else if (distance.equals("km")) {
                    // The km and mi split presets write their lengths in meters (1000 and 1609)
                    // and select index 0, as the Mile race preset does.
                    customSplitDistance.setText("1000");
                    customSplitDistance.setEnabled(false);
                    splitDistanceUnits.setSelection(0);
                    splitDistanceUnits.setEnabled(false);
                } else if (distance.equals("mi")) {
                    customSplitDistance.setText("1609");
                    customSplitDistance.setEnabled(false);
                    splitDistanceUnits.setSelection(0);
                    splitDistanceUnits.setEnabled(false);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        ///////////// This is were the Pace Result is Posted  ///////////////////

        final TextView splitResult = (TextView) rootView.findViewById(R.id.split_result);

        ///////////// This is where both clear/calculate buttons are located ///////////////////

        Button clear = (Button) rootView.findViewById(R.id.clear);

        clear.setOnClickListener(new View.OnClickListener() {

            public void onClick (View v) {
                // This empties the list of split rows through the adapter so the ListView redraws
                // with no rows.
                adapter2.clear();

                // The keyboard is hidden from this fragment's window, then toggleSoftInput is
                // called with SHOW_FORCED.
                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
               mgr.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                //show the keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                customDistance.setText("");
                hours.setText("");
                minutes.setText("");
                seconds.setText("");
                splitResult.setText("");
                customSplitDistance.setText("");

                // setSelection reports through onItemSelected only when the position actually
                // changes. A spinner already at index 0 therefore keeps its current enabled state.
                distanceSpinner.setSelection(0);
                distanceUnits.setSelection(0);
                splitDistanceUnits.setSelection(0);
                splitDistance.setSelection(0);
                // This runs after the field was emptied above, so the split field is left holding
                // 400 rather than being empty.
                customSplitDistance.setText("400");
            }

        });


        Button calculate = (Button) rootView.findViewById(R.id.calculate);

        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Old rows are removed before the new rows are added, so results from earlier
                // clicks never accumulate. Lap numbering starts again at 1.
                adapter2.clear();
                int counter2 = 1;

                // Empty or non-numeric text becomes 0, and the checks below then report it as an
                // empty field.
                try {
                    customDistanceV = Double.parseDouble(customDistance.getText().toString());
                } catch (NumberFormatException e) {
                    customDistanceV = 0;
                }

                try {
                    // The split length is parsed the same way; typing 0 gives the same result as
                    // leaving the field empty.
                    customSplitDistanceV = Double.parseDouble(customSplitDistance.getText().toString());
                } catch (NumberFormatException e) {
                    customSplitDistanceV = 0;
                }

                // The hours, minutes and seconds are parsed as ints, so text such as 5.5 or an
                // empty field leaves that part at 0.
                int finalHour = 0;
                try {
                    finalHour = Integer.parseInt(hours.getText().toString());
                }
                catch(NumberFormatException nfe){
                }

                int finalMinute = 0;
                try {
                    finalMinute = Integer.parseInt(minutes.getText().toString());
                }
                catch(NumberFormatException nfe){
                }

                int finalSecond = 0;
                try {
                    finalSecond = Integer.parseInt(seconds.getText().toString());
                }
                catch(NumberFormatException nfe){
                }

                // Check for the Distance Field ::::::::::::::::::

                if (customDistanceV == 0) {
                    // The checks run in the order distance, time, split, and only the first one
                    // that fails is reported. The time counts as empty only when all three parts
                    // are 0.
                    Toast.makeText(getContext(), "The distance field is empty", Toast.LENGTH_LONG).show();
                } //Check for the Time Field
                else if (finalHour == 0 && finalMinute == 0 && finalSecond == 0) {
                    Toast.makeText(getContext(), "The time field is empty", Toast.LENGTH_LONG).show();
                } else {//Check for the Split Distance Field ::::::::::::::::::
                    if (customSplitDistanceV == 0) {
                        Toast.makeText(getContext(), "The split distance field is empty", Toast.LENGTH_LONG).show();
                    } else {

                        // Converting Distance (m, km, mi) into Distance in meters
                        customDistanceV = customDistanceV * multiplierForDistanceUnits;
                        // After this step both values are in meters. For example, a 5 km race with
                        // a 400 m split gives 5000 and 400, which is 12.5 splits.
                        customSplitDistanceV = customSplitDistanceV * multiplierForSplitDistanceUnits;

                        //This is the total amount of laps
                        double result = (customDistanceV) / (customSplitDistanceV);

                        //Total time in seconds
                        finalHour = finalHour * 60 * 60;
                        // finalHour and finalMinute now hold seconds, so 1 h 2 min 3 s adds up to
                        // 3600 + 120 + 3 = 3723 s.
                        finalMinute = finalMinute * 60;

                        double totalTimeToAnswer = (finalHour + finalMinute + finalSecond);
                        // This keeps the full race time, because totalTimeToAnswer is divided down
                        // to the per-split time on the next step. The loop below compares against
                        // this value.
                        double totalTimeToAnswerB = totalTimeToAnswer;

                        // This is time seconds/lap
                        totalTimeToAnswer = totalTimeToAnswer / (result);

                        // The cast applies to totalTimeToAnswer before the division, giving whole
                        // minutes, while % 60 keeps the fractional seconds. For example, 1200 s
                        // over 12.5 splits is 96 s, shown as 01:36.00 per lap.
                        int displayMinutes = (int) totalTimeToAnswer / 60;
                        double displaySeconds = totalTimeToAnswer % 60;
                        // nf pads to at least two integer digits, so 5 becomes 05. nf3 also fixes
                        // two decimals, so 7.5 becomes 07.50.
                        DecimalFormat nf = new DecimalFormat("####00");
                        DecimalFormat nf3 = new DecimalFormat("####00.00");
                        splitResult.setText(nf.format(displayMinutes) + ":" + nf3.format(displaySeconds) + " per lap.");

                        // lapEndTime is the cumulative time at the end of the current lap. Rows stop
                        // once it passes the race time, so a trailing partial lap gets no row.
                        // With 12.5 laps, 12 rows are added and the last one is 1152 s.
                        double lapEndTime = totalTimeToAnswer;

                        // Add the cumulative time at the end of each lap
                        while (totalTimeToAnswerB >= lapEndTime) {
                            // The cumulative time is split into hours, minutes and seconds. For
                            // example, 3723.5 s gives 1 h, then 123.5 % 3600 cast to 123 and
                            // divided by 60 gives 2 min, and 3.5 s, shown as 01:02:03.50.
                            int displayHours = (int) lapEndTime / 3600;
                            displayMinutes = (int) (lapEndTime % 3600) / 60;
                            displaySeconds = lapEndTime % 60;
                            // Each row pairs a padded lap label with the cumulative time at the
                            // end of that lap.
                            splits2.add(new Splits2("      Lap   " + nf.format(counter2), nf.format(displayHours) + ":" + nf.format(displayMinutes) + ":" + nf3.format(displaySeconds)));

                            // This makes the ListView redraw from the backing list that has just
                            // grown by one row.
                            adapter2.notifyDataSetChanged();

                            counter2++;
                            // Worked out from the race time, not summed, so that rounding can't
                            // push a lap that ends on the finish past it.
                            lapEndTime = totalTimeToAnswerB * counter2 / result;
                        }
                    }
                    // This sits outside the inner if/else, so the keyboard is hidden whenever the
                    // distance and time checks pass, even when the split check fails.
                    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
        });

        // The banner is created in code, added to the layout_admob container and asked to load an
        // ad before the view is returned.
        adView = new AdView( getActivity());
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout_admob);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed before super.onDestroyView so it is released while the view is
        // being torn down.
        adView.destroy();
        super.onDestroyView();
    }
}
