/*
 * Compound password-entry row inflated at a fixed 44dp height, with a delete button, a
 * show-password switch and a forget-password link cached in a PasswordViewHolder. setMode chooses
 * the wiring. Mode 1 reports text, focus and switch changes through OnPasswordInputListener and
 * forget clicks through OnPasswordForgetListener. Mode 2 only sets the registration hint and keeps
 * the delete button in step with focus and text. The switch only reports its state, so showing or
 * hiding the characters is up to the listener.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.SwitchButtonView;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * Custom password view
 */
public class CustomPasswordViewB extends LinearLayout {

    private Context context;
    /**
     * Used only in mode 1; checked for null when each event fires, so it may be set after setMode.
     */
    private OnPasswordInputListener inputListener;
    private OnPasswordForgetListener forgetListener;
    /**
     * Filled by initViews in every constructor.
     */
    private PasswordViewHolder holder;

    public void setForgetListener(OnPasswordForgetListener forgetListener) {
        this.forgetListener = forgetListener;
    }

    public void setInputListener(OnPasswordInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public CustomPasswordViewB(Context context) {
        super(context);
        this.context = context;

        // Same inflate, 44dp height, addView and initViews steps as the other two constructors.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DimenUtils.dip2px(context, 44));
        View passwordView = View.inflate(this.context, R.layout.login_password_view_b, null);
        addView(passwordView, params);

        initViews();
    }

    public CustomPasswordViewB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DimenUtils.dip2px(context, 44));
        View passwordView = View.inflate(this.context, R.layout.login_password_view_b, null);
        addView(passwordView, params);

        initViews();
    }

    public CustomPasswordViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DimenUtils.dip2px(context, 44));
        View passwordView = View.inflate(this.context, R.layout.login_password_view_b, null);
        addView(passwordView, params);

        initViews();
    }

    private void initViews() {
        holder = new PasswordViewHolder();
        holder.passwordInput = this.findViewById(R.id.password);
        holder.deleteButton = this.findViewById(R.id.img_delete_password);
        holder.visibilityToggle = this.findViewById(R.id.sbv_password_show);
        holder.forgetText = this.findViewById(R.id.tv_forget_password);
    }

    /**
     * Text watchers are added, not replaced, so calling mode 1 twice doubles the text callbacks.
     * Values other than 1 and 2 change nothing.
     */
    public void setMode(int mode) {
        if (mode == 1) {
            holder.forgetText.setText(R.string.login_forget_password);
            holder.passwordInput.setHint(context.getString(R.string.login_logon_pwd_hint));

            // The delete button acts on the password input.
            holder.deleteButton.setOperEditText(holder.passwordInput);

            holder.passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (null != inputListener) {
                        inputListener.onPasswordTextChanged(s);
                    }
                }
            });

            //监听焦点的状态
            holder.passwordInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (null != inputListener) {
                        inputListener.onPasswordFocusChanged(hasFocus);
                    }

                    // The delete button shows only while the field has focus and holds text;
                    // otherwise it is removed from layout with GONE.
                    if (hasFocus && !TextUtils.isEmpty(holder.passwordInput.getText())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }
            });

            //监听切换按钮
            holder.visibilityToggle.setContentDescription(PasswordRules.getStringRes(R.string.login_b_register_psw_show));
            // The switch reports its new state. This view does not change how the input displays
            // its text.
            holder.visibilityToggle.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
                @Override
                public void onSwitchChanged(boolean state) {
                    if (null != inputListener) {
                        inputListener.onPasswordVisibilityChanged(state);
                    }
                }
            });

            // The forget link responds only through this listener, which is set in mode 1 alone.
            holder.forgetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != forgetListener) {
                        forgetListener.onForgetClick();
                    }
                }
            });

        } else if (mode == 2) {
            // Mode 2 sets no text watcher, switch listener or forget listener, so no listener
            // callbacks fire in this mode.
            holder.passwordInput.setHint(context.getString(R.string.login_register_password_hint));

            holder.deleteButton.setOperEditText(holder.passwordInput);
            //监听焦点的状态
            holder.passwordInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !TextUtils.isEmpty(holder.passwordInput.getText())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    public void setPassword(String password) {
        // setText triggers the mode 1 text watcher if one was added. The delete button is then
        // hidden with INVISIBLE until the next focus change.
        holder.passwordInput.setText(password);
        holder.deleteButton.setVisibility(View.INVISIBLE);
    }

    public String getPassword() {
        // Trimmed, so leading and trailing spaces typed into the password are dropped.
        return holder.passwordInput.getText().toString().trim();
    }

    public boolean isPasswordFocused() {
        // isFocused checks the input view itself.
        return holder.passwordInput.isFocused();
    }

    public void requestPasswordFocus() {
        holder.passwordInput.requestFocus();
    }

    public EditText getPasswordView() {
        return holder.passwordInput;
    }

    private class PasswordViewHolder {
        private EditText passwordInput;
        private DelImgView deleteButton;
        private SwitchButtonView visibilityToggle;
        private TextView forgetText;
    }

    public interface OnPasswordInputListener {

        void onPasswordVisibilityChanged(boolean visibility);

        void onPasswordTextChanged(Editable s);

        void onPasswordFocusChanged(boolean hasFocus);
    }

    public interface OnPasswordForgetListener {

        void onForgetClick();
    }
}
