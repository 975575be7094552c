package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner that a recharge password page shows while the payment is on its way.
 */
public class TransferSdkLoadingView extends ProgressBar {

    public TransferSdkLoadingView(Context context) {
        super(context);
    }

    public TransferSdkLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
