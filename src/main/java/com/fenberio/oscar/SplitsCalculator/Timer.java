/*
 * Runs a stopwatch with two displays on one Handler loop: timervalue shows the total elapsed time
 * and timerValue2 shows the time since the last lap. Each display is computed as banked time (the
 * TimeBuff fields) plus the time since its start mark, measured with SystemClock.elapsedRealtime.
 * Start sets the start marks and posts the runnable, Stop banks the elapsed time and removes the
 * runnable, Lap records both displays as a Laps row and restarts the second clock, and Reset
 * zeroes everything while the watch is stopped. The runnable and the ad banner are both released
 * when the view is destroyed.
 */
package com.fenberio.oscar.SplitsCalculator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Timer extends Fragment {

    //Define AdMob View
    private AdView adView;

    Button start, stop, reset, lap;
    TextView timervalue, timerValue2;
    ListView listView;
    /**
     * For each clock, MillisecondTime is the time since StartTime, TimeBuff is the time banked by
     * earlier Stops, and UpdateTime is their sum; the fields ending in 2 repeat this for the lap
     * clock. Java zeroes every one of these fields by default, so the explicit 0L matters only for
     * UpdateTime.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    long MillisecondTime2, StartTime2, TimeBuff2, UpdateTime2 = 0L;
    Handler handler;
    /**
     * These are the display parts, recomputed from UpdateTime and UpdateTime2 on every tick of the
     * runnable.
     */
    int Seconds, Minutes, Hundredths;
    int Seconds2, Minutes2, Hundredths2;
    /**
     * This holds the last lap number used; 0 means no lap has been recorded since creation or the
     * last Reset.
     */
    int counter = 0;

    //Factory method for a new Timer fragment
    public static Timer newInstance() {
        return new Timer();
    }

    //Run the Timer
    private boolean isRunning;
    /**
     * Recomputes both displays and reposts itself with no delay, so it runs continuously on the
     * handler until Stop removes it or the view is destroyed.
     */
    public Runnable runnable = new Runnable() {

        // For example, an UpdateTime of 83,456 ms gives 83 s, which is 1 min 23 s, and 83456 / 10
        // % 100 gives 45 hundredths, shown as 01:23.45.
        public void run() {

            MillisecondTime = SystemClock.elapsedRealtime() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            Hundredths = (int) (UpdateTime / 10 % 100);

            // %02d only pads and minutes are never wrapped at 60, so an hour and one minute shows
            // as 61:00.00.
            timervalue.setText(String.format("%02d", Minutes) + ":"
                    + String.format("%02d", Seconds) + "."
                    + String.format("%02d", Hundredths));

            MillisecondTime2 = SystemClock.elapsedRealtime() - StartTime2;

            UpdateTime2 = TimeBuff2 + MillisecondTime2;

            Seconds2 = (int) (UpdateTime2 / 1000);

            Minutes2 = Seconds2 / 60;

            Seconds2 = Seconds2 % 60;

            Hundredths2 = (int) (UpdateTime2 / 10 % 100);

            timerValue2.setText(String.format("%02d", Minutes2) + ":"
                    + String.format("%02d", Seconds2) + "."
                    + String.format("%02d", Hundredths2));

            // A zero delay queues the next tick straight away on the handler's thread, so the loop
            // stops only when removeCallbacks is called.
            handler.postDelayed(this, 0);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.timer, container, false);

        timervalue = (TextView) rootView.findViewById(R.id.timerValue);
        start = (Button) rootView.findViewById(R.id.btnStart);
        stop = (Button) rootView.findViewById(R.id.btnStop);
        reset = (Button) rootView.findViewById(R.id.btnreset);
        lap = (Button) rootView.findViewById(R.id.btnLap);
        listView = (ListView) rootView.findViewById(R.id.container);
        timerValue2 = (TextView) rootView.findViewById(R.id.textView2);

        // The starting state has only Start visible and active, with Lap visible but disabled.
        stop.setVisibility(View.INVISIBLE);
        lap.setEnabled(false);
        reset.setVisibility(View.INVISIBLE);

        // The Handler is created in onCreateView, which runs on the main thread, so the runnable
        // it runs may update the text views.
        handler = new Handler();

        final ArrayList<Laps> laps = new ArrayList<Laps>();
        final LapAdapter adapter = new LapAdapter(getActivity(), laps);
        listView.setAdapter(adapter);

        start.setOnClickListener(new View.OnClickListener() {

            public void onClick (View v) {

                //Vibrator
                Vibrator v1 = (Vibrator) rootView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(24);

                // Fresh start marks are set while the TimeBuff fields keep the banked time, so
                // Start after a Stop resumes counting from the paused value.
                StartTime = SystemClock.elapsedRealtime();
                StartTime2 = SystemClock.elapsedRealtime();

                handler.postDelayed(runnable, 0);

                // Reset is disabled while the watch runs, so clocks and laps can be zeroed only
                // when stopped.
                reset.setEnabled(false);

                //set and check if this is running
                isRunning = true;
                if (isRunning){
                    start.setVisibility(View.INVISIBLE);
                    stop.setVisibility(View.VISIBLE);
                    lap.setVisibility(View.VISIBLE);
                    lap.setEnabled(true);
                }
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {

            public void onClick (View v) {

                //Vibrator
                Vibrator v1 = (Vibrator) rootView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(24);

                // This banks the last MillisecondTime values computed by the runnable, and the
                // next Start measures from a new StartTime on top of them.
                TimeBuff += MillisecondTime;
                TimeBuff2 += MillisecondTime2;

                handler.removeCallbacks(runnable);

                reset.setEnabled(true);

                //set and check if this is running
                isRunning = false;
                if (!isRunning){
                    start.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.INVISIBLE);
                    reset.setVisibility(View.VISIBLE);
                    lap.setVisibility(View.INVISIBLE);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Vibrator
                Vibrator v1 = (Vibrator) rootView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(24);

                // Both clocks are fully zeroed, including the start marks, which the next Start
                // sets again before the runnable reads them.
                MillisecondTime = 0L;
                StartTime = 0L;
                TimeBuff = 0L;
                UpdateTime = 0L;
                Seconds = 0;
                Minutes = 0;
                Hundredths = 0;

                MillisecondTime2 = 0L;
                StartTime2 = 0L;
                TimeBuff2 = 0L;
                UpdateTime2 = 0L;
                Seconds2 = 0;
                Minutes2 = 0;
                Hundredths2 = 0;

                timervalue.setText("00:00.00");
                timerValue2.setText("00:00.00");

                // Clearing the list and the counter makes the next recorded lap Lap 01.
                laps.clear();
                counter = 0;
                adapter.notifyDataSetChanged();

                //set and check if this is running
                if (!isRunning){
                    // This returns the buttons to the starting layout, with Lap shown but disabled
                    // until the next Start.
                    reset.setVisibility(View.INVISIBLE);
                    stop.setVisibility(View.INVISIBLE);
                    lap.setEnabled(false);
                    lap.setVisibility(View.VISIBLE);
                }
            }
        });

        lap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Vibrator
                Vibrator v1 = (Vibrator) rootView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(24);

                // Laps count only while the watch is running. The row copies the text already on
                // screen, so it holds the values from the latest tick.
                if (isRunning) {
                    // Lap numbers run from 1 to 99, then start again at 1.
                    counter = counter % 99 + 1;

                            // nf pads the lap number to two digits, so 7 becomes 07.
                            DecimalFormat nf = new DecimalFormat("####00");
                            laps.add(new Laps("  Lap " + nf.format(counter), "    " + timervalue.getText().toString(), "    " + timerValue2.getText().toString()));
                            adapter.notifyDataSetChanged();
                            // Restarting StartTime2 with TimeBuff2 at 0 makes the lower display
                            // count the new lap from zero, while the upper display keeps the
                            // total.
                            StartTime2 = SystemClock.elapsedRealtime();
                            TimeBuff2 = 0L;
                        }
                    }

        });

        // The banner is created in code, added to the layout_admob container and loaded before the
        // view is returned.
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
        // The Handler is a field of the fragment and outlives the view, so the runnable is removed
        // first to stop further ticks from writing to the text views of the destroyed layout.
        handler.removeCallbacks(runnable);
        adView.destroy();
        super.onDestroyView();
    }
}
