/*
 * Runs a stopwatch for one to five athletes at once. It keeps one shared race clock and one lap
 * clock per athlete, and it collects each athlete's splits as lines of text. onCreate reads the
 * athlete names and count from the starting Intent's extras, shows that many athlete rows and
 * wires up every button. Start stamps all six start times and posts the runnable, which redraws
 * all six clocks on each pass and then reposts itself. Lap presses add a split and restart one lap
 * clock, and per-athlete stops add a final split and freeze that display. The clock halts once
 * every shown athlete has stopped or the main stop is pressed, reset restores the pre-start
 * screen, and the open buttons pass one athlete's list to Main2Activity under the key "arrayKey1".
 */
package com.fenberio.oscar.tabs2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.oscar.SplitsCalculator.Main2Activity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * All timing and UI state lives in fields shared by the click listeners and the runnable. The
 * Handler is created on the main thread and the listeners also run there, so a runnable pass and a
 * click handler never run at the same time.
 */
public class SecondActivity extends AppCompatActivity {


    /**
     * Banner ad view. onCreate loads one default AdRequest into it, and nothing else in the class
     * touches it.
     */
    private AdView mAdView;
    //vars for the Timer
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    /**
     * Per-athlete versions of the race clock fields, where suffix N means athlete N. StartTimeN
     * moves forward on every lap press, so these fields measure only the current lap. TimeBuff1 to
     * TimeBuff5 are never assigned in this class and keep their default of 0.
     */
    long MillisecondTime1, StartTime1, TimeBuff1, UpdateTime1 = 0L;
    long MillisecondTime2, StartTime2, TimeBuff2, UpdateTime2 = 0L;
    long MillisecondTime3, StartTime3, TimeBuff3, UpdateTime3 = 0L;
    long MillisecondTime4, StartTime4, TimeBuff4, UpdateTime4 = 0L;
    long MillisecondTime5, StartTime5, TimeBuff5, UpdateTime5 = 0L;
    /**
     * Scratch results of the runnable's millisecond split, overwritten on every pass. Reset zeroes
     * only the race clock's three.
     */
    int Seconds, Minutes, Hundredths;
    int Seconds1, Minutes1, Hundredths1;
    int Seconds2, Minutes2, Hundredths2;
    int Seconds3, Minutes3, Hundredths3;
    int Seconds4, Minutes4, Hundredths4;
    int Seconds5, Minutes5, Hundredths5;

    //create the textView, it is the mains timer
    TextView timerNew;

    //create runner for the handler
    Handler handler;
    /**
     * Session-wide controls. Start is usable only before a run, stop from start onward, and reset
     * once the clock has halted.
     */
    Button start, stop, reset;

    Button lapBtn1, lapBtn2, lapBtn3, lapBtn4, lapBtn5;
    Button stopBtn1, stopBtn2, stopBtn3, stopBtn4, stopBtn5;
    /**
     * One open button per athlete. It stays hidden until that athlete or the whole session stops,
     * then opens that athlete's split list.
     */
    Button openBtn1, openBtn2, openBtn3, openBtn4, openBtn5;
    TextView currentLap1, currentLap2, currentLap3, currentLap4, currentLap5;//the counter on the textviews
    /**
     * Each holds the lap time that was on that athlete's lap clock when its lap button was last
     * pressed.
     */
    TextView oldLap1, oldLap2, oldLap3, oldLap4, oldLap5;
    ListView listView;
    /**
     * Frozen copy of an athlete's lap clock, shown in place of currentLapN once that athlete
     * stops. The runnable keeps rewriting currentLapN until the whole clock halts, so that view
     * cannot hold a final value.
     */
    TextView FakeLap1, FakeLap2, FakeLap3, FakeLap4, FakeLap5;

    /**
     * Raised by that athlete's stop button, which then disables itself, so within a run each
     * counter is 0 or 1. The stop handlers test these counters against the athlete count to decide
     * when everyone has finished.
     */
    int counter1 = 0;//counts the clicks of the buttons(NOT LAPS)
    int counter2 = 0;//counts the clicks of the buttons(NOT LAPS)
    int counter3 = 0;//counts the clicks of the buttons(NOT LAPS)
    int counter4 = 0;//counts the clicks of the buttons(NOT LAPS)
    int counter5 = 0;//counts the clicks of the buttons(NOT LAPS)

    boolean isRunning = false;
    boolean isRunning1 = false;
    boolean isRunning2 = false;
    boolean isRunning3 = false;
    boolean isRunning4 = false;
    boolean isRunning5 = false;

