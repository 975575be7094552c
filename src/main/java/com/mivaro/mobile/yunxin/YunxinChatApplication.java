/*
 * Keeps a static reference to the running Application so other code can reach it through
 * getInstance(), which returns null until onCreate has run.
 */
package com.mivaro.mobile.yunxin;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * YunxinChatApplication Application实现类
 */
public class YunxinChatApplication extends Application {

    private static final String TAG = YunxinChatApplication.class.getSimpleName();
    /**
     * Robust reads this redirect field in PatchProxy.proxy; when the proxy reports the call as
     * supported, the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static YunxinChatApplication mContext;

    @Override
    public void onCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38896, new Class[0], Void.TYPE).isSupported) {
            super.onCreate();
            // Set only after super.onCreate(), and only when the body is not redirected.
            mContext = this;
        }
    }

    public static YunxinChatApplication getInstance() {
        return mContext;
    }
}
