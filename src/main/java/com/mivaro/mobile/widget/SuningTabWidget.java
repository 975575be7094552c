/*
 * TabWidget whose focus-change handling catches and discards any Exception thrown by the parent
 * class's handler.
 */
package com.mivaro.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

public class SuningTabWidget extends TabWidget {

	public SuningTabWidget(Context context) {
		super(context);
	}

	public SuningTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuningTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 忽略父类处理焦点变化时抛出的异常
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		try {
			// Caught exceptions are not logged, so failures here leave no trace.
			super.onFocusChange(v, hasFocus);
		} catch (Exception e) {

		}
	}
}
