package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A tip with a title, a message and its button (or two), under the names the quick-pay guide
 * uses; CustomDialogFragment holds it. A single-button tip drops the right button.
 */
public class TipDialog {

    public static void setTitle(Bundle bundle, String title) {
        CustomDialogFragment.putTitle(bundle, title);
    }

    public static void setContent(Bundle bundle, String content) {
        CustomDialogFragment.putContent(bundle, content);
    }

    public static void setContentGravity(Bundle bundle, int gravity) {
        CustomDialogFragment.putContentGravity(bundle, gravity);
    }

    public static void setButtonBackground(Bundle bundle, int backgroundRes) {
        CustomDialogFragment.putBackgroundRes(bundle, backgroundRes);
    }

    public static void setButtonText(Bundle bundle, String text) {
        CustomDialogFragment.putLeftBtnText(bundle, text);
    }

    public static void setSingleButton(Bundle bundle, boolean single) {
        if (single) {
            bundle.remove("rightBtnTxt");
        }
    }

    public static void setButtonClickListener(View.OnClickListener listener) {
        CustomDialogFragment.setLeftClickListener(listener);
    }

    public static CustomDialogFragment show(FragmentManager manager, Bundle bundle) {
        return CustomDialogFragment.showDialog(manager, bundle);
    }

    public static void dismiss() {
        CustomDialogFragment.release();
    }
}
