/*
 * Builds the header shown while refreshing, with the same lion animation as the footer: the head
 * turns with the pull and spins during a refresh, and the hint text and mouth image follow each
 * state. Unlike the footer, its views are looked up in the constructor after the base constructor
 * returns. The inflated layout must be attached to this view by then, or the lookups return null
 * and onReset fails.
 */
package com.mivaro.mobile.lsy.base.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.lsy.base.R;

public class RotateLoadingLayout extends LoadingLayout {
	/**
	 * Same rule as the footer: the measured content height, or a 60 dp fallback.
	 */
	@Override
	public int getContentHeight () {
		if(contentLayout != null) {
			return contentLayout.getMeasuredHeight();
		} else {
			return (int) (60 * getResources().getDisplayMetrics().density);
		}
	}

	/**
	 * Sums the two inner views' heights and margins; a sum of 0, before layout or with neither
	 * view found, falls back to 60 dp. The casts need LinearLayout params.
	 */
	public int computeContentHeight() {
		View lionrl = this.findViewById(R.id.lionrl);
		View rlContent = this.findViewById(R.id.rl_content);
		int result = 0;
		if(lionrl != null) {
			result += lionrl.getHeight();
			result += ((LinearLayout.LayoutParams) lionrl.getLayoutParams()).topMargin;
		}
		if(rlContent != null) {
			result += rlContent.getHeight();
			result += ((LinearLayout.LayoutParams) rlContent.getLayoutParams()).topMargin;
			result += ((LinearLayout.LayoutParams) rlContent.getLayoutParams()).bottomMargin;
		}
		if(result == 0) {
			result = (int) (60 * getResources().getDisplayMetrics().density);
		}
		return result;
	}

	private LinearLayout contentLayout;

	private ImageView lionHead;
	private ImageView lionOpen;

	private RotateAnimation rotateAnimation;

	private TextView hintText;

	private boolean refreshing;

	public RotateLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
		lionHead = (ImageView) findViewById(R.id.lion_head);
		lionOpen = (ImageView) findViewById(R.id.lion_open);

		// 特效设置,动画实例化且为一次性
		rotateAnimation = new RotateAnimation(0f + 720f, 360f - 360f,
				Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		// 旋转匀速运动
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// 旋转时间
		rotateAnimation.setDuration(3000);
		// 旋转次数
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// 重复模式
		rotateAnimation.setRepeatMode(Animation.RESTART);

		hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
		// Sets the reset text and open mouth first, then the square content size.
		onReset();
		setSquareContentSize();
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View container = LayoutInflater.from(context).inflate(
				R.layout.lsy_base_pull_to_refresh_header_home, null);
		return container;
	}

	@Override
	protected void onPrepareReset() {
		lionHead.clearAnimation();
	}

	@Override
	protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onReset() {
		hintText.setText(com.mivaro.mobile.ucwv.R.string.pull_to_refresh_header_hint_normal);
		lionOpen.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_open);
		refreshing = false;
	}

	@Override
	protected void onReleaseToRefresh() {
		hintText.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onPullToRefresh() {
		hintText.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onRefreshing() {
		// The spin runs until onPrepareReset clears it, and the refreshing flag keeps onPull from
		// setting the rotation meanwhile.
		lionHead.startAnimation(rotateAnimation);
		lionOpen.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_close);
		hintText.setText(R.string.pull_to_refresh_header_hint_loading);
		refreshing = true;

	}

	@Override
	public void onPull(float scale) {
		// Rotation is 720 degrees times the pull scale, so a scale of 0.25 gives 180.
		if (!refreshing) {
			float smoothScale = scale * 720f;
			lionHead.setRotation(smoothScale);
		}
	}

	/**
	 * Forces the content to a square of screen width, using FrameLayout params.
	 */
	protected void setSquareContentSize() {
		int width = getResources().getDisplayMetrics().widthPixels;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
		contentLayout.setLayoutParams(lp);
	}
}
