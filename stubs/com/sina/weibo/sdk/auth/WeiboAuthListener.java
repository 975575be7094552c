/*
 * Stand-in for the Weibo SDK (outside code, not served by any registry). Weibo is another app that
 * is not here: sign-in is refused and no message reaches it.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
