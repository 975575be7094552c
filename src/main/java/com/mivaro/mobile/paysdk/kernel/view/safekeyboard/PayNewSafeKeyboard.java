package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;

/**
 * The pay password's safe keyboard: the epa safe keyboard that pops up under the field it is bound
 * to (number, letter or sign pad by mode), with the server's safe-keyboard switch.
 */
public class PayNewSafeKeyboard extends SafeKeyboardPopup {
    /** The server's safe-keyboard switch (kbType "1"), or the last one kept when the query fails. */
    public static boolean keyBoardSwitchStatus;

    public PayNewSafeKeyboard(Context context) {
        super(context);
    }

    public PayNewSafeKeyboard(Context context, EditText editText) {
        super(context, editText);
    }

    public PayNewSafeKeyboard(Context context, EditText editText, int mode) {
        super(context, editText, mode);
    }

    /** The keyboard's done (enter) key. */
    public interface KeyboardDoneListener {
        void onDone();
    }

    /** Input on the keyboard's field; each screen takes the calls it needs. */
    public interface KeyboardCallback {
        default void onKeyInput() {
        }

        default void onKeyboardEvent() {
        }

        default void onKeyboardAction() {
        }

        /** The field was emptied. */
        default void onClear() {
        }

        default void onKeyboardClosed() {
        }
    }

    /** A key changed the field's text. */
    public interface OnKeyboardActionListener {
        void onKeyboardAction();
    }

    /** A key changed the field's text. */
    public interface KeyboardListener {
        void onKeyboardEvent();
    }

    public interface OnKeyDeleteListener {
        void onKeyDelete();
    }

    public interface OnHideListener {
        void onHide();

        /** The field was emptied. */
        default void onClear() {
        }
    }

    public interface OnClearListener {
        void onClear();
    }
}
