/*
 * Holds a single int constant, _all, which is zero.
 */
package com.zaltalor.mobileprint;

public class BR {
    public static final int _all = 0;
}
