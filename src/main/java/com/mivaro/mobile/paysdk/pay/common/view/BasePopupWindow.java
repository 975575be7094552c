/*
 * Base popup that wraps an inflated view in a focusable window, dismissed by touches outside it,
 * over a translucent dark backdrop. Subclasses fill in three setup hooks.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 弹出窗口基类
 */

public abstract class BasePopupWindow extends PopupWindow {
	protected View contentView;

	public BasePopupWindow(View view, int width, int height) {
		super(view, width, height, true);
		this.contentView = view;
		setFocusable(true);
		setOutsideTouchable(true);
		setTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setAnimationStyle(R.style.paysdk_popwindow_style);
		// These hooks run in this order from inside the superclass constructor. That is before any
		// subclass field initializer or constructor body runs.
		initViews();
		setListeners();
		initData();
	}

	public View findView(int id) {
		return contentView.findViewById(id);
	}

	public abstract void initViews();

	public abstract void setListeners();

	public abstract void initData();
}
