package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;

import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;

/**
 * The safe keyboard of the pay-password set screens: it is bound to the fields one after the
 * other, hides what is typed in secure mode, and checks the new password (no simple password, the
 * second entry the same as the first).
 */
public class SafeKeyboard2 extends SafeKeyboard {
    private boolean secureMode;

    public SafeKeyboard2(Context context) {
        super(context);
    }

    /** Shows the bound field's characters as dots. */
    public void setSecureMode(boolean secureMode) {
        this.secureMode = secureMode;
        if (secureMode && getEditText() != null) {
            getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    /** Six equal digits or a run such as 123456 or 654321. */
    public boolean isSimplePassword(String password) {
        return password != null && InputValidator.isWeakPassword(password);
    }

    public boolean isSamePassword(SecurityPasswordEditText first, SecurityPasswordEditText second) {
        if (first == null || second == null) {
            return false;
        }
        return first.getPassword().equals(second.getPassword());
    }
}
