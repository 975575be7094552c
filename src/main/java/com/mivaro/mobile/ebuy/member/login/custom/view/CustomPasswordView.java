/*
 * A 44dp-tall password field built from an inflated layout, with a delete icon and a show-password
 * switch found once in initViews. setLoginType picks the label and hint and attaches listeners.
 * Mode 1 forwards text, focus and switch changes to PasswordEventListener, while mode 2 only
 * toggles the delete icon on focus. The switch state is passed on as a flag, and this class does
 * not itself change how the password is displayed.
 */
package com.mivaro.mobile.ebuy.member.login.custom.view;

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
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * 公用密码输入框
 */
public class CustomPasswordView extends LinearLayout {

	private Context context;
	private PasswordViewHolder holder;
	/**
	 * May stay null; every forwarding callback checks it before use.
	 */
	private PasswordEventListener eventListener; // 事件监听器
	
	public void setPasswordEventListener(PasswordEventListener listener) {
		eventListener = listener;
	}
	
	public CustomPasswordView(Context context) {
		super(context);
		this.context = context;

		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_password_view, null), param);

		// Runs after addView so findViewById can reach the inflated children.
		initViews();
	}
	
    public CustomPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_password_view, null), param);
		
		initViews();    
    }
    
    public CustomPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_password_view, null), param);
		
		initViews();		
    }
	
	/** 初始化控件 */
	private void initViews() {
		holder = new PasswordViewHolder();
		holder.textView = (TextView) findViewById(R.id.textView);
		holder.passwordInput = (EditText) findViewById(R.id.password);
		holder.deleteImg = (DelImgView) findViewById(R.id.img_delete_password);
		holder.switchButton = (SwitchButtonView) findViewById(R.id.sbv_password_show);
	}
	
	/** 设置控件类型，1:登录，2:注册 */
	public void setLoginType(int typeId) {
		// Calling this again stacks another text watcher in mode 1, while the focus and switch
		// listeners replace earlier ones.
		if (typeId == 1) {
			holder.textView.setText(context.getString(R.string.logon_password));
			holder.passwordInput.setHint(context.getString(R.string.login_logon_pwd_hint));
			
			holder.deleteImg.setOperEditText(holder.passwordInput);
			
			holder.passwordInput.addTextChangedListener(new TextWatcher() {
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
			
			holder.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (eventListener != null) {
						eventListener.onFocusChanged(hasFocus);
					}
					
					// The icon shows only when focus arrives on a non-empty field; later edits do
					// not change it from this class.
					if (hasFocus && !TextUtils.isEmpty(holder.passwordInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.GONE);
					}
				}
			});
			
			// Forwards only the switch state; applying it to the field is left to the listener.
			holder.switchButton.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
				@Override
				public void onSwitchChanged(boolean isSwitchedOn) {
					if (eventListener != null) {
						eventListener.onPasswordVisibilityChanged(isSwitchedOn);
					}
				}
			});
			
		} else if (typeId == 2) {
			holder.textView.setText(context.getString(R.string.login_register_password));
			holder.passwordInput.setHint(context.getString(R.string.login_register_password_hint));
			
			holder.deleteImg.setOperEditText(holder.passwordInput);
			
			// Mode 2 forwards nothing, so a listener set for mode 1 gets no events here.
			holder.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && !TextUtils.isEmpty(holder.passwordInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	/** 设置输入框中显示的文字 */
	public void setText(String text) {
		holder.passwordInput.setText(text);
		// Hidden with INVISIBLE, which keeps its space, unlike the GONE used by the focus
		// listeners.
		holder.deleteImg.setVisibility(View.INVISIBLE);
	}
	
	/** 获取输入框中的文字 */
	public String getText() {
		// Trims surrounding whitespace, so a password with leading or trailing spaces comes back
		// shorter than it was typed.
		return holder.passwordInput.getText().toString().trim();
	}
	
	/** 密码输入框是否已获得焦点 */
	public boolean isInputFocused() {
		// Unlike hasFocus, isFocused is true only when the field itself holds focus.
		return holder.passwordInput.isFocused();
	}
	
	/** 申请焦点 */
	public void requestInputFocus() {
		// Gaining focus runs the focus listener, which may show the delete icon and, in mode 1,
		// call onFocusChanged.
		holder.passwordInput.requestFocus();
	}
	
	private class PasswordViewHolder {
		private TextView textView; // 对应的文字
		private EditText passwordInput; // 密码输入框
		private DelImgView deleteImg; // 删除按钮
		private SwitchButtonView switchButton; // 切换按钮
	}

	/**
	 * Gives callers the raw field for changes this class does not wrap.
	 */
	public EditText getEditText() {
		return holder.passwordInput;
	}
	
	/**
	 * 密码框事件监听者
	 */
	public interface PasswordEventListener {
		/** 输入框焦点发生变化 */
		void onFocusChanged(boolean hasFocus);
		/** 输入框内容发生变化 */
		void onTextChanged(Editable s);
		/** 密码切换按钮的状态改变 */
		void onPasswordVisibilityChanged(boolean isSwitchedOn);
	}
}
