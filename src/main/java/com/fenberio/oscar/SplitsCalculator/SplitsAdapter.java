/*
 * Shows Splits2 rows in a ListView by inflating list_layout and copying the lap label and the
 * cumulative time into its two text views. The resource id 0 passed to the ArrayAdapter
 * constructor is never used for inflation because getView builds each row itself.
 */
package com.fenberio.oscar.SplitsCalculator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SplitsAdapter extends ArrayAdapter<Splits2> {
    public SplitsAdapter(Activity context, ArrayList<Splits2> splits2) {
        super(context, 0, splits2);
    }

    @Override
    public View getView(int position, View convertView2, ViewGroup parent) {

        View listItemView2 = convertView2;
        // A recycled row view is reused when the ListView supplies one, so a new row is inflated
        // only when there is nothing to reuse.
        if(listItemView2 == null) {
            listItemView2 = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_layout, parent, false);
        }

        Splits2 currentLap2 = getItem(position);

        TextView lapNumberTextView2 = (TextView) listItemView2.findViewById(R.id.lap_number2);
        lapNumberTextView2.setText(currentLap2.getLapNumber2());

        TextView currentTimeTextView2 = (TextView) listItemView2.findViewById(R.id.lap_time2);
        currentTimeTextView2.setText(currentLap2.getCurrentTime2());

        return listItemView2;
    }

}
