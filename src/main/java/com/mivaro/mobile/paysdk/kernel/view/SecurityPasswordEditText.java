/*
 * Holds the pay password in a one-pixel-high transparent EditText and mirrors its length into six
 * grey boxes below it, with a dot in each filled box. Every text change runs updateInput, which
 * redraws the boxes and reports the digits so far. On reaching six digits it sends the password
 * once to whichever of four listener kinds are set. Submit sends it on demand. Tapping the row of
 * boxes moves focus to the hidden field.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six-digit pay password field: a hidden edit text that the safe keyboard types into, shown
 * as six boxes with a dot for each digit held. When the sixth digit is in (or the keyboard's done
 * key asks for it) the password goes to the listeners.
 */
public class SecurityPasswordEditText extends LinearLayout {
    /**
     * Sets the box count, the field's length filter and the completion threshold together.
     */
    public static final int PASSWORD_LENGTH = 6;

    public interface PasswordCompleteListener {
        void onPasswordComplete(String password);
    }

    /**
     * Both methods default to empty, so a listener implements only the calls it needs.
     */
    public interface PasswordInputListener {
        /** The digits held so far, after each key. */
        default void onPasswordInput(String password) {
        }

        /** The sixth digit is in. */
        default void onPasswordComplete(String password) {
        }
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String password);
    }

    public interface OnPasswordFinishedListener {
        void onPasswordFinished(String password);
    }

    private final EditText editText;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private PasswordCompleteListener completeListener;
    private PasswordInputListener inputListener;
    private OnInputCompleteListener inputCompleteListener;
    private OnPasswordFinishedListener finishedListener;
    /**
     * The last password handed on. It keeps updateInput from sending the same six digits twice,
     * and it is reset once the length drops below six.
     */
    private String lastCompleted;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps the text at six characters, so updateInput never sees more and a seventh
        // key press is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text and no cursor hide the real input; only the boxes show it.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // One pixel high, so the field stays in the layout without being seen.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.rgb(238, 238, 238));
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 2, 2, 2);
            row.addView(box, params);
            boxes[i] = box;
        }
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes focus and a click to the hidden field, since the boxes hold no text of
                // their own.
                editText.requestFocus();
                editText.performClick();
            }
        });
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInput();
            }
        });
    }

    /** The digits typed so far. */
    public String getPassword() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public EditText getInnerEdit() {
        return editText;
    }

    /** Shows a dot for each digit held; at six the password is handed on once. */
    public void updateInput() {
        String password = getPassword();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // A filled position shows a black circle character. With 3 digits held, boxes 0 to 2
            // show it and boxes 3 to 5 are blank.
            boxes[i].setText(i < password.length() ? "\u25CF" : "");
        }
        if (inputListener != null) {
            inputListener.onPasswordInput(password);
        }
        // Below six the guard resets, so deleting a digit and retyping the same one sends the
        // password again. At six it is sent only if it differs from the last one sent.
        if (password.length() < PASSWORD_LENGTH) {
            lastCompleted = null;
        } else if (!password.equals(lastCompleted)) {
            lastCompleted = password;
            notifyComplete(password);
        }
    }

    /** The keyboard's done key: a full password is handed on, a short one is kept for more digits. */
    public void submit() {
        String password = getPassword();
        // Unlike updateInput, this ignores lastCompleted, so pressing done on a password already
        // sent sends it again.
        if (password.length() == PASSWORD_LENGTH) {
            lastCompleted = password;
            notifyComplete(password);
        }
    }

    /**
     * Calls each of the four listener kinds that is set, in a fixed order, and skips any that is
     * null.
     */
    private void notifyComplete(String password) {
        if (completeListener != null) {
            completeListener.onPasswordComplete(password);
        }
        if (inputListener != null) {
            inputListener.onPasswordComplete(password);
        }
        if (inputCompleteListener != null) {
            inputCompleteListener.onInputComplete(password);
        }
        if (finishedListener != null) {
            finishedListener.onPasswordFinished(password);
        }
    }

    /** Removes the last digit. */
    public void deleteLast() {
        Editable text = editText.getText();
        if (text.length() > 0) {
            // Deleting through the Editable fires the text watcher, so the boxes and listeners
            // update just as they do after typing.
            text.delete(text.length() - 1, text.length());
        }
    }

    /** Empties the field; the listeners stay. */
    public void clear() {
        lastCompleted = null;
        // setText runs updateInput through the watcher, which blanks the boxes and reports an
        // empty password to the input listener.
        editText.setText("");
    }

    /**
     * This and the next three setters are aliases for the same complete listener; the last call
     * wins.
     */
    public void setListener(PasswordCompleteListener listener) {
        completeListener = listener;
    }

    public void setPasswordCompleteListener(PasswordCompleteListener listener) {
        completeListener = listener;
    }

    public void setOnPasswordCompleteListener(PasswordCompleteListener listener) {
        completeListener = listener;
    }

    public void setCompleteListener(PasswordCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * This and the next setter are aliases for the same input listener.
     */
    public void setPasswordInputListener(PasswordInputListener listener) {
        inputListener = listener;
    }

    public void setInputListener(PasswordInputListener listener) {
        inputListener = listener;
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener listener) {
        finishedListener = listener;
    }
}
