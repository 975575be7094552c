package com.mivaro.mobile.paysdk.kernel.utils;

import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;

/**
 * The cashier's form fields under the names its screens use: a length limit and the clear button
 * beside a field (EditTextUtil holds them); on a field typed with the safe keyboard the clear
 * button also brings the keyboard back.
 */
public class EditTextHelper {

    public static void setMaxLength(EditText editText, int maxLength) {
        EditTextUtil.setMaxLength(editText, maxLength);
    }

    public static void attachClearButton(EditText editText, View clearButton) {
        EditTextUtil.bindDeleteIcon(editText, clearButton);
    }

    public static void attachClearButtonWithLimit(EditText editText, View clearButton, int maxLength) {
        EditTextUtil.bindDeleteIcon(editText, clearButton, maxLength);
    }

    /** The clear button of a safe-keyboard field: it clears the field and shows the keyboard again. */
    public static void attachKeyboardClearButton(final EditText editText, View clearButton, final SafeKeyboard keyboard) {
        attachClearButton(editText, clearButton);
        wrapClear(editText, clearButton, keyboard);
    }

    public static void attachKeyboardClearButtonWithLimit(EditText editText, View clearButton, SafeKeyboard keyboard, int maxLength) {
        setMaxLength(editText, maxLength);
        attachKeyboardClearButton(editText, clearButton, keyboard);
    }

    private static void wrapClear(final EditText editText, View clearButton, final SafeKeyboard keyboard) {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                if (keyboard != null) {
                    keyboard.attachEditText(editText);
                    keyboard.show();
                }
            }
        });
    }
}
