/*
 * A 44dp-tall composite field for an account or phone number, built from an inflated layout whose
 * child views are cached in a holder. Listeners are attached only by setLoginType, which also sets
 * labels and hints. Mode 1 forwards input events to AccountEventListener, mode 2 forwards the same
 * events to AccountActionListener, and mode 3 shows a separate phone field and forwards nothing.
 * On each focus change the delete icon is shown only if the active field gained focus and holds
 * text. Any other mode value leaves the views as inflated with no listeners.
 */
package com.mivaro.mobile.ebuy.member.login.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * 公用账号输入框
 */
public class CustomAccountView extends LinearLayout {

	/**
	 * Kept for the string lookups in setLoginType.
	 */
	private Context context;
	private AccountViewHolder holder;
	/**
	 * Receives mode 1 events; it may be null, and each callback checks for that.
	 */
	private AccountEventListener eventListener;
	/**
	 * Receives mode 2 events, with the same null checks.
	 */
	private AccountActionListener actionListener;
	
	public void setAccountEventListener(AccountEventListener listener) {
		eventListener = listener;
	}	
	
	public void setAccountActionListener(AccountActionListener listener) {
		actionListener = listener;
	}
	
	public CustomAccountView(Context context) {
		super(context);
		this.context = context;
		
		// 44dp is converted to pixels by DimenUtils; every constructor repeats the same inflation
		// and sizing.
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_account_view, null), param);
		
		// Must follow addView, because findViewById looks only through children already attached
		// to this layout.
		initViews();
	}

    public CustomAccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_account_view, null), param);
		
		initViews();
    }
    
    public CustomAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
		
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this.context, 44.0F));
		addView(inflate(context, R.layout.login_account_view, null), param);
		
		initViews();
    }
    
	/** 初始化控件 */
	private void initViews() {
		holder = new AccountViewHolder();
		holder.textView = (TextView) findViewById(R.id.textView);
		holder.accountInput = (AutoCompleteTextView) findViewById(R.id.account);
		holder.phoneInput = (EditText) findViewById(R.id.phone);
		holder.deleteImg = (DelImgView) findViewById(R.id.img_delete_account);
		holder.chooseAccount = (LinearLayout) findViewById(R.id.choose_account);
		holder.chooseIcon = (ImageView) findViewById(R.id.iv_choose_account);
	}
	
	/** 设置控件类型，1:账号，2:手机号，3:注册手机号 */
	public void setLoginType(int typeId) {
		// Text watchers and global-layout listeners are added rather than replaced, so each call
		// stacks another set; click and focus listeners replace earlier ones.
		if (typeId == 1) {
			holder.textView.setText(context.getString(R.string.logon_account));
			holder.accountInput.setHint(context.getString(R.string.login_logon_account_hint));
			
			holder.accountInput.setVisibility(View.VISIBLE);
			holder.phoneInput.setVisibility(View.GONE);
			holder.deleteImg.setOperEditText(holder.accountInput);
			
			holder.chooseAccount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (eventListener != null) {
						eventListener.onArrowClick();
					}
				}
			});
			
			// Despite the callback name, this fires on every global layout pass of the view tree
			// the input belongs to, not on a tap, and can fire many times.
			holder.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (eventListener != null) {
						eventListener.onInputClick();
					}
				}
			});
			
			holder.accountInput.addTextChangedListener(new TextWatcher() {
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
			
			holder.accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (eventListener != null) {
						eventListener.onFocusChanged(hasFocus);
					}
					
					// The delete icon's visibility is refreshed only here, on focus changes; GONE
					// in this mode frees its space.
					if (hasFocus && !TextUtils.isEmpty(holder.accountInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.GONE);
					}
				}
			});
			
			// This also fires on each global layout pass, so onShowHistory is called repeatedly
			// rather than once.
			holder.chooseIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (eventListener != null) {
						eventListener.onShowHistory();
					}
				}
			});
			
		} else if (typeId == 2) {
			holder.textView.setText(context.getString(R.string.login_union_logon_phonenumber));
			holder.accountInput.setHint(context.getString(R.string.login_logon_phone_hint));
			// Replaces any filters already on the field with an 11-character limit; the next line
			// restricts the keyboard to digits.
			holder.accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			holder.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			holder.accountInput.setVisibility(View.VISIBLE);
			holder.phoneInput.setVisibility(View.GONE);
			holder.deleteImg.setOperEditText(holder.accountInput);
			
			// Mode 2 wires the same events as mode 1 but sends them to actionListener, so a
			// listener set with setAccountEventListener hears nothing in this mode.
			holder.chooseAccount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (actionListener != null) {
						actionListener.onArrowClick();
					}
				}
			});
			
			holder.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (actionListener != null) {
						actionListener.onInputClick();
					}
				}
			});
			
			holder.accountInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					if (actionListener != null) {
						actionListener.onTextChanged(s);
					}
				}
			});
			
			holder.accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (actionListener != null) {
						actionListener.onFocusChanged(hasFocus);
					}
					
					if (hasFocus && !TextUtils.isEmpty(holder.accountInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.GONE);
					}
				}
			});
			
			holder.chooseIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (actionListener != null) {
						actionListener.onShowHistory();
					}
				}
			});
			
		} else if (typeId == 3) {
			holder.textView.setText(context.getString(R.string.login_register_phonenumber));
			holder.phoneInput.setHint(context.getString(R.string.login_union_logon_phonenumber_hint));
			
			// Mode 3 makes phoneInput the visible field and forwards no events; its focus listener
			// uses INVISIBLE, so the icon keeps its space.
			holder.accountInput.setVisibility(View.GONE);
			holder.phoneInput.setVisibility(View.VISIBLE);
			holder.deleteImg.setOperEditText(holder.phoneInput);
			
			holder.phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && !TextUtils.isEmpty(holder.phoneInput.getText())) {
						holder.deleteImg.setVisibility(View.VISIBLE);
					} else {
						holder.deleteImg.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}
	
	/** 设置显示的文字 */
	public void setText(String text) {
		// Setting text does not pass through the focus listener, so the delete icon is hidden here
		// whatever the focus; the text watcher from modes 1 and 2 still fires.
		holder.accountInput.setText(text);
		holder.deleteImg.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 获取输入框内的文字
	 */
	public String getText() {
		// Reads only accountInput and trims it, so input made only of spaces gives an empty
		// string.
		return holder.accountInput.getText().toString().trim();
	}
	
	/**
	 * 设置“常用帐号”图标的可见性
	 */
	public void setArrowVisibility(int visibility) {
		holder.chooseAccount.setVisibility(visibility);
	}
	
	/**
	 * 账号输入框是否已获得焦点
	 */
	public boolean isInputFocused() {
		// hasFocus is true when the field or a view inside it holds focus.
		return holder.accountInput.hasFocus();
	}
	
	/**
	 * Caches the views found once in initViews so the mode setup does not search for them again.
	 */
	private class AccountViewHolder {
		private TextView textView; // 对应的文字
		private AutoCompleteTextView accountInput; // 账号输入框
		private EditText phoneInput; // 手机号输入框
		private DelImgView deleteImg; // 删除按钮
		private LinearLayout chooseAccount; // 选择帐号
		private ImageView chooseIcon; // 选择帐号图标
	}
	
	/**
	 * Exposes the inner field so callers can attach listeners or adapters beyond those set in
	 * setLoginType.
	 */
	public AutoCompleteTextView getInputView() {
		return holder.accountInput;
	}
	
	public ImageView getArrowView() {
		return holder.chooseIcon;
	}
	
	/**
	 * 账号事件监听者
	 */
	public interface AccountEventListener {
		/** 选择常用帐号 */
		void onArrowClick();
		/** 输入框内容发生变化 */
		void onTextChanged(Editable s);
		/** 输入框焦点发生变化 */
		void onFocusChanged(boolean hasFocus);
		/** 输入框的布局发生变化 */
		void onInputClick();
		/** 常用帐号图标的布局发生变化 */
		void onShowHistory();
	}
	
	/**
	 * Has the same methods as AccountEventListener; only mode 2 calls it.
	 */
	public interface AccountActionListener {
		/** 选择常用帐号 */
		void onArrowClick();
		/** 输入框内容发生变化 */
		void onTextChanged(Editable s);
		/** 输入框焦点发生变化 */
		void onFocusChanged(boolean hasFocus);
		/** 输入框的布局发生变化 */
		void onInputClick();
		/** 常用帐号图标的布局发生变化 */
		void onShowHistory();
	}
}
