/*
 * Root of the SDK activities. On creation it drops the title bar, resets the resource
 * configuration to defaults and pushes itself onto ActivityStack; on each resume it adds its class
 * name to the stack's path. Every lifecycle callback is logged under the tag main. Key presses go
 * to BackKeyHandler first, and onDestroy clears the view that a subclass exposes through
 * getBaseView.
 */
package com.mivaro.mobile.paysdk.kernel.base;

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

import com.mivaro.mobile.paysdk.kernel.ActivityStack;
import com.mivaro.mobile.paysdk.kernel.utils.KernelLog;
import com.mivaro.mobile.paysdk.kernel.view.BackKeyHandler;

/**
 * 根Activity,拦截返回键操作，重置配置，统一记录Activity的生命周期<br>
 */
public abstract class RootActivity extends FragmentActivity {
    private String className = getClass().getSimpleName();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void finalize() throws Throwable {
        KernelLog.logInfo("main", String.format("finalize %s", className));
        super.finalize();
    }

    /**
     * Subclasses return their root view here so that onDestroy can clear it; null skips that step.
     */
    protected View getBaseView() {
        return null;
    }

    /**
     * 初始化<br>
     *
     * @param savedInstanceState Bundle<br>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KernelLog.logInfo("main", String.format("onCreate %s", className));
        // requestWindowFeature must come before any content is set. BaseActivity calls
        // setContentView only after super.onCreate returns, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // reset the resource configuration to its defaults
        Resources r = getResources();
        // A fresh default configuration replaces the current one, so settings such as the user's
        // font scale stop affecting the resources this activity loads.
        Configuration c = new Configuration();
        c.setToDefaults();
        r.updateConfiguration(c, r.getDisplayMetrics());

        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBaseView() != null) {
            recycleView(getBaseView());
        }
        KernelLog.logInfo("main", String.format("onDestroy %s", className));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KernelLog.logInfo("main", String.format("onNewIntent %s", className));
    }

    @Override
    protected void onPause() {
        super.onPause();
        KernelLog.logInfo("main", String.format("onPause %s", className));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KernelLog.logInfo("main", String.format("onRestart %s", className));
    }

    @Override
    protected void onResume() {
        super.onResume();
        KernelLog.logInfo("main", String.format("onResume %s", className));
        ActivityStack.getInstance().appendPath(getClass().getSimpleName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        KernelLog.logInfo("main", String.format("onStart %s", className));
    }

    @Override
    protected void onStop() {
        super.onStop();
        KernelLog.logInfo("main", String.format("onStop %s", className));
    }

    private void recycleView(View view) {
        if (view != null) {
            // Removing the background and the children drops this view's references to its
            // drawable and child views once the activity is destroyed.
            view.setBackgroundResource(0);
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When BackKeyHandler returns true, the event goes on to the default handling; when it
        // returns false, the key is reported as not handled and the default handling is skipped.
        return BackKeyHandler.getInstance().handleKeyDown(keyCode, event) ? super.onKeyDown(keyCode, event) : false;
    }
}
