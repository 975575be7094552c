/*
 * Stand-in for the QQ connect SDK (outside code, not served by any registry). QQ is another app
 * that is not here: sign-in is refused and shares are reported as failed to the listener.
 */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int ERROR_UNKNOWN = -6;
}
