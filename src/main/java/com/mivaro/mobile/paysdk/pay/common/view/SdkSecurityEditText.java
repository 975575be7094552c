package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;

/**
 * The inner field of the six-digit password: it is emptied after each digit, so a delete key
 * (the system keyboard's or the safe keyboard's) is reported to its listener instead of acting on
 * the text. With a safe keyboard bound, a touch opens that keyboard.
 */
public class SdkSecurityEditText extends EditText {

    public interface OnDeleteListener {
        void onDelete();
    }

    private OnDeleteListener deleteListener;
    private SafeKeyboard safeKeyboard;
    private com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard pageKeyboard;

    public SdkSecurityEditText(Context context) {
        super(context);
    }

    public SdkSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkSecurityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    private void notifyDelete() {
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            notifyDelete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && getText().length() == 0) {
                    notifyDelete();
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public void setSafeKeyboard(SafeKeyboard keyboard) {
        safeKeyboard = keyboard;
    }

    /** Binds the safe keyboard set before: its keys type here and its delete key is reported. */
    public void initKeyboard() {
        if (safeKeyboard == null) {
            return;
        }
        safeKeyboard.attachEditText(this);
        safeKeyboard.setOnKeyDeleteListener(new PayNewSafeKeyboard.OnKeyDeleteListener() {
            @Override
            public void onKeyDelete() {
                if (getText().length() == 0) {
                    notifyDelete();
                }
            }
        });
    }

    /** A keyboard laid out in the page: its keys type here (its delete key is the page's). */
    public void setSafeKeyboard(com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard keyboardView) {
        pageKeyboard = keyboardView;
        keyboardView.bindEditText(this);
    }

    public void bindKeyboard(com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard keyboardView) {
        setSafeKeyboard(keyboardView);
    }

    public void bindKeyboard(SafeKeyboard keyboard) {
        setSafeKeyboard(keyboard);
        initKeyboard();
    }

    public void showKeyboard() {
        if (pageKeyboard != null) {
            requestFocus();
            pageKeyboard.show();
        } else if (safeKeyboard != null) {
            requestFocus();
            safeKeyboard.show();
        }
    }
}
