/*
 * Holds the views of an order list screen that has five status tabs: all, pay, receive, finish and
 * cancel. Each tab has a layout, a text label and an underline. The constructor looks up every
 * view from the given activity at once, so that activity must already have its content view set,
 * or the lookups return null. selectTab then highlights one tab by position, 0 to 4, by showing
 * its underline and coloring its text.
 */
package com.mivaro.mobile.psc.workbench.miningsales.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.workbench.miningsales.ui.MiningSalesTestActivity;

public class OrderStatusTabHolder {
	/**
	 * The fields are public so the activity can attach listeners and adapters to them directly.
	 */
	public LinearLayout tabLayout;

	public TextView titleView;
	public ImageView backIcon;

	/**
	 * The five text, layout and line groups follow the same tab order that selectTab numbers 0 to
	 * 4.
	 */
	public TextView allText;
	public TextView payText;
	public TextView receiveText;
	public TextView finishText;
	public TextView cancelText;

	public RelativeLayout allLayout;
	public RelativeLayout payLayout;
	public RelativeLayout receiveLayout;
	public RelativeLayout finishLayout;
	public RelativeLayout cancelLayout;
	
	public View allLine;
	public View payLine;
	public View receiveLine;
	public View finishLine;
	public View cancelLine;

	/**
	 * The pager is only looked up here for callers; selectTab does not change its page.
	 */
	public ViewPager viewPager;
	/**
	 * The application context; the colors in selectTab come from the activity's resources instead.
	 */
	public Context context;
	public MiningSalesTestActivity activity;

	public OrderStatusTabHolder(MiningSalesTestActivity activity) {
		this.activity = activity;
		this.context = SuningApplication.getInstance().getApplicationContext();
		// Lookup runs in the constructor, so every view field is set as soon as the holder exists.
		initViews();
	}

	private void initViews() {
		backIcon=(ImageView) activity.findViewById(R.id.head_iv_back);
		titleView=(TextView) activity.findViewById(R.id.mining_sales_result_tv_title);
		tabLayout = (LinearLayout) activity.findViewById(R.id.mining_sales_ll_layout);

		viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
		
		allLine = activity.findViewById(R.id.view_line_all);
		payLine = activity.findViewById(R.id.view_line_pay);
		receiveLine = activity.findViewById(R.id.view_line_receive);
		finishLine = activity.findViewById(R.id.view_line_finish);
		cancelLine = activity.findViewById(R.id.view_line_cancle);
		
		allText = (TextView) activity.findViewById(R.id.tv_order_all);
		payText = (TextView) activity.findViewById(R.id.tv_order_pay);
		receiveText = (TextView) activity.findViewById(R.id.tv_order_receive);
		finishText = (TextView) activity.findViewById(R.id.tv_order_finish);
		cancelText = (TextView) activity.findViewById(R.id.tv_order_cancle);
		
		allLayout = (RelativeLayout) activity.findViewById(R.id.rl_order_all);
		payLayout = (RelativeLayout) activity.findViewById(R.id.rl_order_pay);
		receiveLayout = (RelativeLayout) activity.findViewById(R.id.rl_order_receive);
		finishLayout = (RelativeLayout) activity.findViewById(R.id.rl_order_finish);
		cancelLayout = (RelativeLayout) activity.findViewById(R.id.rl_order_cancle);
	}

	/**
	 * Positions 0 to 4 map to all, pay, receive, finish and cancel; any other value changes
	 * nothing. Exactly one underline is made VISIBLE, and the others become INVISIBLE, which keeps
	 * their layout space. The chosen label gets the FF8A00 color resource and the rest get 444444.
	 * For example, selectTab(2) shows only the receive underline and highlights only the receive
	 * text.
	 */
	public void selectTab(int position) {
		switch (position) {
			// Each case sets all five lines and all five labels, so no earlier highlight is left
			// behind.
			case 0:
				allLine.setVisibility(View.VISIBLE);
				payLine.setVisibility(View.INVISIBLE);
				receiveLine.setVisibility(View.INVISIBLE);
				finishLine.setVisibility(View.INVISIBLE);
				cancelLine.setVisibility(View.INVISIBLE);
				allText.setTextColor(activity.getResources().getColor(R.color.pub_color_FF8A00));
				payText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				receiveText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				finishText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				cancelText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				break;
			case 1:
				allLine.setVisibility(View.INVISIBLE);
				payLine.setVisibility(View.VISIBLE);
				receiveLine.setVisibility(View.INVISIBLE);
				finishLine.setVisibility(View.INVISIBLE);
				cancelLine.setVisibility(View.INVISIBLE);
				allText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				payText.setTextColor(activity.getResources().getColor(R.color.pub_color_FF8A00));
				receiveText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				finishText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				cancelText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				break;
			case 2:
				allLine.setVisibility(View.INVISIBLE);
				payLine.setVisibility(View.INVISIBLE);
				receiveLine.setVisibility(View.VISIBLE);
				finishLine.setVisibility(View.INVISIBLE);
				cancelLine.setVisibility(View.INVISIBLE);
				allText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				payText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				receiveText.setTextColor(activity.getResources().getColor(R.color.pub_color_FF8A00));
				finishText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				cancelText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				break;
			case 3:
				allLine.setVisibility(View.INVISIBLE);
				payLine.setVisibility(View.INVISIBLE);
				receiveLine.setVisibility(View.INVISIBLE);
				finishLine.setVisibility(View.VISIBLE);
				cancelLine.setVisibility(View.INVISIBLE);
				allText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				payText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				receiveText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				finishText.setTextColor(activity.getResources().getColor(R.color.pub_color_FF8A00));
				cancelText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				break;
			case 4:
				allLine.setVisibility(View.INVISIBLE);
				payLine.setVisibility(View.INVISIBLE);
				receiveLine.setVisibility(View.INVISIBLE);
				finishLine.setVisibility(View.INVISIBLE);
				cancelLine.setVisibility(View.VISIBLE);
				allText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				payText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				receiveText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				finishText.setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
				cancelText.setTextColor(activity.getResources().getColor(R.color.pub_color_FF8A00));
				break;
		}
	}
}
