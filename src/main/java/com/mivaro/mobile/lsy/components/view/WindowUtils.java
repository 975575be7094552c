package com.mivaro.mobile.lsy.components.view;

import android.view.View;
import android.view.Window;

/**
 * 描述：窗口工具
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Hides the status and navigation bars (immersive, they come back on a swipe), or shows them again. */
    public static void hideSystemUI(Window window, boolean hide) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (hide) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
