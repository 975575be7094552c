/*
 * Pay button that swaps between a loading layout and a text label. It inflates its layout once and
 * starts in state 2, showing the confirm-pay text.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 等待动画按钮
 */
public class SheetPayLoadingButton extends FrameLayout {

	/** 容器布局 **/
	private LinearLayout buttonLayout;
	private FrameLayout loadingContainer;
	private TextView loadingText;
	private LayoutInflater inflater;
	private View rootView;

	public SheetPayLoadingButton(Context context) {
		super(context);
		initView(context);
	}

	public SheetPayLoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout's root attributes are dropped and addView
		// applies default FrameLayout params.
		rootView = inflater.inflate(R.layout.paysdk_progress_button, null);
		addView(rootView);
		buttonLayout = (LinearLayout) rootView
				.findViewById(R.id.paysdk2_loading_btn_layout);
		loadingText = (TextView) rootView
				.findViewById(R.id.paysdk2_loading_txt_layout);
		loadingContainer = (FrameLayout) rootView
				.findViewById(R.id.paysdk2_loading_container);

		setState(2);
	}

	/**
	 * 设置按钮状态：1 显示加载布局，2 显示确认支付文字，3 显示带协议的确认支付文字
	 */
	public void setState(int state) {
		// State 1 shows the loading layout and hides the label but keeps the label's text. States
		// 2 and 3 set the label text and hide the loading layout, and any other value changes
		// nothing. For example, setState(1) followed by setState(3) hides the loading layout and
		// shows the protocol text.
		switch (state) {
		case 1:
			buttonLayout.setVisibility(VISIBLE);
			loadingText.setVisibility(GONE);
			break;
		case 2:
			loadingText.setText(R.string.paysdk_confrim_pay);
			buttonLayout.setVisibility(GONE);
			loadingText.setVisibility(VISIBLE);
			break;
		case 3:
			loadingText.setText(R.string.paysdk2_confirm_pay_with_protocol);
			buttonLayout.setVisibility(GONE);
			loadingText.setVisibility(VISIBLE);
			break;
		default:
			break;
		}

	}

}
