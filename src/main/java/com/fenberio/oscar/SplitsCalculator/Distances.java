/*
 * Declares an empty class that has no fields, constructors or methods of its own.
 */
package com.fenberio.oscar.SplitsCalculator;

public class Distances {
}
