package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.mivaro.mobile.rechargepaysdk.pay.ActivityStack;

/**
 * The base of the recharge SDK's screens: without a title, and kept on the SDK's ActivityStack so
 * that ending the recharge (RechargeResultHandler) closes them all.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.getInstance().pushActivity(this);
    }
}
