package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.fingerprintsdk.R;

/**
 * Asks for the six-digit (simple) pay password before fingerprint pay is opened: the sixth digit
 * hands the password on; closing cancels; "forgot" opens the password's retrieval.
 */
public class SimplePwdDialog extends DialogFragment {
    static final int SIMPLE_PWD_LENGTH = 6;
    private static SimplePwdDialog instance;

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

    public static synchronized SimplePwdDialog getInstance() {
        if (instance == null) {
            instance = new SimplePwdDialog();
        }
        return instance;
    }

    public void show(FragmentManager manager, OnCloseListener closeListener, OnPwdInputListener pwdInputListener,
                     OnForgetPwdListener forgetPwdListener) {
        this.closeListener = closeListener;
        this.pwdInputListener = pwdInputListener;
        this.forgetPwdListener = forgetPwdListener;
        setCancelable(false);
        show(manager, "SimplePwdDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fp_sdk_dialog_pwd, container, false);
        input = (EditText) root.findViewById(R.id.fp_pwd_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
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
                if (s.length() == SIMPLE_PWD_LENGTH && pwdInputListener != null) {
                    pwdInputListener.onPwdInput(s.toString());
                }
            }
        });
        root.findViewById(R.id.fp_pwd_confirm).setVisibility(View.GONE);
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
