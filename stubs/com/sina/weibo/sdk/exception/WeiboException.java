/*
 * Stand-in for the Weibo SDK (outside code, not served by any registry). Weibo is another app that
 * is not here: sign-in is refused and no message reaches it.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
