package com.quavidex.rottkron.main.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class TitleBarUtil {

    /**
     * Makes the status bar transparent over the content; dark asks for dark status bar icons, for
     * a light title bar.
     */
    public static void setTranslucentTitleBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Adds a view as tall as the status bar at the top of the window and returns that height, so
     * the caller can move its content below it.
     */
    public static int createStatusView(Activity activity) {
        int height = ScreenInfoUtils.getStatusBarHeight(activity);
        View statusView = new View(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return height;
    }
}
