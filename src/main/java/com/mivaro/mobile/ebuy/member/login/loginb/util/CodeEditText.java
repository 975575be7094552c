/*
 * An EditText that offers each delete to a listener before normal handling, and catches it on
 * three paths. Hardware key presses arrive in onKeyDown. Key events from a soft keyboard arrive
 * through its input connection. Requests to remove text arrive the same way while the box is
 * empty. When the listener returns true the event stops there; otherwise, or with no listener, the
 * usual EditText handling runs.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * One box of the verify-code row: a delete key, from a hardware or a soft keyboard, goes first to
 * its KeyDelListener, which may consume it.
 */
public class CodeEditText extends EditText {

    private KeyDelListener keyDelListener;

    public CodeEditText(Context context) {
        super(context);
    }

    public void setKeyDelListener(KeyDelListener keyDelListener) {
        this.keyDelListener = keyDelListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyDelListener != null && keyDelListener.onKeyDelete()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The base class may give no connection; null is then passed on rather than wrapped.
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the press is offered, so one tap reaches the listener once and not again on
                // its release.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && keyDelListener != null && keyDelListener.onKeyDelete()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // A delete can also come as a request to remove one character before the cursor.
                // It is offered to the listener only while the box is empty, so deleting text that
                // is there runs normally.
                if (beforeLength == 1 && afterLength == 0 && getText().length() == 0
                        && keyDelListener != null && keyDelListener.onKeyDelete()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface KeyDelListener {
        /** @return true when the delete was handled here */
        boolean onKeyDelete();
    }
}
