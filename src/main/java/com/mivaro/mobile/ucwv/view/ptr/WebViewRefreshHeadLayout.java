/*
 * Draws the lion pull header used by the lion-only web view wrapper. The head turns with pull
 * progress, then spins endlessly with a closed face during refresh until the reset begins. The
 * mOnRefreshing flag shared between the callbacks keeps pull updates from overriding the spin. The
 * container spans the screen width at a fixed height, and the refresh trigger adds the head and
 * hint heights.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 下拉刷新头布局
 * 
 */
public class WebViewRefreshHeadLayout extends LoadingLayout {

	/**
	 * One full pull turns the head 720 degrees, and the spin also starts from this angle.
	 */
	private static final float ROTATE_DEGREE = 720;

	private RelativeLayout mHeaderContainer;

	private ImageView mLionHeader;

	private ImageView mLionFace;

	private TextView mHintTextView;

	private boolean mOnRefreshing;

	/**
	 * Reused for every refresh. It runs from 720 to 0 degrees around the head's centre, linearly,
	 * at 3 s per cycle, and repeats until onPrepareReset clears it.
	 */
	private RotateAnimation mRotateAnimation;

	public WebViewRefreshHeadLayout(Context context) {
		super(context);
		init();
	}

	public WebViewRefreshHeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// These lookups expect the base class to have attached the view from createLoadingView.
		mHeaderContainer = (RelativeLayout) findViewById(R.id.ucwv_pull_refresh_header_container);
		mLionHeader = (ImageView) findViewById(R.id.ucwv_img_lion_head);
		mLionFace = (ImageView) findViewById(R.id.ucwv_img_lion_open);

		// 旋转动画
		mRotateAnimation = new RotateAnimation(ROTATE_DEGREE, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setFillAfter(true);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setDuration(3000);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);

		mHintTextView = (TextView) findViewById(R.id.ucwv_tv_lion_header_hint);

		onReset();
		resetHeader();
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		return View.inflate(context, R.layout.ucwv_refresh_header_lion_layout, null);
	}

	@Override
	public int getContentHeight() {
		return mHeaderContainer != null ? mHeaderContainer.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
	}

	public int getRefreshTrigger() {
		// The 120 applies only when the head view is missing; a head that is present but not yet
		// laid out gives 0.
		int trigger1 = 120, trigger2 = 0;
		if (mLionHeader != null) {
			trigger1 = mLionHeader.getHeight();
		}
		if (mHintTextView != null) {
			trigger2 = mHintTextView.getHeight();
		}
		return trigger1 + trigger2;
	}

	@Override
	protected void onPrepareReset() {
		// Only the spin is stopped here. The face and text go back to their idle state in onReset.
		mLionHeader.clearAnimation();
	}

	@Override
	protected void onReset() {
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
		mLionFace.setImageResource(R.drawable.ucwv_lion_open);
		mOnRefreshing = false;
	}

	@Override
	protected void onReleaseToRefresh() {
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onPullToRefresh() {
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onRefreshing() {
		mLionHeader.startAnimation(mRotateAnimation);
		mLionFace.setImageResource(R.drawable.ucwv_lion_close);
		mHintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
		// Freezes onPull so pulling cannot override the spin.
		mOnRefreshing = true;
	}

	@Override
	public void onPull(float currentY) {
		if (!mOnRefreshing) {
			// For example, currentY 0.5 gives 360 degrees.
			mLionHeader.setRotation(ROTATE_DEGREE * currentY);
		}
	}

	private void resetHeader() {
		DisplayMetrics dmMetrics = getResources().getDisplayMetrics();
		int widthPixels = dmMetrics.widthPixels;
		// Unlike the square lion container, the height is fixed by the 224 argument and does not
		// follow the screen width.
		int heightPixels = DimenUtils.dip2px(getContext(), 224);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPixels, heightPixels);
		mHeaderContainer.setLayoutParams(lp);
	}
}
