/*
 * Exposes one finish() call to page JavaScript, closing the Activity that was passed in as the
 * Context.
 */
package com.mivaro.mobile.psc.base.webview.ui;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class MobileJavaScript{
    Context mContxt;
    public MobileJavaScript(Context c) {
        mContxt=c;
    }
    @JavascriptInterface
    public void finish() {
        ((Activity)mContxt).finish();
    }
}
