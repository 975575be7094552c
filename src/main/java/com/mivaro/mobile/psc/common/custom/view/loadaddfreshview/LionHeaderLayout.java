/*
 * Pull-to-refresh header that looks up its lion image, loading image and hint text, then reacts to
 * the base layout's state callbacks. Pulling rotates the lion image in step with the pull
 * fraction, and each state sets its own hint text. Refreshing swaps the loading image and spins
 * the lion image until reset clears the animation. getTriggerHeight gives list views the pull
 * distance needed for a refresh.
 */
package com.mivaro.mobile.psc.common.custom.view.loadaddfreshview;

import android.content.Context;
import android.graphics.Matrix;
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
import com.mivaro.mobile.psc.R;

public class LionHeaderLayout extends LoadingLayout {

	private LinearLayout contentLayout;
	private FrameLayout lionLayout;
	public ImageView lionImage;
	public ImageView loadingImage;
	private TextView hintText;

	private RotateAnimation rotateAnimation;

	public LionHeaderLayout(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {

		contentLayout = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
		lionLayout = (FrameLayout) findViewById(R.id.lion_layout);
		lionImage = (ImageView) findViewById(R.id.ig1);
		loadingImage = (ImageView) findViewById(R.id.ig2);

		// Makes one full turn per second about the image centre, at constant speed, repeating
		// without end.
		rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.INFINITE);

		hintText = (TextView)findViewById(R.id.pull_to_refresh_header_hint_textview);

		// Clears any animation first, then runs the two empty hooks that subclasses can override.
		onReset();
		onLayoutReady();
		onViewsReady();
	}

	protected void onLayoutReady() {}

	protected void onViewsReady() {
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		View customView = LayoutInflater.from(context).inflate(R.layout.load_add_pull_lion, null);
		return customView;

	}

	@Override
	public int getContentHeight() {
		// Falls back to 60 dp when the content layout is not found, for example 120 px at density
		// 2. Before layout, the found layout reports 0.
		if (contentLayout != null) {
			return contentLayout.getHeight();
		}
		float density = getResources().getDisplayMetrics().density;
		return (int) (60 * density);
	}

	public int getTriggerHeight(){
		int triggerValue = 0;
		int lionHeight = (lionLayout!=null) ? lionLayout.getHeight() : 0;
		int textHeight = (hintText!=null) ? hintText.getHeight() : 0;
		// Lion frame height plus hint text height, for example 80 + 30 = 110 px. A missing view
		// counts as 0, and both heights are 0 before layout.
		triggerValue = lionHeight + textHeight;
		return triggerValue;
	}

	@Override
	protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onReset() {
		lionImage.clearAnimation();
	}

	@Override
	protected void onPrepareReset() {
	}

	@Override
	protected void onPullToRefresh() {
		hintText.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onReleaseToRefresh() {
		hintText.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onRefreshing() {
		hintText.setText(R.string.pull_to_refresh_header_hint_loading);
		loadingImage.setImageResource(R.drawable.lion_close);
		lionImage.startAnimation(rotateAnimation);
	}

	@Override
	public void onPull(float scale) {
		int imgWidth = lionImage.getMeasuredWidth();
		int imgHeight = lionImage.getMeasuredHeight();
		Matrix matrix = new Matrix();
		// The rotation is 180 degrees times scale about the image centre, so a scale of 0.5 turns
		// it 90 degrees. The matrix only shows when the ImageView uses the MATRIX scale type.
		matrix.setRotate(180 * scale, (imgWidth >> 1), (imgHeight >> 1));
		lionImage.setImageMatrix(matrix);
	}

	/**
	 * The text set here stays until the next state change overwrites it.
	 */
	protected void setHintText(CharSequence hint) {
		hintText.setText(hint);
	}

}