    /**
     * Number given to that athlete's next split line. Both lap and stop presses raise it, so a
     * stop adds the final split as its own numbered line.
     */
    int newCounter1 = 0;
    int newCounter2 = 0;
    int newCounter3 = 0;
    int newCounter4 = 0;
    int newCounter5 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // The ad is loaded independently of the timer and is not affected by start, stop or reset.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Rows for athletes one to five. All start out hidden, and the quantity extra below
        // decides which rows come back.
        LinearLayout theView1 = (LinearLayout) findViewById(R.id.view_one);
        LinearLayout theView2 = (LinearLayout) findViewById(R.id.view_two);
        LinearLayout theView3 = (LinearLayout) findViewById(R.id.view_three);
        LinearLayout theView4 = (LinearLayout) findViewById(R.id.view_four);
        LinearLayout theView5 = (LinearLayout) findViewById(R.id.view_five);

        //Set the views invisible
        theView1.setVisibility(View.INVISIBLE);
        theView2.setVisibility(View.INVISIBLE);
        theView3.setVisibility(View.INVISIBLE);
        theView4.setVisibility(View.INVISIBLE);
        theView5.setVisibility(View.INVISIBLE);

        //set name to the text View
        TextView AthleteOne = (TextView) findViewById(R.id.athlte_name1);
        TextView AthleteTwo = (TextView) findViewById(R.id.athlte_name2);
        TextView AthleteThree = (TextView) findViewById(R.id.athlte_name3);
        TextView AthleteFour = (TextView) findViewById(R.id.athlte_name4);
        TextView AthleteFive = (TextView) findViewById(R.id.athlte_name5);

        //textview for the old lap times
        oldLap1 = (TextView) findViewById(R.id.old_lap_txt1);
        oldLap2 = (TextView) findViewById(R.id.old_lap_txt2);
        oldLap3 = (TextView) findViewById(R.id.old_lap_txt3);
        oldLap4 = (TextView) findViewById(R.id.old_lap_txt4);
        oldLap5 = (TextView) findViewById(R.id.old_lap_txt5);

        //the frozen lap time shown after stopping an athlete
        FakeLap1 = (TextView) findViewById(R.id.fakeLap1);
        FakeLap2 = (TextView) findViewById(R.id.fakeLap2);
        FakeLap3 = (TextView) findViewById(R.id.fakeLap3);
        FakeLap4 = (TextView) findViewById(R.id.fakeLap4);
        FakeLap5 = (TextView) findViewById(R.id.fakeLap5);

        //hide them initially
        FakeLap1.setVisibility(View.INVISIBLE);
        FakeLap2.setVisibility(View.INVISIBLE);
        FakeLap3.setVisibility(View.INVISIBLE);
        FakeLap4.setVisibility(View.INVISIBLE);
        FakeLap5.setVisibility(View.INVISIBLE);


        // Per-athlete stop buttons. They are enabled by start and each one disables itself after
        // its first press.
        stopBtn1 = (Button) findViewById(R.id.stop_for_multi1);
        stopBtn2 = (Button) findViewById(R.id.stop_for_multi2);
        stopBtn3 = (Button) findViewById(R.id.stop_for_multi3);
        stopBtn4 = (Button) findViewById(R.id.stop_for_multi4);
        stopBtn5 = (Button) findViewById(R.id.stop_for_multi5);

        openBtn1 = (Button) findViewById(R.id.open_laps1);
        openBtn2 = (Button) findViewById(R.id.open_laps2);
        openBtn3 = (Button) findViewById(R.id.open_laps3);
        openBtn4 = (Button) findViewById(R.id.open_laps4);
        openBtn5 = (Button) findViewById(R.id.open_laps5);

        // Open buttons stay hidden until there is a finished split list to show.
        openBtn1.setVisibility(View.INVISIBLE);
        openBtn2.setVisibility(View.INVISIBLE);
        openBtn3.setVisibility(View.INVISIBLE);
        openBtn4.setVisibility(View.INVISIBLE);
        openBtn5.setVisibility(View.INVISIBLE);


        // Stop buttons stay unusable before start, since there is no run to end.
        stopBtn1.setEnabled(false);
        stopBtn2.setEnabled(false);
        stopBtn3.setEnabled(false);
        stopBtn4.setEnabled(false);
        stopBtn5.setEnabled(false);

        // Expects the launching Intent to carry extras. getExtras returns null when there are
        // none, and the next line would then throw.
        Bundle bundle = getIntent().getExtras();


