/*
 * Builds a screen where the user picks between zero and five athletes with plus and minus buttons,
 * shows one name field and label for each chosen athlete, and on done sends the typed names and
 * the count to SecondActivity. The three click listeners share the quantity field: plus and minus
 * change it and toggle row visibility, and done reads it to decide whether to open the next
 * screen. A banner ad is added to the layout in onCreateView and destroyed in onDestroyView, so
 * onCreateView must run first.
 */
package com.fenberio.oscar.SplitsCalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenberio.oscar.tabs2.SecondActivity;

public class About extends Fragment {
    /**
     * Number of athlete rows chosen, shared by the plus, minus and done listeners. The listeners
     * clamp it to the range 0 to 5. It starts at 0, so done will not continue until plus has been
     * pressed at least once.
     */
    int quantity = 0;
    /**
     * Name texts copied from the five fields when done is pressed. Each is filled whether or not
     * its row is visible, and each keeps the last value read after the first click.
     */
    public String ONE;
    public String TWO;
    public String THREE;
    public String FOUR;
    public String FIVE;
    /**
     * Banner created in onCreateView and destroyed in onDestroyView, so it lives only as long as
     * the fragment's view.
     */
    private AdView adView;

    /**
     * Public no-argument constructor, which the framework needs when it recreates the fragment.
     */
    public About() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework itself adds the returned view to container.
        final View rootView = inflater.inflate(R.layout.about, container, false);

        final Button plus = (Button) rootView.findViewById(R.id.plut);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is incremented first and then clamped. Pressing plus at 5 makes it 6,
                // resets it to 5 and skips the label update, so the label keeps showing 5.
                quantity++;
                if (quantity > 5) {
                    quantity = 5;
                } else {
                    TextView quantityTextView = (TextView) rootView.findViewById(
                            R.id.number_Athletes);
                    quantityTextView.setText("" + quantity);

                }
                // The views are looked up again on each click through rootView, which the listener
                // captures as final.
                final EditText athleteOne = (EditText) rootView.findViewById(R.id.one);
                final EditText athleteTwo = (EditText) rootView.findViewById(R.id.two);
                final EditText athleteThree = (EditText) rootView.findViewById(R.id.three);
                final EditText athleteFour = (EditText) rootView.findViewById(R.id.four);
                final EditText athleteFive = (EditText) rootView.findViewById(R.id.five);
                final TextView onetxt = (TextView) rootView.findViewById(R.id.onetxt);
                final TextView twotxt = (TextView) rootView.findViewById(R.id.twotxt);
                final TextView threetxt = (TextView) rootView.findViewById(R.id.threetxt);
                final TextView fourtxt = (TextView) rootView.findViewById(R.id.fourtxt);
                final TextView fivetxt = (TextView) rootView.findViewById(R.id.fivetxt);

