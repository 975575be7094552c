/*
 * Wraps an inflated layout holding one code input, a delete icon, a verified icon and a refresh
 * icon, and makes it a reusable graphic verification code field. Each constructor inflates the
 * layout at full width and a fixed 44-unit height, then caches the child views. applyMode must be
 * called afterwards to give the input its hint and wire its text and focus events. Mode 1 reports
 * those events to a PicCodeListener and mode 2 to a CheckCodeListener, and in both modes the
 * delete icon shows only while the input is focused and non-empty.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.manager.vi.ViScaler;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * Function: 图形验证码输入框
 */

public class CustomPicVerifyCodeViewB extends LinearLayout {
    /**
     * Kept for string lookups and for the ViScaler instance used in applyMode.
     */
    private Context context;
    /**
     * Read inside the mode-2 callbacks when each event fires, so it may be set before or after
     * applyMode; while it is null, events are dropped.
     */
    private CheckCodeListener checkCodeListener;
    /**
     * Mode-1 counterpart of checkCodeListener, also read when each event fires and skipped when
     * null.
     */
    private PicCodeListener picCodeListener;

    public void setPicCodeListener(PicCodeListener picCodeListener) {
        this.picCodeListener = picCodeListener;
    }

    public void setCheckCodeListener(CheckCodeListener checkCodeListener) {
        this.checkCodeListener = checkCodeListener;
    }

    public CustomPicVerifyCodeViewB(Context context) {
        super(context);
        this.context = context;
        // Full width and a height of DimenUtils.dip2px(context, 44); all three constructors use
        // the same params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(context, 44));
        View view = View.inflate(context, R.layout.login_pic_verifycode_view_b, null);
        // The layout must be attached before initViews, because findViewById searches only this
        // view's children.
        this.addView(view, params);
        initViews();
    }

    public CustomPicVerifyCodeViewB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(context, 44));
        View view = View.inflate(context, R.layout.login_pic_verifycode_view_b, null);
        this.addView(view, params);
        initViews();
    }

    public CustomPicVerifyCodeViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(context, 44));
        View view = View.inflate(context, R.layout.login_pic_verifycode_view_b, null);
        this.addView(view, params);
        initViews();
    }

    /**
     * Caches the child views found in initViews so later calls need no repeated lookups.
     */
    private class ViewHolder {
        private EditText codeInput ;
        private DelImgView deleteView;
        private ImageView verifiedIcon;
        private ImageView refreshIcon;
    }

    /**
     * Null until initViews runs at the end of each constructor; every method below dereferences
     * it.
     */
    private ViewHolder v;

    private void initViews() {
        v = new ViewHolder();
        v.codeInput = (EditText) findViewById(R.id.check_code_input_identifying);
        v.deleteView = (DelImgView) findViewById(R.id.img_delete_check_code_identifying);
        v.verifiedIcon = (ImageView) findViewById(R.id.img_verified_identifying);
        v.refreshIcon = (ImageView) findViewById(R.id.get_img_check_again_identifying);
    }


    /**
     * 设置输入框模式：1 或 2
     *
     * @param mode
     */
    public void applyMode(int mode) {
        // Only 1 and 2 are handled; any other value leaves the input without a hint or listeners.
        if (mode == 1) {
            v.codeInput.setHint(context.getString(R.string.login_union_logon_verifycode_hint_a));
            // Weight 1 lets the input take the row's leftover width, and its left margin is 30
            // scaled by ViScaler's width factor.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) ViScaler.getInstance(context).scaleWidth(30), 0, 0
                    , 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.weight = 1;
            v.codeInput.setLayoutParams(params);
            v.deleteView.setOperEditText(v.codeInput);
            v.codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(picCodeListener!=null){
                        picCodeListener.afterTextChanged(s);
                    }
                }
            });
            v.codeInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(picCodeListener!=null){
                        picCodeListener.onFocusChanged(hasFocus);
                    }
                    // INVISIBLE rather than GONE keeps the icon's space, so the input does not
                    // shift when the icon toggles.
                    if (hasFocus && !TextUtils.isEmpty(v.codeInput.getText())) {
                        v.deleteView.setVisibility(VISIBLE);
                    } else {
                        v.deleteView.setVisibility(INVISIBLE);
                    }
                }
            });
        } else if (mode == 2) {
            // Mode 2 keeps the inflated layout params and reports to checkCodeListener instead.
            v.codeInput.setHint(context.getString(R.string.login_union_logon_verifycode_hint_b));
            v.deleteView.setOperEditText(v.codeInput);
            v.codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(checkCodeListener!=null){
                        checkCodeListener.afterTextChanged(s);
                    }
                }
            });
            v.codeInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(checkCodeListener!=null){
                        checkCodeListener.onFocusChanged(hasFocus);
                    }
                    if (hasFocus && !TextUtils.isEmpty(v.codeInput.getText())) {
                        v.deleteView.setVisibility(VISIBLE);
                    } else {
                        v.deleteView.setVisibility(INVISIBLE);
                    }
                }
            });
        }
    }

    public void setCode(String code) {
        // setText runs the TextWatcher added in applyMode, so the active listener's
        // afterTextChanged fires for codes set from code too.
        v.codeInput.setText(code);
    }

    /**
     * get inputView
     */
    public EditText getInputView() {
        // Returns the live EditText, so callers can change its text, focus or filters directly.
        return v.codeInput;
    }

    public ImageView getVerifiedIcon() {
        return v.verifiedIcon;
    }

    /**
     * Receives mode-2 events: focus changes and the text after each edit.
     */
    public interface CheckCodeListener{
        void onFocusChanged(boolean hasFocus);

        void afterTextChanged(Editable text) ;
    }

    /**
     * Receives mode-1 events, with the same two callbacks as CheckCodeListener.
     */
    public interface PicCodeListener{
        void onFocusChanged(boolean hasFocus);

        void afterTextChanged(Editable text) ;
    }
}