        // Names arrive under keys hey1 to hey5, and a missing key gives null from getString.
        String name1 = bundle.getString("hey1");
        String name2 = bundle.getString("hey2");
        String name3 = bundle.getString("hey3");
        String name4 = bundle.getString("hey4");
        String name5 = bundle.getString("hey5");

        // Number of athletes to show. Bundle.getInt gives 0 when the key is absent.
        int number = bundle.getInt("quantity");

        // Rows 1 to number are shown and the rest are set GONE so they take no space. For example,
        // number 3 shows rows one to three. A number outside 1 to 5, including the 0 default,
        // matches no branch, so all five rows keep the INVISIBLE state set above.
        if (number == 1) {
            theView1.setVisibility(View.VISIBLE);
            theView2.setVisibility(View.GONE);
            theView3.setVisibility(View.GONE);
            theView4.setVisibility(View.GONE);
            theView5.setVisibility(View.GONE);
        } else if (number == 2) {

            theView1.setVisibility(View.VISIBLE);
            theView2.setVisibility(View.VISIBLE);
            theView3.setVisibility(View.GONE);
            theView4.setVisibility(View.GONE);
            theView5.setVisibility(View.GONE);

        } else if (number == 3) {

            theView1.setVisibility(View.VISIBLE);
            theView2.setVisibility(View.VISIBLE);
            theView3.setVisibility(View.VISIBLE);
            theView4.setVisibility(View.GONE);
            theView5.setVisibility(View.GONE);

        } else if (number == 4) {

            theView1.setVisibility(View.VISIBLE);
            theView2.setVisibility(View.VISIBLE);
            theView3.setVisibility(View.VISIBLE);
            theView4.setVisibility(View.VISIBLE);
            theView5.setVisibility(View.GONE);

        } else if (number == 5) {

            theView1.setVisibility(View.VISIBLE);
            theView2.setVisibility(View.VISIBLE);
            theView3.setVisibility(View.VISIBLE);
            theView4.setVisibility(View.VISIBLE);
            theView5.setVisibility(View.VISIBLE);

        }

        // All five names are set, even on rows that are hidden.
        AthleteOne.setText(name1);
        AthleteTwo.setText(name2);
        AthleteThree.setText(name3);
        AthleteFour.setText(name4);
        AthleteFive.setText(name5);


        //set the view of the element to the timer
        timerNew = (TextView) findViewById(R.id.newTimer);
        //set the buttons of the elements
        start = (Button) findViewById(R.id.startBtn);
        stop = (Button) findViewById(R.id.stopBtn);
        reset = (Button) findViewById(R.id.resetBtn);
        //set the view of the element to current lap for each athlete
        currentLap1 = (TextView) findViewById(R.id.current_lap_multi1);
        currentLap2 = (TextView) findViewById(R.id.current_lap_multi2);
        currentLap3 = (TextView) findViewById(R.id.current_lap_multi3);
        currentLap4 = (TextView) findViewById(R.id.current_lap_multi4);
        currentLap5 = (TextView) findViewById(R.id.current_lap_multi5);
        //set the lap for each athlete
        lapBtn1 = (Button) findViewById(R.id.lap_for_multi1);
        lapBtn2 = (Button) findViewById(R.id.lap_for_multi2);
        lapBtn3 = (Button) findViewById(R.id.lap_for_multi3);
        lapBtn4 = (Button) findViewById(R.id.lap_for_multi4);
        lapBtn5 = (Button) findViewById(R.id.lap_for_multi5);

        //initialization of array lists
        final ArrayList<String> laps1 = new ArrayList<>();
        final ArrayList<String> laps2 = new ArrayList<>();
        final ArrayList<String> laps3 = new ArrayList<>();
        final ArrayList<String> laps4 = new ArrayList<>();
        final ArrayList<String> laps5 = new ArrayList<>();

        // Lap buttons wait for start. With stop disabled below and reset hidden, start is the only
        // usable session button when the screen opens.
        lapBtn1.setEnabled(false);
        lapBtn2.setEnabled(false);
        lapBtn3.setEnabled(false);
        lapBtn4.setEnabled(false);
        lapBtn5.setEnabled(false);
        stop.setVisibility(View.VISIBLE);
        reset.setVisibility(View.INVISIBLE);

        // Created on the main thread, so posts go to the main looper, where the runnable is
        // allowed to update views.
        handler = new Handler();

        stop.setEnabled(false);

