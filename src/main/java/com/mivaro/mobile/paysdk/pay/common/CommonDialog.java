package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;

/** The one-button notice of the activation pages: ConfirmDialogUtil with its confirm button. */
public class CommonDialog extends ConfirmDialogUtil {

    public static void setConfirmText(Bundle bundle, int textRes) {
        CustomDialogFragment.putLeftBtnTextRes(bundle, textRes);
    }

    public static void setConfirmListener(View.OnClickListener listener) {
        setLeftBtnListener(listener);
    }
}
