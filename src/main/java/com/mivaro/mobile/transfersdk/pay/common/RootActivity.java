/*
 * Abstract base for the SDK's activities that logs each lifecycle step, tagged "main", with the
 * concrete subclass name. onCreate removes the window title, resets the resource configuration to
 * defaults and registers the activity with ActivityManager2. onDestroy unregisters it, clears the
 * view returned by getTopView, and calls SNTransferPay.setSDKStart(false). Key presses pass
 * through KeyInterceptor before default handling.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.transfersdk.pay.ActivityManager2;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;

/**
 * 根Activity
 */
public abstract class RootActivity extends FragmentActivity {
    private static final String TAG = "main";
    private String mClassName;

    public RootActivity() {
        // getClass gives the runtime subclass, so logs name the concrete activity.
        mClassName = getClass().getSimpleName();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void finalize() throws Throwable {
        EpaLog.infoTagged(TAG, String.format("finalize %s", mClassName));
        super.finalize();
    }

    /**
     * Returns null here, so onDestroy clears nothing unless a subclass overrides this, as
     * BaseActivity does.
     */
    protected View getTopView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EpaLog.infoTagged(TAG, String.format("onCreate %s", mClassName));
        // Must precede setContentView; subclasses such as BaseActivity set their content after
        // calling super.onCreate, which keeps this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        Resources resource = this.getResources();
        Configuration config = new Configuration();
        // Applies a fresh default Configuration to this activity's resources, so settings such as
        // font scale revert to their defaults.
        config.setToDefaults();
        resource.updateConfiguration(config, resource.getDisplayMetrics());
        ActivityManager2.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager2.getInstance().removeActivity(this);
        if (getTopView() != null) {
            unbindDrawables(getTopView());
        }
        // Runs on every destroyed activity, even if others are still registered with
        // ActivityManager2.
        SNTransferPay.getInstance().setSDKStart(false);
        EpaLog.infoTagged(TAG, String.format("onDestroy %s", mClassName));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EpaLog.infoTagged(TAG, String.format("onNewIntent %s", mClassName));

    }

    @Override
    protected void onPause() {
        super.onPause();
        EpaLog.infoTagged(TAG, String.format("onPause %s", mClassName));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EpaLog.infoTagged(TAG, String.format("onRestart %s", mClassName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        EpaLog.infoTagged(TAG, String.format("onResume %s", mClassName));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EpaLog.infoTagged(TAG, String.format("onStart %s", mClassName));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EpaLog.infoTagged(TAG, String.format("onStop %s", mClassName));
    }

    /**
     * Clears only the given view's background and direct children; it does not descend into them.
     */
    private void unbindDrawables(View v) {
        if (v != null) {
            v.setBackgroundResource(0);
        }
        if (v instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) v;
            vGroup.removeAllViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the interceptor returns false, the key is reported as unhandled and default handling
        // is skipped; for example, back does nothing. If it returns true, normal handling runs.
        if (!KeyInterceptor.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
