package com.mivaro.mobile.psc.workbench.miningsales.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * Dims a screen's window while a popup over it is shown (alpha below 1) and restores it (1).
 */
public class ListViewHelper {

    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
