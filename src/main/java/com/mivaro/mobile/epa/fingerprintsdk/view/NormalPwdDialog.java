package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.fingerprintsdk.R;

/**
 * Asks for the (normal, free-text) pay password before fingerprint pay is opened: the confirm button
 * hands it on; closing cancels; "forgot" opens the password's retrieval.
 */
public class NormalPwdDialog extends PayPwdDialog {
    private static NormalPwdDialog instance;

    public static synchronized NormalPwdDialog getInstance() {
        if (instance == null) {
            instance = new NormalPwdDialog();
        }
        return instance;
    }

    @Override
    void bindInput(View root, final EditText input) {
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.findViewById(R.id.fp_pwd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input.getText().toString();
                if (!TextUtils.isEmpty(pwd) && pwdInputListener != null) {
                    pwdInputListener.onPwdInput(pwd);
                }
            }
        });
    }
}
