/*
 * Stand-in for the Weibo SDK (outside code, not served by any registry). Weibo is another app that
 * is not here: sign-in is refused and no message reaches it.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /** Sign-in through Weibo is refused. */
    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo sign-in is not available for app key "
                + (authInfo == null ? null : authInfo.getAppKey())));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
