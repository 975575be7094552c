/*
 * Sets up pay-form fields with a shared pattern: each helper attaches listeners to the field and
 * leaves them in place for the field's life. The delete icon's visibility is worked out again
 * after every edit and every focus change. Card formatting adds a second watcher to the same field
 * that rewrites the text into groups, and a flag stops its own rewrite from running it again. The
 * safe-keyboard variants go through EditTextHelper, which calls back into bindDeleteIcon and then
 * replaces the icon's click listener.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The pay forms' input fields: a length limit, the delete icon beside a field (shown while the field
 * has focus and text; a tap clears it), and the card number in groups of four digits.
 */
public class EditTextUtil {
    private static final int CARD_GROUP = 4;

    /**
     * setFilters replaces every filter already on the field, so a later call drops an earlier
     * limit and any other filter.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void bindDeleteIcon(final EditText editText, final View deleteIcon) {
        // Hidden until the first edit or focus change decides otherwise.
        deleteIcon.setVisibility(View.GONE);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        // Calling this twice on one field adds a second watcher, and both run on each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon(editText, deleteIcon);
            }
        });
        // Replaces any focus listener the field already had.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateDeleteIcon(editText, deleteIcon);
            }
        });
    }

    public static void bindDeleteIcon(EditText editText, View deleteIcon, int maxLength) {
        setMaxLength(editText, maxLength);
        bindDeleteIcon(editText, deleteIcon);
    }

    /** The card number as "6222 0202 0011 2233 445", at most maxLength characters with the spaces. */
    public static void formatCardNumber(final EditText editText, View deleteIcon, int maxLength) {
        // maxLength counts the spaces too; for example, 19 digits grouped become 23 characters.
        bindDeleteIcon(editText, deleteIcon, maxLength);
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below calls afterTextChanged again, and this early return ends that
                // nested call.
                if (formatting) {
                    return;
                }
                String grouped = groupCardNumber(s.toString());
                // Rewrites only when the grouping changed; text that is already grouped is left
                // alone, which stops the loop.
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /**
     * Drops the spaces, then puts one before every fourth character. For example, "622202020"
     * becomes "6222 0202 0". Only spaces are removed, so any other character is grouped like a
     * digit.
     */
    static String groupCardNumber(String text) {
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % CARD_GROUP == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static void updateDeleteIcon(EditText editText, View deleteIcon) {
        // Shown only while the field has focus and holds text, so clearing the field or leaving it
        // hides the icon.
        boolean show = editText.hasFocus() && !TextUtils.isEmpty(editText.getText());
        deleteIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // The cashier's names for the delete icon.

    /** The delete icon of a safe-keyboard field: it clears the field and shows the keyboard again. */
    public static void bindKeyboardDeleteIcon(EditText editText, View deleteIcon, com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard keyboard) {
        // The field ends up with bindDeleteIcon's listeners, but the icon's tap is
        // EditTextHelper's, which also shows the keyboard.
        EditTextHelper.attachKeyboardClearButton(editText, deleteIcon, keyboard);
    }

    public static void bindKeyboardDeleteIconWithLength(EditText editText, View deleteIcon, com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard keyboard, int maxLength) {
        EditTextHelper.attachKeyboardClearButtonWithLimit(editText, deleteIcon, keyboard, maxLength);
    }
}
