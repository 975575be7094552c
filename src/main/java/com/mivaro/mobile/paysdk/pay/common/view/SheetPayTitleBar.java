/*
 * Title bar for sheet pay screens that inflates a fixed-height layout with a title, a left image
 * button and a right text button. Taps on either button go to one listener as action 0 or 1.
 * updateTitle sets all three from resource ids, where reserved values hide a button.
 * setRightBackground turns the right button into a background-only button, and setButtonsClickable
 * enables or blocks both buttons at once.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

/**
 * @ClassName SheetPayTitleBar
 * @Description Sheet 支付栏目标题指示条
 */
public class SheetPayTitleBar extends RelativeLayout implements View.OnClickListener {

	/** 标题文字 **/
	private TextView titleText;
	/** 左侧按钮 **/
	private ImageView closeButton;
	/** 右侧按钮 **/
	private TextView rightText;
	/** 事件回调监听器 **/
	private SheetPayTitleBarListener listener;

	public SheetPayTitleBar(Context context) {
		super(context);
		initView(context);
	}

	public SheetPayTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View titleView = inflater.inflate(R.layout.sheet_pay_titlebar, null);
		// The height is 50dp converted to pixels, so it scales with density. The layout file's own
		// height is not used, because the view was inflated without a parent.
		addView(titleView, LayoutParams.MATCH_PARENT,
				ResourceUtils.dip2px(context, 50f));
		titleText = (TextView) titleView.findViewById(R.id.sheet_pay_title_tv);
		closeButton = (ImageView) titleView
				.findViewById(R.id.sheet_pay_title_iv);
		rightText = (TextView) titleView
				.findViewById(R.id.sheet_pay_title_right);

		closeButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	/**
	 * title and right are string resource ids and icon is a drawable id. Hidden buttons are
	 * INVISIBLE, so they keep their space. For example, updateTitle(t, 1, 1001) shows only the
	 * title, with both buttons blank but still laid out.
	 */
	public void updateTitle(int title, int icon, int right) {
		titleText.setText(title);
		// icon 为 1 时隐藏左侧按钮
		if (icon == 1) {
			closeButton.setVisibility(View.INVISIBLE);
		} else {
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setImageResource(icon);
		}

		// right 为 1001 时隐藏右侧按钮
		if (right == 1001) {
			rightText.setVisibility(View.INVISIBLE);
		} else {
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(right);
		}
	}

	/**
	 * 设置右侧按钮背景
	 * 
	 * @param bg
	 */
	public void setRightBackground(int bg) {
		// Clears the text so only the background shows. A later updateTitle writes text again but
		// keeps this background.
		rightText.setText("");
		rightText.setBackgroundResource(bg);
		rightText.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题栏可点击状态
	 * 
	 * @param request
	 *            请求
	 */
	public void setButtonsClickable(boolean request) {
		// A non-clickable button no longer reaches onClick, so the listener gets no actions while
		// request is false.
		if (request) {
			closeButton.setClickable(true);
			rightText.setClickable(true);
		} else {
			closeButton.setClickable(false);
			rightText.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The close image maps to action 0 and the right text to action 1. Taps that happen before
		// setListener is called are dropped.
		if (id == R.id.sheet_pay_title_iv) {
			if (listener != null) {
				listener.onAction(0);
			}
		} else if (id == R.id.sheet_pay_title_right) {
			if (listener != null) {
				listener.onAction(1);
			}
		}
	}

	public void setListener(SheetPayTitleBarListener listener) {
		this.listener = listener;
	}

	/**
	 * 标题栏点击动作监听
	 */
	public interface SheetPayTitleBarListener {
		/**
		 * @param action 0 为左侧按钮，1 为右侧按钮
		 */
		public void onAction(int action);
	}

	/** Lays the bar out again once its title and buttons are set. */
	public void refresh() {
		// requestLayout schedules a new measure and layout pass, and invalidate schedules a
		// redraw.
		requestLayout();
		invalidate();
	}
}
