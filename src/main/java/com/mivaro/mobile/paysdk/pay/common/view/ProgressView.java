package com.mivaro.mobile.paysdk.pay.common.view;

/** The progress view under the name the activation page uses (ProgressDialogManager holds it). */
public class ProgressView {

    public static ProgressDialogManager getInstance() {
        return ProgressDialogManager.getInstance();
    }
}
