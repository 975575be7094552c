/*
 * Sets up the password field of the inherited PayPwdDialog for a numeric, masked password of at
 * most six digits. A text watcher hands the text to the inherited pwdInputListener whenever its
 * length reaches six, so no confirm button is needed. One lazily created instance is shared by
 * every caller.
 */
package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.fingerprintsdk.R;

/**
 * Asks for the six-digit (simple) pay password before fingerprint pay is opened: the sixth digit
 * hands the password on; closing cancels; "forgot" opens the password's retrieval.
 */
public class SimplePwdDialog extends PayPwdDialog {
    static final int SIMPLE_PWD_LENGTH = 6;
    private static SimplePwdDialog instance;

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the instance is
     * then kept for the life of the process.
     */
    public static synchronized SimplePwdDialog getInstance() {
        if (instance == null) {
            instance = new SimplePwdDialog();
        }
        return instance;
    }

    @Override
    void bindInput(View root, EditText input) {
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter trims input that would pass six characters, so pasting "1234567" leaves
        // "123456" and the watcher never sees a longer text.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIMPLE_PWD_LENGTH)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires every time the length becomes exactly six, so deleting one digit and
                // typing it again hands the password on a second time. Digits typed while no
                // listener is set are not passed on.
                if (s.length() == SIMPLE_PWD_LENGTH && pwdInputListener != null) {
                    pwdInputListener.onPwdInput(s.toString());
                }
            }
        });
        root.findViewById(R.id.fp_pwd_confirm).setVisibility(View.GONE);
    }
}