        // Starts every clock from the current moment and begins the update loop.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A 24 ms pulse acknowledges the press, and the app needs the VIBRATE permission
                // for this call. Every other button gives the same pulse.
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);

                isRunning = true;
                // elapsedRealtime keeps counting through device sleep and ignores wall-clock
                // changes, so changing the system time does not disturb the clocks. Each call
                // reads the clock separately.
                StartTime = SystemClock.elapsedRealtime();
                StartTime1 = SystemClock.elapsedRealtime();
                StartTime2 = SystemClock.elapsedRealtime();
                StartTime3 = SystemClock.elapsedRealtime();
                StartTime4 = SystemClock.elapsedRealtime();
                StartTime5 = SystemClock.elapsedRealtime();

                stopBtn1.setEnabled(true);
                stopBtn2.setEnabled(true);
                stopBtn3.setEnabled(true);
                stopBtn4.setEnabled(true);
                stopBtn5.setEnabled(true);

                // Disabled so a second press cannot post another copy of the runnable alongside
                // the first.
                start.setEnabled(false);

                // A 0 delay means the first display update happens on the next pass of the main
                // looper.
                handler.postDelayed(runnable, 0);

                isRunning1 = true;
                isRunning2 = true;
                isRunning3 = true;
                isRunning4 = true;
                isRunning5 = true;


                // Lap presses only make sense once the lap clocks have start times.
                lapBtn1.setEnabled(true);
                lapBtn2.setEnabled(true);
                lapBtn3.setEnabled(true);
                lapBtn4.setEnabled(true);
                lapBtn5.setEnabled(true);

                stop.setEnabled(true);

                reset.setEnabled(false);

            }
        });

        // Halts the whole session, whichever athletes are still running.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
                // Folds the elapsed race time into TimeBuff before the loop stops. TimeBuff keeps
                // that value until reset zeroes it.
                TimeBuff += MillisecondTime;
                // Removing the pending post freezes all six displays at once, because the runnable
                // is the only code that redraws them.
                handler.removeCallbacks(runnable);
                reset.setEnabled(true);
                isRunning = false;
                start.setVisibility(View.INVISIBLE);
                reset.setVisibility(View.VISIBLE);
                // Lap buttons are swapped for open buttons so that each athlete's collected splits
                // can be viewed.
                lapBtn1.setVisibility(View.INVISIBLE);
                lapBtn2.setVisibility(View.INVISIBLE);
                lapBtn3.setVisibility(View.INVISIBLE);
                lapBtn4.setVisibility(View.INVISIBLE);
                lapBtn5.setVisibility(View.INVISIBLE);
                openBtn1.setVisibility(View.VISIBLE);
                openBtn2.setVisibility(View.VISIBLE);
                openBtn3.setVisibility(View.VISIBLE);
                openBtn4.setVisibility(View.VISIBLE);
                openBtn5.setVisibility(View.VISIBLE);

                stopBtn1.setEnabled(false);
                stopBtn2.setEnabled(false);
                stopBtn3.setEnabled(false);
                stopBtn4.setEnabled(false);
                stopBtn5.setEnabled(false);

                // Start stays disabled and hidden, so a new run can only begin after reset, as the
                // toast tells the user.
                start.setEnabled(false);
                Toast.makeText(getApplicationContext(), "press reset to start again. This will also clear the splits", Toast.LENGTH_LONG).show();

            }
        });

        // Returns the screen to its pre-start state. It does not restart the clock; start must be
        // pressed again, and start sets every StartTime afresh.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
                // Only the race clock fields are zeroed here. The lap clocks need no clearing,
                // because start sets StartTime1 to StartTime5 again and their TimeBuff values
                // never change.
                MillisecondTime = 0L;
                StartTime = 0L;
                TimeBuff = 0L;
                UpdateTime = 0L;
                Seconds = 0;
                Minutes = 0;
                Hundredths = 0;

                timerNew.setText("00:00.00");
                currentLap1.setText("00:00.00");
                currentLap2.setText("00:00.00");
                currentLap3.setText("00:00.00");
                currentLap4.setText("00:00.00");
                currentLap5.setText("00:00.00");
                reset.setVisibility(View.INVISIBLE);
                start.setVisibility(View.VISIBLE);

                oldLap1.setText("00:00.00");
                oldLap2.setText("00:00.00");
                oldLap3.setText("00:00.00");
                oldLap4.setText("00:00.00");
                oldLap5.setText("00:00.00");

                // Emptying the lists means a new run's splits are not mixed with the old ones.
                laps1.clear();
                laps2.clear();
                laps3.clear();
                laps4.clear();
                laps5.clear();

                lapBtn1.setVisibility(View.VISIBLE);
                lapBtn2.setVisibility(View.VISIBLE);
                lapBtn3.setVisibility(View.VISIBLE);
                lapBtn4.setVisibility(View.VISIBLE);
                lapBtn5.setVisibility(View.VISIBLE);
                openBtn1.setVisibility(View.INVISIBLE);
                openBtn2.setVisibility(View.INVISIBLE);
                openBtn3.setVisibility(View.INVISIBLE);
                openBtn4.setVisibility(View.INVISIBLE);
                openBtn5.setVisibility(View.INVISIBLE);
                // FakeLap text is left as it is but hidden. The next per-athlete stop overwrites
                // it before showing it again.
                FakeLap1.setVisibility(View.INVISIBLE);
                FakeLap2.setVisibility(View.INVISIBLE);
                FakeLap3.setVisibility(View.INVISIBLE);
                FakeLap4.setVisibility(View.INVISIBLE);
                FakeLap5.setVisibility(View.INVISIBLE);
                currentLap1.setVisibility(View.VISIBLE);
                currentLap2.setVisibility(View.VISIBLE);
                currentLap3.setVisibility(View.VISIBLE);
                currentLap4.setVisibility(View.VISIBLE);
                currentLap5.setVisibility(View.VISIBLE);

                // Lap buttons are made visible again but disabled until the next start.
                lapBtn1.setEnabled(false);
                lapBtn2.setEnabled(false);
                lapBtn3.setEnabled(false);
                lapBtn4.setEnabled(false);
                lapBtn5.setEnabled(false);
                // Zeroing both counter sets restarts the all-stopped check and the lap numbering
                // from zero.
                counter1 = 0;//counts the clicks of the buttons(NOT LAPS)
                counter2 = 0;//counts the clicks of the buttons(NOT LAPS)
                counter3 = 0;//counts the clicks of the buttons(NOT LAPS)
                counter4 = 0;//counts the clicks of the buttons(NOT LAPS)
                counter5 = 0;//counts the clicks of the buttons(NOT LAPS)

                newCounter1 = 0;
                newCounter2 = 0;
                newCounter3 = 0;
                newCounter4 = 0;
                newCounter5 = 0;

                // Start becomes the only usable session button again, matching the state onCreate
                // leaves.
                start.setEnabled(true);
                stop.setEnabled(false);
                reset.setVisibility(View.INVISIBLE);

            }
        });

        // Records a split for athlete one and starts that athlete's next lap.
        lapBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pattern "####00" pads to at least two digits: lap 3 prints "03", lap 12 prints
                // "12", and lap 123 prints "123".
                DecimalFormat lapFormat = new DecimalFormat("####00");
                newCounter1 = newCounter1 + 1;
                // The texts read here are the values from the runnable's last pass, because no
                // pass can run while this handler is running.
                oldLap1.setText(currentLap1.getText().toString());
                // Each line holds the lap number, the race time and then this lap's own time,
                // separated by runs of spaces. For example, the second lap might read lap 02, then
                // 01:10.30, then 00:35.10.
                laps1.add(" lap " + lapFormat.format(newCounter1) + "          " + timerNew.getText().toString() + "           " + currentLap1.getText().toString());
                // Moving StartTime1 to now makes the runnable count the next lap from zero, and
                // the race clock is unaffected.
                StartTime1 = SystemClock.elapsedRealtime();
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        // Same as the athlete one lap button, but using laps2, oldLap2 and StartTime2.
        lapBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecimalFormat lapFormat = new DecimalFormat("####00");
                newCounter2 = newCounter2 + 1;
                oldLap2.setText(currentLap2.getText().toString());
                laps2.add(" lap " + lapFormat.format(newCounter2) + "          " + timerNew.getText().toString() + "           " + currentLap2.getText().toString());
                StartTime2 = SystemClock.elapsedRealtime();
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        // Athlete three's lap button. Raising the counter before building the formatter has no
        // effect on the result.
        lapBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCounter3 = newCounter3 + 1;
                DecimalFormat lapFormat = new DecimalFormat("####00");
                oldLap3.setText(currentLap3.getText().toString());
                laps3.add(" lap " + lapFormat.format(newCounter3) + "          " + timerNew.getText().toString() + "           " + currentLap3.getText().toString());
                StartTime3 = SystemClock.elapsedRealtime();
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        // Athlete four's lap button, with the same steps as the others.
        lapBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCounter4 = newCounter4 + 1;
                DecimalFormat lapFormat = new DecimalFormat("####00");
                oldLap4.setText(currentLap4.getText().toString());
                laps4.add(" lap " + lapFormat.format(newCounter4) + "          " + timerNew.getText().toString() + "           " + currentLap4.getText().toString());
                StartTime4 = SystemClock.elapsedRealtime();
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        // Athlete five's lap button, with the same steps as the others.
        lapBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecimalFormat lapFormat = new DecimalFormat("####00");
                newCounter5 = newCounter5 + 1;
                oldLap5.setText(currentLap5.getText().toString());
                laps5.add(" lap " + lapFormat.format(newCounter5) + "          " + timerNew.getText().toString() + "           " + currentLap5.getText().toString());
                StartTime5 = SystemClock.elapsedRealtime();
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });

