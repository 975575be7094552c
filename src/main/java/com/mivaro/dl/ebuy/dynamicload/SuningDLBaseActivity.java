package com.mivaro.dl.ebuy.dynamicload;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.SuningNetworkActivity;

/**
 * The base of a plug-in's pages. A plug-in page runs in this app as an ordinary page, so
 * {@code that} (the activity a plug-in page acts through) is the page itself, and the plug-in's
 * other pages start in-process.
 */
public abstract class SuningDLBaseActivity extends SuningNetworkActivity {

    public static final int START_RESULT_SUCCESS = 0;

    public Activity that = this;

    public int startPluginActivity(DLIntent intent) {
        return startPluginActivityForResult(intent, -1);
    }

    public int startPluginActivityForResult(DLIntent intent, int requestCode) {
        return startPluginActivityForResult(intent, requestCode, false);
    }

    /**
     * @param withAnim the new page slides in from the right
     */
    public int startPluginActivityForResult(DLIntent intent, int requestCode, boolean withAnim) {
        DLPluginManager.getInstance(this).startPluginActivityForResult(this, intent, requestCode);
        if (withAnim) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
        return START_RESULT_SUCCESS;
    }

    /**
     * The page's result for the page that started it: the page runs in-process, so it is the
     * page's own result.
     */
    public void setPluginResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    /**
     * Before going back: the keyboard of the page goes away. A page that closes itself here
     * answers true or false as it likes; this one answers false.
     */
    public boolean backRecycle() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return false;
    }
}
