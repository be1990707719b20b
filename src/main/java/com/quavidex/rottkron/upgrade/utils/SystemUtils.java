/*
 * Reports whether developer options are switched on by reading a global setting that defaults to
 * 0, and returns false for a null context.
 */
package com.quavidex.rottkron.upgrade.utils;

import android.content.Context;
import android.provider.Settings;

public final class SystemUtils {
    /**
     * 是否开启开发者模式
     */
    public static boolean isAndroidDeveloperModeOn(Context context) {
        if (null != context) {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        }
        return false;
    }
}
