/*
 * Adds two reflection-based ways to register "http" and "https" as local URL schemes on the
 * WebView's internal core object. enablecrossdomain reads a core field directly on WebView and
 * calls a one-argument native method. enablecrossdomain41 first reaches a provider object, takes
 * the core and a native handle from it, and passes that handle as an extra argument. Both catch
 * every exception and only print it, so when an internal field or method is absent the call stops
 * at that step and returns normally.
 */
package com.mivaro.mobile.paysdk.pay.wapview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }

    @SuppressWarnings("rawtypes")
    public void enablecrossdomain() {
        try {
            Field webviewclassic = null;
            webviewclassic = WebView.class.getDeclaredField("mWebViewCore");

            webviewclassic.setAccessible(true);
            Object mWebViewCore = webviewclassic.get(this);
            Class webviewcore = mWebViewCore.getClass();

            // The same Method is invoked twice on the same core object, once per scheme.
            Method HTTP = webviewcore.getDeclaredMethod("nativeRegisterURLSchemeAsLocal", new Class[]{String.class});
            HTTP.setAccessible(true);
            Object httpParams[] = new Object[1];
            httpParams[0] = "http";
            HTTP.invoke(mWebViewCore, httpParams);
            Object httpsParams[] = new Object[1];
            httpsParams[0] = "https";
            HTTP.invoke(mWebViewCore, httpsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("rawtypes")
    public void enablecrossdomain41() {
        try {
            Field webviewclassic = null;
            webviewclassic = WebView.class.getDeclaredField("mProvider");
            webviewclassic.setAccessible(true);
            Object mProvider = webviewclassic.get(this);

            webviewclassic = mProvider.getClass().getDeclaredField("mWebViewCore");
            webviewclassic.setAccessible(true);
            Object mWebViewCore = webviewclassic.get(mProvider);
            webviewclassic = mProvider.getClass().getDeclaredField("mNativeClass");
            webviewclassic.setAccessible(true);
            Object mNativeClass = webviewclassic.get(mProvider);

            Class webviewcore = mWebViewCore.getClass();


            // This signature takes the native handle as an int first; mNativeClass is passed as
            // the boxed value read from the provider.
            Method HTTP = webviewcore.getDeclaredMethod("nativeRegisterURLSchemeAsLocal", new Class[]{int.class, String.class});
            HTTP.setAccessible(true);
            Object httpParams[] = new Object[2];
            httpParams[0] = mNativeClass;
            httpParams[1] = "http";
            HTTP.invoke(mWebViewCore, httpParams);
            Object httpsParams[] = new Object[2];
            httpsParams[0] = mNativeClass;
            httpsParams[1] = "https";
            HTTP.invoke(mWebViewCore, httpsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