//Begins here the list implementation
        openBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                // An ArrayList of String matches the Serializable overload of putExtra.
                i.putExtra("arrayKey1", laps1);
                startActivity(i);
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        openBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first open button, but with laps2.
                Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                i.putExtra("arrayKey1", laps2);
                startActivity(i);
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        openBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                i.putExtra("arrayKey1", laps3);
                startActivity(i);
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        openBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                i.putExtra("arrayKey1", laps4);
                startActivity(i);
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });
        openBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SecondActivity.this, Main2Activity.class);
                i.putExtra("arrayKey1", laps5);
                startActivity(i);
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
            }
        });

        // Copied into a final local so that the anonymous stop listeners can read the athlete
        // count.
        final int numb = number;
        // Ends athlete one: it logs the final split, freezes the display and, if this was the last
        // shown athlete to stop, halts the clock.
        stopBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counters rise. counter1 marks the athlete as finished, and newCounter1
                // numbers the closing split.
                newCounter1 = newCounter1 + 1;
                counter1 = counter1 + 1;
                isRunning1 = false;
                DecimalFormat lapFormat = new DecimalFormat("####00");
                laps1.add(" lap " + lapFormat.format(newCounter1) + "          " + timerNew.getText().toString() + "           " + currentLap1.getText().toString());
                // FakeLap1 takes the current text because currentLap1 keeps being rewritten while
                // other athletes run. Swapping visibility then shows the frozen value.
                FakeLap1.setText(currentLap1.getText().toString());

                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
                currentLap1.setVisibility(View.INVISIBLE);
                FakeLap1.setVisibility(View.VISIBLE);
                // Disabling the button here keeps counter1 at 1 for the rest of the run.
                stopBtn1.setEnabled(false);
                lapBtn1.setVisibility(View.INVISIBLE);
                openBtn1.setVisibility(View.VISIBLE);
                // Only the counters of shown rows are tested, chosen by the athlete count. For
                // example, with numb 2 and athlete two already stopped, counter2 is 1, this press
                // makes counter1 1, and the clock halts. When numb is outside 1 to 5 no branch
                // matches, and only the main stop halts the clock.
                if (numb == 5) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0 && counter5 > 0) {

                        // Same halt as the main stop button: race time is folded into TimeBuff and
                        // the runnable is removed. Each athlete's own stop has already swapped its
                        // lap and open buttons.
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        // Start is hidden and reset is shown, so reset is the way into a new run.
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);

                    }

                } else if (numb == 4) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0) {

                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);

                    }
                } else if (numb == 3) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0) {

                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);

                    }
                } else if (numb == 2) {
                    if (counter1 > 0 && counter2 > 0) {

                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);

                    }
                } else if (numb == 1) {
                    if (counter1 > 0) {

                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);

                    }
                }

            }
        });

        // Same as athlete one's stop button, for athlete two. The halt check is repeated in every
        // stop handler, so whichever athlete stops last ends the run.
        stopBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
                isRunning2 = false;
                newCounter2 = newCounter2 + 1;
                counter2 = counter2 + 1;
                DecimalFormat lapFormat = new DecimalFormat("####00");
                laps2.add(" lap " + lapFormat.format(newCounter2) + "          " + timerNew.getText().toString() + "           " + currentLap2.getText().toString());
                FakeLap2.setText(currentLap2.getText().toString());
                currentLap2.setVisibility(View.INVISIBLE);
                FakeLap2.setVisibility(View.VISIBLE);
                stopBtn2.setEnabled(false);
                lapBtn2.setVisibility(View.INVISIBLE);
                openBtn2.setVisibility(View.VISIBLE);
                // With numb 3, suppose athletes one and two have stopped but three has not:
                // counters are 1, 1 and 0, so nothing halts and the clock keeps running for
                // athlete three.
                if (numb == 5) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0 && counter5 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 4) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 3) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 2) {
                    if (counter1 > 0 && counter2 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 1) {
                    if (counter1 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                }

            }
        });

        // Athlete three's stop button, with the same steps as athlete one's.
        stopBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                newCounter3 = newCounter3 + 1;
                v2.vibrate(24);
                isRunning3 = false;
                counter3 = counter3 + 1;

                DecimalFormat lapFormat = new DecimalFormat("####00");
                laps3.add(" lap " + lapFormat.format(newCounter3) + "          " + timerNew.getText().toString() + "           " + currentLap3.getText().toString());
                FakeLap3.setText(currentLap3.getText().toString());
                currentLap3.setVisibility(View.INVISIBLE);
                FakeLap3.setVisibility(View.VISIBLE);
                stopBtn3.setEnabled(false);
                lapBtn3.setVisibility(View.INVISIBLE);
                openBtn3.setVisibility(View.VISIBLE);
                // With numb 4, suppose athletes one, two and four stopped earlier: this press
                // makes counter3 1, all four tests hold, and the clock stops.
                if (numb == 5) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0 && counter5 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 4) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 3) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 2) {
                    if (counter1 > 0 && counter2 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 1) {
                    if (counter1 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                }

            }
        });

        // Athlete four's stop button, with the same steps as athlete one's.
        stopBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(24);
                isRunning4 = false;
                newCounter4 = newCounter4 + 1;
                counter4 = counter4 + 1;
                DecimalFormat lapFormat = new DecimalFormat("####00");
                laps4.add(" lap " + lapFormat.format(newCounter4) + "          " + timerNew.getText().toString() + "           " + currentLap4.getText().toString());
                FakeLap4.setText(currentLap4.getText().toString());
                currentLap4.setVisibility(View.INVISIBLE);
                FakeLap4.setVisibility(View.VISIBLE);
                stopBtn4.setEnabled(false);
                lapBtn4.setVisibility(View.INVISIBLE);
                openBtn4.setVisibility(View.VISIBLE);
                // With numb 5, suppose athlete five is still running: counter5 is 0, so the first
                // test fails and the clock keeps going.
                if (numb == 5) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0 && counter5 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 4) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 3) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 2) {
                    if (counter1 > 0 && counter2 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 1) {
                    if (counter1 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                }

            }
        });

        // Athlete five's stop button. Unlike the other stop buttons, it also copies the final lap
        // into oldLap5.
        stopBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                newCounter5 = newCounter5 + 1;
                v2.vibrate(24);
                counter5 = counter5 + 1;
                isRunning5 = false;
                oldLap5.setText(currentLap5.getText().toString());
                DecimalFormat lapFormat = new DecimalFormat("####00");
                laps5.add(" lap " + lapFormat.format(newCounter5) + "          " + timerNew.getText().toString() + "           " + currentLap5.getText().toString());
                FakeLap5.setText(currentLap5.getText().toString());
                currentLap5.setVisibility(View.INVISIBLE);
                FakeLap5.setVisibility(View.VISIBLE);
                stopBtn5.setEnabled(false);
                lapBtn5.setVisibility(View.INVISIBLE);
                openBtn5.setVisibility(View.VISIBLE);
                // counter5 only matters when numb is 5. For lower counts a press here cannot halt
                // the clock, because row five is GONE in those cases.
                if (numb == 5) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0 && counter5 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 4) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0 && counter4 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 3) {
                    if (counter1 > 0 && counter2 > 0 && counter3 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 2) {
                    if (counter1 > 0 && counter2 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                } else if (numb == 1) {
                    if (counter1 > 0) {
                        TimeBuff += MillisecondTime;
                        handler.removeCallbacks(runnable);
                        start.setVisibility(View.INVISIBLE);
                        reset.setVisibility(View.VISIBLE);
                        reset.setEnabled(true);
                    }
                }

            }
        });


    }

    // The runnable reposts itself, so it goes with the activity whose views it writes to.
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Each pass recomputes all six clocks from elapsedRealtime and the stored start times instead
     * of adding up per-pass increments, so late or skipped passes do not make the display drift.
     */
    public Runnable runnable = new Runnable() {
        public void run() {

            // Kept in a field because both kinds of stop handler add it to TimeBuff when they halt
            // the clock.
            MillisecondTime = SystemClock.elapsedRealtime() - StartTime;

            // TimeBuff is 0 on the first start and after reset, so UpdateTime then equals the time
            // since start was pressed.
            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            // For example, UpdateTime 83456 gives Seconds 83, then Minutes 1 and Seconds 23, and
            // 83456 / 10 % 100 = 45, so the text is "01:23.45".
            Hundredths = (int) (UpdateTime / 10 % 100);

            // "%02d" pads to two digits but does not cap, so 100 minutes or more print three
            // digits.
            timerNew.setText(String.format("%02d", Minutes) + ":"
                    + String.format("%02d", Seconds) + "."
                    + String.format("%02d", Hundredths));

            // Lap clock one counts from StartTime1, which the last lap press moved. For example, a
            // lap pressed at elapsed 50000 and a pass at 62345 give 12345 ms, shown as "00:12.34".
            MillisecondTime1 = SystemClock.elapsedRealtime() - StartTime1;

            UpdateTime1 = TimeBuff1 + MillisecondTime1;

            Seconds1 = (int) (UpdateTime1 / 1000);

            Minutes1 = Seconds1 / 60;

            Seconds1 = Seconds1 % 60;

            // Dividing by 10 drops the last millisecond digit instead of rounding, so 12349 ms
            // still shows 34 hundredths.
            Hundredths1 = (int) (UpdateTime1 / 10 % 100);

            currentLap1.setText(String.format("%02d", Minutes1) + ":"
                    + String.format("%02d", Seconds1) + "."
                    + String.format("%02d", Hundredths1));

            // Lap clocks two to five repeat the same steps with their own fields. They are redrawn
            // even for hidden rows and for athletes who have stopped.
            MillisecondTime2 = SystemClock.elapsedRealtime() - StartTime2;

            UpdateTime2 = TimeBuff2 + MillisecondTime2;

            Seconds2 = (int) (UpdateTime2 / 1000);

            Minutes2 = Seconds2 / 60;

            Seconds2 = Seconds2 % 60;

            Hundredths2 = (int) (UpdateTime2 / 10 % 100);

            currentLap2.setText(String.format("%02d", Minutes2) + ":"
                    + String.format("%02d", Seconds2) + "."
                    + String.format("%02d", Hundredths2));

            // Athlete three's lap clock, built the same way from StartTime3.
            MillisecondTime3 = SystemClock.elapsedRealtime() - StartTime3;

            UpdateTime3 = TimeBuff3 + MillisecondTime3;

            Seconds3 = (int) (UpdateTime3 / 1000);

            Minutes3 = Seconds3 / 60;

            Seconds3 = Seconds3 % 60;

            Hundredths3 = (int) (UpdateTime3 / 10 % 100);

            currentLap3.setText(String.format("%02d", Minutes3) + ":"
                    + String.format("%02d", Seconds3) + "."
                    + String.format("%02d", Hundredths3));

            // Athlete four's lap clock, built the same way from StartTime4.
            MillisecondTime4 = SystemClock.elapsedRealtime() - StartTime4;

            UpdateTime4 = TimeBuff4 + MillisecondTime4;

            Seconds4 = (int) (UpdateTime4 / 1000);

            Minutes4 = Seconds4 / 60;

            Seconds4 = Seconds4 % 60;

            Hundredths4 = (int) (UpdateTime4 / 10 % 100);

            currentLap4.setText(String.format("%02d", Minutes4) + ":"
                    + String.format("%02d", Seconds4) + "."
                    + String.format("%02d", Hundredths4));

            // Athlete five's lap clock, built the same way from StartTime5.
            MillisecondTime5 = SystemClock.elapsedRealtime() - StartTime5;

            UpdateTime5 = TimeBuff5 + MillisecondTime5;

            Seconds5 = (int) (UpdateTime5 / 1000);

            Minutes5 = Seconds5 / 60;

            Seconds5 = Seconds5 % 60;

            Hundredths5 = (int) (UpdateTime5 / 10 % 100);

            currentLap5.setText(String.format("%02d", Minutes5) + ":"
                    + String.format("%02d", Seconds5) + "."
                    + String.format("%02d", Hundredths5));

            // Reposting with 0 delay queues the next pass right away, so updates run as often as
            // the main looper allows. This continues until a stop handler or onDestroy removes the
            // callback.
            handler.postDelayed(this, 0);
        }

    };
}
