/*
 * Holds the two display strings for one row of the split list, a lap label and its cumulative
 * time, which SplitsAdapter reads through the getters.
 */
package com.fenberio.oscar.SplitsCalculator;

public class Splits2 {

    private String mLapNumber2;
    private String mCurrentTime2;

    public Splits2(String lapNumber, String totalTime) {
        mLapNumber2 = lapNumber;
        mCurrentTime2 = totalTime;
    }

    public String getLapNumber2() {
        return mLapNumber2;
    }

    public String getCurrentTime2() {
        return mCurrentTime2;
    }
}
