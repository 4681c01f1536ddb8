package com.fenberio.oscar.SplitsCalculator;

/**
 * Holds one lap row as three ready-made strings, so LapAdapter can put them straight into
 * TextViews.
 */
public class Laps {

    private String mLapNumber;
    private String mCurrentTime;
    private String mCurrentLap;

    /**
     Constructor of the Laps class

     Parameters
     String lapNumber: The current lap number
     String totalTime: The current total time
     String currentLap: The current lap time
     Global variables:
     String mLapNumber: The number of the lap being processed
     String mCurrentTime: The current total time
     String mCurrentLap: The lap time of the lap being processed
     */
    public Laps(String lapNumber, String totalTime, String currentLap) {
        mLapNumber = lapNumber;
        // The totalTime argument is stored as mCurrentTime and returned by getCurrentTime.
        mCurrentTime = totalTime;
        mCurrentLap = currentLap;
    }

    // getters for Laps
    public String getLapNumber() {
        return mLapNumber;
    }

    public String getCurrentTime() {
        return mCurrentTime;
    }

    public String getCurrentLap() {
        return mCurrentLap;
    }
}
