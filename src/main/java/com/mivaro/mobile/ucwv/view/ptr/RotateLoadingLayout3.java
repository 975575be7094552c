/*
 * Shows a frame-animation pull header with a tip text and an image. The tip switches between the
 * pull and release prompts, and the image's animation plays only during refresh. The views are
 * captured in createLoadingView rather than in an init method, and the header height is a fixed
 * dimension resource.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.ucwv.R;

/**
 * 下拉刷新头布局
 *
 *
 */
public class RotateLoadingLayout3 extends LoadingLayout {
	
	/**
	 * Assigned in createLoadingView, which every state callback below relies on having run.
	 */
	TextView tvTip;
	ImageView ivYouth;
	AnimationDrawable animationDrawable;

	public RotateLoadingLayout3(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RotateLoadingLayout3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateLoadingLayout3(Context context) {
		super(context);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ucwv_pull_to_refresh_header4, null);
		tvTip = (TextView) view.findViewById(R.id.pull_to_refresh_text);
		ivYouth = (ImageView) view.findViewById(R.id.youth_ref_img);
		// The cast requires the image's drawable in the layout to be an AnimationDrawable; any
		// other drawable type throws here.
		animationDrawable = (AnimationDrawable) ivYouth.getDrawable();
		return view;
	}

	@Override
	public int getContentHeight() {
		// The height is fixed by a dimension resource, unlike the other headers, which measure
		// their container.
		return getResources().getDimensionPixelSize(R.dimen.ucwv_youth_loading_header_height);
	}

	@Override
	public void onPull(float scale) {
		super.onPull(scale);
	}

	@Override
	protected void onPrepareReset() {
		super.onPrepareReset();
	}

	@Override
	protected void onReset() {
		super.onReset();
		ivYouth.setVisibility(View.VISIBLE);
		ivYouth.clearAnimation();
		animationDrawable.stop();
	}

	@Override
	protected void onPullToRefresh() {
		super.onPullToRefresh();
		// The prompts are literal strings here and in onReleaseToRefresh, not string resources.
		tvTip.setText("下拉刷新");
	}

	@Override
	protected void onReleaseToRefresh() {
		super.onReleaseToRefresh();
		tvTip.setText("松开刷新");
	}

	@Override
	protected void onRefreshing() {
		super.onRefreshing();
		// The frame animation starts only here. onReset clears view animations and stops
		// this drawable.
		animationDrawable.start();
	}

}