                // At 1, row one is shown and rows two to five are hidden. At 2 to 5, only the
                // newly reached row is made visible, and the lower rows stay as earlier clicks
                // left them.
                if (quantity == 1) {
                    athleteOne.setVisibility(View.VISIBLE);
                    onetxt.setVisibility(View.VISIBLE);

                    athleteTwo.setVisibility(View.INVISIBLE);
                    twotxt.setVisibility(View.INVISIBLE);

                    athleteThree.setVisibility(View.INVISIBLE);
                    threetxt.setVisibility(View.INVISIBLE);

                    athleteFour.setVisibility(View.INVISIBLE);
                    fourtxt.setVisibility(View.INVISIBLE);

                    athleteFive.setVisibility(View.INVISIBLE);
                    fivetxt.setVisibility(View.INVISIBLE);

                } else if (quantity == 2) {
                    athleteTwo.setVisibility(View.VISIBLE);
                    twotxt.setVisibility(View.VISIBLE);

                } else if (quantity == 3) {
                    athleteThree.setVisibility(View.VISIBLE);
                    threetxt.setVisibility(View.VISIBLE);

                } else if (quantity == 4) {
                    athleteFour.setVisibility(View.VISIBLE);
                    fourtxt.setVisibility(View.VISIBLE);
                } else if (quantity == 5) {
                    athleteFive.setVisibility(View.VISIBLE);
                    fivetxt.setVisibility(View.VISIBLE);

                } else {
                    athleteOne.setVisibility(View.INVISIBLE);
                    onetxt.setVisibility(View.INVISIBLE);

                    athleteTwo.setVisibility(View.INVISIBLE);
                    twotxt.setVisibility(View.INVISIBLE);

                    athleteThree.setVisibility(View.INVISIBLE);
                    threetxt.setVisibility(View.INVISIBLE);

                    athleteFour.setVisibility(View.INVISIBLE);
                    fourtxt.setVisibility(View.INVISIBLE);

                    athleteFive.setVisibility(View.INVISIBLE);
                    fivetxt.setVisibility(View.INVISIBLE);

                }
            }
        });

        Button minus = (Button) rootView.findViewById(R.id.minuts);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is decremented and then clamped at 0. Pressing minus at 0 gives -1,
                // which is reset to 0; the label is left alone and the final branch hides every
                // row.
                quantity--;
                if (quantity < 0) {
                    quantity = 0;
                } else {
                    TextView quantityTextView = (TextView) rootView.findViewById(R.id.number_Athletes);
                    quantityTextView.setText("" + quantity);
                }
                final EditText athleteOne = (EditText) rootView.findViewById(R.id.one);
                final EditText athleteTwo = (EditText) rootView.findViewById(R.id.two);
                final EditText athleteThree = (EditText) rootView.findViewById(R.id.three);
                final EditText athleteFour = (EditText) rootView.findViewById(R.id.four);
                final EditText athleteFive = (EditText) rootView.findViewById(R.id.five);
                final TextView onetxt = (TextView) rootView.findViewById(R.id.onetxt);
                final TextView twotxt = (TextView) rootView.findViewById(R.id.twotxt);
                final TextView threetxt = (TextView) rootView.findViewById(R.id.threetxt);
                final TextView fourtxt = (TextView) rootView.findViewById(R.id.fourtxt);
                final TextView fivetxt = (TextView) rootView.findViewById(R.id.fivetxt);


                // Going down, each branch re-shows the rows up to the count and hides the row just
                // above it. For example, from 3 to 2, rows one and two are set visible and row
                // three is hidden. At 5, only row five is set visible.
                if (quantity == 1) {
                    athleteOne.setVisibility(View.VISIBLE);
                    onetxt.setVisibility(View.VISIBLE);
                    athleteTwo.setVisibility(View.INVISIBLE);
                    twotxt.setVisibility(View.INVISIBLE);
                    threetxt.setVisibility(View.INVISIBLE);
                    athleteThree.setVisibility(View.INVISIBLE);
                    fourtxt.setVisibility(View.INVISIBLE);
                    athleteFour.setVisibility(View.INVISIBLE);
                    fivetxt.setVisibility(View.INVISIBLE);
                    athleteFive.setVisibility(View.INVISIBLE);


                } else if (quantity == 2) {
                    athleteOne.setVisibility(View.VISIBLE);
                    onetxt.setVisibility(View.VISIBLE);
                    athleteTwo.setVisibility(View.VISIBLE);
                    twotxt.setVisibility(View.VISIBLE);
                    threetxt.setVisibility(View.INVISIBLE);
                    athleteThree.setVisibility(View.INVISIBLE);

                } else if (quantity == 3) {
                    athleteOne.setVisibility(View.VISIBLE);
                    onetxt.setVisibility(View.VISIBLE);
                    athleteTwo.setVisibility(View.VISIBLE);
                    twotxt.setVisibility(View.VISIBLE);
                    athleteThree.setVisibility(View.VISIBLE);
                    threetxt.setVisibility(View.VISIBLE);
                    athleteFour.setVisibility(View.INVISIBLE);
                    fourtxt.setVisibility(View.INVISIBLE);

                } else if (quantity == 4) {
                    athleteOne.setVisibility(View.VISIBLE);
                    onetxt.setVisibility(View.VISIBLE);
                    athleteTwo.setVisibility(View.VISIBLE);
                    twotxt.setVisibility(View.VISIBLE);
                    athleteThree.setVisibility(View.VISIBLE);
                    threetxt.setVisibility(View.VISIBLE);
                    athleteFour.setVisibility(View.VISIBLE);
                    fourtxt.setVisibility(View.VISIBLE);
                    athleteFive.setVisibility(View.INVISIBLE);
                    fivetxt.setVisibility(View.INVISIBLE);
                } else if (quantity == 5) {
                    athleteFive.setVisibility(View.VISIBLE);
                    fivetxt.setVisibility(View.VISIBLE);

                } else {
                    // A count of 0 hides all five fields and their labels.
                    athleteOne.setVisibility(View.INVISIBLE);
                    onetxt.setVisibility(View.INVISIBLE);
                    athleteTwo.setVisibility(View.INVISIBLE);
                    twotxt.setVisibility(View.INVISIBLE);
                    athleteThree.setVisibility(View.INVISIBLE);
                    threetxt.setVisibility(View.INVISIBLE);
                    athleteFour.setVisibility(View.INVISIBLE);
                    fourtxt.setVisibility(View.INVISIBLE);
                    athleteFive.setVisibility(View.INVISIBLE);
                    fivetxt.setVisibility(View.INVISIBLE);
                }
            }
        });

        Button done = (Button) rootView.findViewById(R.id.doneBtn);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final EditText athleteOne = (EditText) rootView.findViewById(R.id.one);
                final EditText athleteTwo = (EditText) rootView.findViewById(R.id.two);
                final EditText athleteThree = (EditText) rootView.findViewById(R.id.three);
                final EditText athleteFour = (EditText) rootView.findViewById(R.id.four);
                final EditText athleteFive = (EditText) rootView.findViewById(R.id.five);
                // All five fields are read even when some rows are hidden, so a hidden field's
                // earlier text is still sent.
                ONE = athleteOne.getText().toString();
                TWO = athleteTwo.getText().toString();
                THREE = athleteThree.getText().toString();
                FOUR = athleteFour.getText().toString();
                FIVE = athleteFive.getText().toString();

                // Only a positive count starts SecondActivity; at 0 the user sees a long toast
                // instead.
                if (quantity > 0) {
                    Intent i = new Intent(rootView.getContext(), SecondActivity.class);

                    // Names go out under the keys hey1 to hey5 and the count under quantity, so
                    // the receiving activity must read the same keys. With a quantity of 2, all
                    // five name extras are still present.
                    i.putExtra("hey1", ONE);
                    i.putExtra("hey2", TWO);
                    i.putExtra("hey3", THREE);
                    i.putExtra("hey4", FOUR);
                    i.putExtra("hey5", FIVE);
                    i.putExtra("quantity", quantity);

                    startActivity(i);

                } else {
                    Toast.makeText(getContext(), "You need at least one athlete", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The ad view is built in code and added to the layout_admob container rather than
        // inflated from the layout file.
        adView = new AdView(getActivity());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout_admob);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // loadAd starts fetching the ad using a request built with default settings.
        adView.loadAd(adRequest);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the ad view before the fragment's view is torn down. This relies on
        // onCreateView having assigned adView.
        adView.destroy();
        super.onDestroyView();
    }
}
