/*
 * A process-wide singleton that opens the password-change guide activity and passes its outcome to
 * a caller. start stores the listener and launches PayPwdChangeGuideActivity with the caller's
 * Bundle as intent extras. finish, called from the activity and the fragment, clears the
 * PaySessionManager session and then hands the result to the stored listener.
 */
package com.mivaro.mobile.paysdk.kernel.password.change_guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.PaySessionManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class PayPwdChangeGuideManager {

    public interface ResultListener {
        void onResult(KernelConfig.SDKResult result);
    }

    private static PayPwdChangeGuideManager instance = null;

    private ResultListener callback;

    public static synchronized PayPwdChangeGuideManager getInstance() {
        if (instance == null) {
            instance = new PayPwdChangeGuideManager();
        }
        return instance;
    }

    public void start(Activity activity, Bundle data, ResultListener listener) {
        // Each start overwrites the previous listener. finish leaves it set, so any later finish
        // call reaches the same listener again until start replaces it.
        callback = listener;

        Intent intent = new Intent(activity, PayPwdChangeGuideActivity.class);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    public void finish(KernelConfig.SDKResult result) {
        PaySessionManager.getInstance().clear();

        if (callback != null) {
            callback.onResult(result);
        }
    }

}
