package com.fenberio.oscar.SplitsCalculator;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name string, given under the com.fenberio.oscar.tabs2 prefix.
         */
        public static final String C2D_MESSAGE = "com.fenberio.oscar.tabs2.permission.C2D_MESSAGE";
    }
}
