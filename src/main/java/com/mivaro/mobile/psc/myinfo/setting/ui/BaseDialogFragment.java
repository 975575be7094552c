/*
 * Abstract dialog fragment that inflates the layout a subclass names and hands the inflated view
 * to the subclass to wire up. It applies a no-title style and a fixed theme when the dialog is
 * built, and calls a subclass hook every time the fragment starts. Subclasses supply the layout,
 * the view setup and the on-start hook.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.psc.R;

/**
 * DialogFragment基类
 **/
public abstract class BaseDialogFragment extends DialogFragment {
	private int dialogStyle = STYLE_NO_TITLE;
	private int themeResId = R.style.pay_checkout_dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(getLayoutId(), container, false);
		// onInitData runs before initContentView, so a subclass can prepare data that its view
		// setup then reads.
		onInitData();
		initContentView(root, inflater);
		return root;
	}

	/**
	 * 如果需要，重载此方法，进行数据的初始化操作
	 */
	public void onInitData() {
	}

	/**
	 * <strong>请在子类中使用@LayoutRes进行layout注解</strong> 为fragment提供布局内容 For fragment
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化布局 For fragment
	 */
	protected abstract void initContentView(View contentView, LayoutInflater inflater);

	/**
	 * 对话框显示后，做的一些工作
	 */
	protected abstract void onDialogShown();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setStyle must run before super.onCreateDialog builds the Dialog, or the stored style and
		// theme would not reach the dialog returned here.
		setStyle(dialogStyle, themeResId);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, not only the first showing, so the hook repeats whenever the
		// dialog comes back to the foreground.
		onDialogShown();
	}

}
