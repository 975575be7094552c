package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/** A tip shown for the given time (PayResultDialog with the tip as its only line), then its callback. */
public class TimedTipDialog {

    public interface TimedTipCallback {
        void onFinish();
    }

    public static PayResultDialog show(FragmentManager manager, String message, long showMillis, final TimedTipCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("title", message);
        return PayResultDialog.show(manager, bundle, showMillis, new PayResultDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
