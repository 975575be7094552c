package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The full (letters and digits) pay password field, typed with the safe keyboard and shown as
 * dots. It is the field itself: the dense password layout's field, which some pages take as an
 * EditText and others as this.
 */
public class DenseSecurityPasswordEditText extends EditText {

    public DenseSecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public DenseSecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true); // before the password type, whose dots a single line's transformation would replace
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public EditText getEditText() {
        return this;
    }

    public String getPassword() {
        return getText().toString();
    }
}
