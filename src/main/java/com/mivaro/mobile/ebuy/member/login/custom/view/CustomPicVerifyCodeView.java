/*
 * A LinearLayout that inflates the picture verification code row at a fixed 44dp height and keeps
 * its title, input, delete button and two image views in a holder. After construction,
 * setLoginType labels the row and attaches text and focus listeners: type 1 reports to the logon
 * listener, type 2 to the phone listener, and any other value attaches nothing. The listener
 * fields are read only when an event fires, so they may be set before or after setLoginType.
 * Callers read the typed code through getCodeInput and reach the picture through getCodeImage.
 */
package com.mivaro.mobile.ebuy.member.login.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * 自定义图片验证码，需要使用到图片验证码的可以用此控件
 */
public class CustomPicVerifyCodeView extends LinearLayout {

    /**
     * Set by initViews in every constructor, so setLoginType and the getters can use it without a
     * null check.
     */
    private ViewHolder views;
    /**
     * Only called after setLoginType(1); may stay null, since every use checks for null first.
     */
    private LogonVerifyCodeListener logonListener;
    /**
     * Only called after setLoginType(2); may stay null, like the logon listener.
     */
    private PhoneVerifyCodeListener phoneListener;

    /**
     * Caches the child views found once in initViews, so later code does not search the hierarchy
     * again.
     */
    private class ViewHolder {
        private TextView titleText;
        private EditText codeInput;
        private DelImgView deleteButton;
        private ImageView verifiedImage;
        private ImageView refreshImage;
    }

    /**
     * Kept for resolving the title and hint strings in setLoginType.
     */
    private Context context;

    public void setLogonListener(LogonVerifyCodeListener logonListener) {
        this.logonListener = logonListener;
    }

    public void setPhoneListener(PhoneVerifyCodeListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public interface LogonVerifyCodeListener {
        void onInputChanged(Editable editable);

        void onFocusChanged(boolean hasFocus);
    }

    public interface PhoneVerifyCodeListener {
        void onInputChanged(Editable editable);

        void onFocusChanged(boolean hasFocus);
    }

    /**
     * Every constructor repeats the same steps. It inflates the row with a null parent, adds it
     * with match-parent width and 44dp converted to pixels, then binds the views. Because the
     * parent is null, the inflated root's own layout params are dropped and these params apply.
     */
    public CustomPicVerifyCodeView(Context context) {
        super(context);
        this.context = context;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44f));
        addView(View.inflate(context, R.layout.login_pic_verifycode_view, null), param);
        initViews();
    }

    public CustomPicVerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44f));
        addView(View.inflate(context, R.layout.login_pic_verifycode_view, null), param);
        initViews();
    }

    public CustomPicVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44f));
        addView(View.inflate(context, R.layout.login_pic_verifycode_view, null), param);
        initViews();
    }

    /**
     * Must run after addView, because findViewById searches the child inflated in the constructor.
     * If an id is absent from the layout, its field stays null and setLoginType would throw on it.
     */
    private void initViews() {
        views = new ViewHolder();
        views.titleText = ((TextView) findViewById(R.id.textView));
        views.codeInput = ((EditText) findViewById(R.id.check_code_input_identifying));
        views.deleteButton = ((DelImgView) findViewById(R.id.img_delete_check_code_identifying));
        views.verifiedImage = ((ImageView) findViewById(R.id.img_verified_identifying));
        views.refreshImage = ((ImageView) findViewById(R.id.get_img_check_again_identifying));
    }

    /**
     * Types 1 and 2 differ only in the title string and which listener receives events. Calling
     * this twice adds a second TextWatcher, since text watchers accumulate, while the focus
     * listener is replaced.
     */
    public void setLoginType(int type) {
        if (type == 1) {
            views.titleText.setText(context.getString(R.string.logon_verifycode));
            views.codeInput.setHint(context.getString(R.string.login_union_logon_verifycode_hint));
            views.deleteButton.setOperEditText(views.codeInput);
            views.codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The null check lets the watcher be installed before any listener has been
                    // set.
                    if (logonListener != null) {
                        logonListener.onInputChanged(s);
                    }
                }
            });
            views.codeInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (logonListener != null) {
                        logonListener.onFocusChanged(hasFocus);
                    }
                    // The delete button shows only while the input has focus and holds text. For
                    // example, losing focus with "ab4" typed hides it. INVISIBLE keeps its space,
                    // so the row does not shift.
                    if (hasFocus && !TextUtils.isEmpty(views.codeInput.getText())) {
                        views.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        views.deleteButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else if (type == 2) {
            views.titleText.setText(context.getString(R.string.logon_verifycode_phone));
            views.codeInput.setHint(context.getString(R.string.login_union_logon_verifycode_hint));
            views.deleteButton.setOperEditText(views.codeInput);
            views.codeInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (phoneListener != null) {
                        phoneListener.onInputChanged(s);
                    }
                }

            });
            // Same delete-button rule as type 1, but focus changes are reported to the phone
            // listener.
            views.codeInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (phoneListener != null) {
                        phoneListener.onFocusChanged(hasFocus);
                    }
                    if (hasFocus && !TextUtils.isEmpty(views.codeInput.getText())) {
                        views.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        views.deleteButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Returns the same EditText on each call, so callers can read or clear the typed code.
     */
    public EditText getCodeInput() {
        return views.codeInput;
    }

    public ImageView getCodeImage() {
        return views.verifiedImage;
    }
}
