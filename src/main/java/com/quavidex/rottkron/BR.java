/*
 * Assigns each data-binding variable name a small integer id; DataBinderMapperImpl's InnerBrLookup
 * maps the same ids back to these names.
 */
package com.quavidex.rottkron;

public class BR {
    public static final int _all = 0;
    public static final int isInProgress = 1;
    public static final int label = 2;
    public static final int maxValue = 3;
    public static final int message = 4;
    public static final int minValue = 5;
    public static final int progress = 6;
    public static final int stepSize = 7;
    public static final int text = 8;
    public static final int value = 9;
}
