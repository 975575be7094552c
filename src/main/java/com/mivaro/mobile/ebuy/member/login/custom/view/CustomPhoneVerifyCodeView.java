/*
 * A 44dp-tall code entry row made of a text field, a delete icon and a RegetCodeButton that counts
 * down. setMode picks the behaviour. Mode 1 forwards text, focus, send-button clicks and countdown
 * events to VerifyCodeEventListener and sets a 60-second countdown, while mode 2 only toggles the
 * delete icon. Callers start the countdown through getCountdownView, and requestInputFocus and
 * hideKeyboard move focus and the soft keyboard together.
 */
package com.mivaro.mobile.ebuy.member.login.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * 手机验证码输入框
 */
public class CustomPhoneVerifyCodeView extends LinearLayout {

	private Context context; // 上下文
	private VerifyCodeViewHolder holder; // 控件容器
	/**
	 * May be null; each callback checks it, so events that happen before it is set are dropped.
	 */
	private VerifyCodeEventListener eventListener;	
	
	public void setVerifyCodeEventListener(VerifyCodeEventListener listener) {
		eventListener = listener;
	}
	
	public CustomPhoneVerifyCodeView(Context context) {
		super(context);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_phone_verifycode_view, null), param);
		
		initViews();
	}
	
    public CustomPhoneVerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_phone_verifycode_view, null), param);
		
		initViews();    
    }
    
    public CustomPhoneVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_phone_verifycode_view, null), param);
		
		initViews();		
    }
	
	/** 初始化控件 */
	private void initViews() {
		holder = new VerifyCodeViewHolder();
		holder.textView = (TextView) findViewById(R.id.textView);
		holder.codeInput = (EditText) findViewById(R.id.check_code_input_phone_verifycode);
		holder.deleteImg = (DelImgView) findViewById(R.id.img_delete_phone_verifycode);
		holder.dividerLine = findViewById(R.id.divider_line);
		// Must follow addView in the constructors, because the lookups search this layout's
		// children.
		holder.getCodeButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again);		
	}
	
	/** 设置控件类型，1:带事件回调和倒计时，2:仅输入 */
	public void setMode(int typeId) {
		// Each mode 1 call adds another text watcher, so repeated calls stack them; the click,
		// focus and countdown listeners replace earlier ones.
		if (typeId == 1) {
			holder.textView.setText(context.getString(R.string.logon_phone_verifycode));
			holder.codeInput.setHint(context.getString(R.string.login_union_logon_verifycode_hint));
			
			holder.deleteImg.setOperEditText(holder.codeInput);
			
			// Only mode 1 hides the divider; mode 2 leaves it as inflated.
			holder.dividerLine.setVisibility(View.GONE);
			
			holder.codeInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if (eventListener != null) {
						eventListener.onTextChanged(s);
					}
				}
			});
			
			holder.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (eventListener != null) {
						eventListener.onFocusChanged(hasFocus);
					}
					
					if (hasFocus && !TextUtils.isEmpty(holder.codeInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.GONE);
					}
				}
			});
			
			// A click only notifies the listener and does not start the countdown. Callers start
			// it through getCountdownView().startCountdown().
			holder.getCodeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (eventListener != null) {
						eventListener.onSendCodeClick();
					}
				}
			});
			
			// The button's events cross over here: its end calls onCountdownElapsed and its
			// 20-tick callback calls onCountdownFinished, which matches the descriptions on the
			// listener interface.
			holder.getCodeButton.setCountdownListener(new RegetCodeButton.CountdownListener() {
				@Override
				public void onCountdownFinished(int typeId) {
					if (eventListener != null) {
						eventListener.onCountdownElapsed(typeId);
					}
				}

				@Override
				public void onCountdownElapsed(int typeId) {
					if (eventListener != null) {
						eventListener.onCountdownFinished(typeId);
					}
				}
			});
			
			// With 60 s, traced through RegetCodeButton: the 20-tick callback comes 21 s after
			// startCountdown while the button shows 40, and the end comes 61 s after.
			holder.getCodeButton.setCountdownDuration(60);
			
		} else if (typeId == 2) {
			holder.textView.setText(context.getString(R.string.logon_phone_verifycode));
			holder.codeInput.setHint(context.getString(R.string.login_union_logon_verifycode_hint));
			
			holder.deleteImg.setOperEditText(holder.codeInput);
			
			holder.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && !TextUtils.isEmpty(holder.codeInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	/** 设置显示的文字 */
	public void setText(String text) {
		// Unlike the account and password views, this does not hide the delete icon.
		holder.codeInput.setText(text);
	}
	
	/**
	 * 获取输入框内的文字
	 */
	public String getText() {
		// Trimmed, so spaces around the code are dropped.
		return holder.codeInput.getText().toString().trim();
	}
	
	public RegetCodeButton getCountdownView() {
		return holder.getCodeButton;
	}
	
	/**
	 * 输入框是否已获得焦点
	 */
	public boolean isInputFocused() {
		return holder.codeInput.isFocused();
	}
	
	/**
	 * 显示软键盘
	 */
	public void requestInputFocus() {
		// Focus comes first, so the focus listener runs and the keyboard targets this field; the
		// input type is then set to digits before the keyboard is requested.
		holder.codeInput.requestFocus();
		holder.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputMethodManager imm = (InputMethodManager) holder.codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// A null manager skips only the keyboard step; focus and input type are already set.
		if (imm != null) {
			imm.showSoftInput(holder.codeInput, 0);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}
	
	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// Clearing focus first runs the focus listener with false, which hides the delete icon
		// and, in mode 1, calls onFocusChanged.
		holder.codeInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) holder.codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(holder.codeInput.getWindowToken(), 0);
		}
	}
	
	/**
	 * Holds the views found once in initViews.
	 */
	private class VerifyCodeViewHolder {
		private TextView textView; // 对应的文字
		private EditText codeInput; // 验证码输入
		private DelImgView deleteImg; // 删除按钮
		private View dividerLine; // 分割线
		private RegetCodeButton getCodeButton; // 获取验证码按钮
	}

	/**
	 * 验证码事件监听者
	 */
	public interface VerifyCodeEventListener {
		/** 输入框焦点发生变化 */
		void onFocusChanged(boolean hasFocus);
		/** 点击获取验证码 */
		void onSendCodeClick();
		/** 输入框内容发生变化 */
		void onTextChanged(Editable s);				
		/** 获取验证码按钮的倒计时进行到第20秒时执行 */
		void onCountdownFinished(int typeId);
		/** 获取验证码按钮的倒计时结束时执行 */
		void onCountdownElapsed(int typeId);
	}
}
