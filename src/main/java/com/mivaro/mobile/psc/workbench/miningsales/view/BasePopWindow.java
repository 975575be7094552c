/*
 * Base for popups built around an inflated view: it stores the view for findView, then calls the
 * subclass hooks initViews, setListeners and initData in that order.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

@SuppressLint("NewApi")
public abstract class BasePopWindow extends PopupWindow {
	protected View contentView;

	public BasePopWindow(View view, int width, int height) {
		super(view, width, height, true);
		contentView = view;
		setBackgroundDrawable(new BitmapDrawable());

		// These hooks run inside the super constructor, before subclass field initializers, so an
		// initializer would overwrite anything they set.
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
