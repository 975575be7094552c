package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator that the transfer SDK's password pages show while a payment is sent.
 */
public class TransferSdkLoadingView extends ProgressBar {

    public TransferSdkLoadingView(Context context) {
        super(context);
    }

    public TransferSdkLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
