package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The full (letters and digits) pay password field, typed with the safe keyboard and shown as
 * dots.
 */
public class DenseSecurityPasswordEditText extends LinearLayout {
    private final EditText editText;

    public DenseSecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public DenseSecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getPassword() {
        return editText.getText().toString();
    }
}
