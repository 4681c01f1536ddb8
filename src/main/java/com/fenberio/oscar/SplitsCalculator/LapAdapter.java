package com.fenberio.oscar.SplitsCalculator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LapAdapter extends ArrayAdapter<Laps> {
    /**
     Constructor of the LapAdapter class

     Parameters
     Context: The current context
     Laps: An ArrayList of Lap objects
     Global Variables: None
     */
    public LapAdapter(Activity context, ArrayList<Laps> laps) {
        // Resource id 0 is passed because getView below inflates list_timer itself. The default
        // item layout is never used.
        super(context, 0, laps);
    }


    /**
     Method will return the list item view with the data from each Lap

     Parameters
     int position: The position of the Laps to display
     View convertView: A recycled view to reuse, or null
     ViewGroup parent: The parent view group
     Local Variables:
     View listItemView: The view being filled
     Laps currentLap: The current Lap being processed
     TextView: lapNumberTextView, currentTimeTextView, lapTimeTextView
     Global variables: None
     @return
     View listItemView
     */

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;

        // A recycled row is reused when given, so a new view is inflated only when none is
        // available.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_timer, parent, false);
        }

        // The three TextViews are set on every call, because a recycled row still shows the values
        // of its previous item.
        Laps currentLap = getItem(position);


        TextView lapNumberTextView = (TextView) listItemView.findViewById(R.id.lap_number);
        lapNumberTextView.setText(currentLap.getLapNumber());

        TextView currentTimeTextView = (TextView) listItemView.findViewById(R.id.current_time);
        currentTimeTextView.setText(currentLap.getCurrentTime());

        TextView lapTimeTextView = (TextView) listItemView.findViewById(R.id.lap_time);
        lapTimeTextView.setText(currentLap.getCurrentLap());

        return listItemView;
    }
}
