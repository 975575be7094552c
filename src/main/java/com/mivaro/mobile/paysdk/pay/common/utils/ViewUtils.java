package com.mivaro.mobile.paysdk.pay.common.utils;

import android.view.View;

/** Small view helpers of the sign-in pages. */
public class ViewUtils {

    /** A button's enabled state: a disabled one is dimmed and takes no click. */
    public static class ButtonStateUtil {
        public static void setButtonEnabled(View button, boolean enabled) {
            button.setEnabled(enabled);
            button.setClickable(enabled);
            button.setAlpha(enabled ? 1f : 0.5f);
        }

    }
}
