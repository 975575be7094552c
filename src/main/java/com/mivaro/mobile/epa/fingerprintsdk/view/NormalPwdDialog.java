package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.fingerprintsdk.R;

/**
 * Asks for the (normal, free-text) pay password before fingerprint pay is opened: the confirm button
 * hands it on; closing cancels; "forgot" opens the password's retrieval.
 */
public class NormalPwdDialog extends DialogFragment {
    private static NormalPwdDialog instance;

    private OnCloseListener closeListener;
    private OnPwdInputListener pwdInputListener;
    private OnForgetPwdListener forgetPwdListener;
    private EditText input;

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnPwdInputListener {
        void onPwdInput(String pwd);
    }

    public interface OnForgetPwdListener {
        void onForgetPwd();
    }

    public static synchronized NormalPwdDialog getInstance() {
        if (instance == null) {
            instance = new NormalPwdDialog();
        }
        return instance;
    }

    public void show(FragmentManager manager, OnCloseListener closeListener, OnPwdInputListener pwdInputListener,
                     OnForgetPwdListener forgetPwdListener) {
        this.closeListener = closeListener;
        this.pwdInputListener = pwdInputListener;
        this.forgetPwdListener = forgetPwdListener;
        setCancelable(false);
        show(manager, "NormalPwdDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fp_sdk_dialog_pwd, container, false);
        input = (EditText) root.findViewById(R.id.fp_pwd_input);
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
        root.findViewById(R.id.fp_pwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        root.findViewById(R.id.fp_pwd_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forgetPwdListener != null) {
                    forgetPwdListener.onForgetPwd();
                }
            }
        });
        return root;
    }

    public void clearInput() {
        if (input != null) {
            input.setText("");
        }
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
