/*
 * Stand-in for the QQ connect SDK (outside code, not served by any registry). QQ is another app
 * that is not here: sign-in is refused and shares are reported as failed to the listener.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
