package com.quavidex.rottkron.main.utils;

import android.content.res.Resources;

public class AppUtils {

    /**
     * Converts dp to whole pixels with the system display density, rounding to the nearest pixel.
     */
    public static int Dp2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
