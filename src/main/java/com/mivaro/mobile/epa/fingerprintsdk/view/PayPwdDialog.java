/*
 * Defines the shared frame of the password dialog. show stores three listeners and displays a
 * non-cancelable fragment; onCreateView inflates the layout, lets the subclass wire the input
 * through bindInput, and hooks the close and forget buttons. clearInput and dismissDialog let the
 * caller reset or close the dialog once the password is handled.
 */
package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.fingerprintsdk.R;

/**
 * Asks for the pay password before fingerprint pay is opened: how the password is typed and handed
 * on is the subclass's (bindInput); closing cancels; "forgot" opens the password's retrieval.
 */
public abstract class PayPwdDialog extends DialogFragment {

    private OnCloseListener closeListener;
    /**
     * Package-private so that a subclass's bindInput can hand the typed password to it; it stays
     * null until show is called.
     */
    OnPwdInputListener pwdInputListener;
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

    /**
     * Each call replaces all three listeners, so a reused instance reports only to the listeners
     * from its latest show.
     */
    public void show(FragmentManager manager, OnCloseListener closeListener, OnPwdInputListener pwdInputListener,
                     OnForgetPwdListener forgetPwdListener) {
        this.closeListener = closeListener;
        this.pwdInputListener = pwdInputListener;
        this.forgetPwdListener = forgetPwdListener;
        // Back presses and outside touches then leave the dialog open, so the user closes it
        // through the close button, which also reports onClose.
        setCancelable(false);
        // Tagged with the concrete class's simple name, such as "NormalPwdDialog".
        show(manager, getClass().getSimpleName());
    }

    /** Sets the input's kind and how a typed password reaches pwdInputListener. */
    abstract void bindInput(View root, EditText input);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fp_sdk_dialog_pwd, container, false);
        input = (EditText) root.findViewById(R.id.fp_pwd_input);
        bindInput(root, input);
        root.findViewById(R.id.fp_pwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener sees the dialog already closing.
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
        // isAdded makes repeated or early calls do nothing; dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws once state has been saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
