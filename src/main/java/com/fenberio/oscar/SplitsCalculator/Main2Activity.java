package com.fenberio.oscar.SplitsCalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Shows one athlete's recorded laps, the ArrayList of strings that SecondActivity sends under
 * "arrayKey1", one line each.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        ListView lapList = (ListView) findViewById(R.id.lap_list);
        lapList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("arrayKey1")));
    }
}
