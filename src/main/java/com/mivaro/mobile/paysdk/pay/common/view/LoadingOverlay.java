/*
 * Builds a full-size overlay that holds a loading view and an error view, attaches it to a
 * container found by id in the activity window, and toggles it with show and hide. The constructor
 * inflates both views and calls buildLayout, which stacks them centred; attachOverlay then hides
 * both children. The overlay itself stays visible but empty until show fills it and hide clears
 * it.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

public class LoadingOverlay {

	private RelativeLayout overlay;
	private View loadingView;
	private View errorView;
	private ViewGroup parentView;

	public LoadingOverlay(Activity activity,
			int containerId) {
		loadingView = activity.getLayoutInflater().inflate(
				R.layout.paysdk_loading, null);
		errorView = activity.getLayoutInflater().inflate(
				R.layout.paysdk_loaderror, null);
		// Null when the window has no view with containerId. attachOverlay then skips adding, and
		// show and hide only change a detached view.
		parentView = (ViewGroup) activity.getWindow().findViewById(
				containerId);
		overlay = new RelativeLayout(activity);
		buildLayout();
	}

	/**
	 * 显示等待层
	 */
	public void show() {
		show(null);
	}

	/**
	 * 显示自定义文字的等待层
	 * 
	 * @param text
	 */
	public void show(String text) {
		overlay.setVisibility(View.VISIBLE);
		if (text != null) {
			// The text persists: a later show() with null keeps the last custom text, because
			// nothing resets it.
			TextView textView = ((TextView) loadingView
					.findViewById(R.id.loading_txt));
			textView.setText(text);
		}
		// An empty listener makes the overlay clickable, so taps are consumed here instead of
		// reaching the views beneath it while loading.
		overlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		overlay.setBackgroundResource(R.drawable.paysdk_bg_whole_gray);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载层
	 */
	public void hide() {
		loadingView.setVisibility(View.GONE);
		overlay.setVisibility(View.GONE);
		// Drops the gray background that show applies, so the hidden overlay leaves nothing
		// painted.
		overlay.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * 将此等待层追加到容器中
	 */
	private void attachOverlay() {
		if (parentView != null)
			parentView.addView(overlay, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 组装等待层布局并追加到容器中
	 */
	private void buildLayout() {
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rp.addRule(RelativeLayout.CENTER_IN_PARENT);
		overlay.addView(loadingView, rp);
		// Both children share the same filling, centred params. The error view is added last, so
		// it draws on top whenever it is visible.
		overlay.addView(errorView, rp);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		overlay.setLayoutParams(lp);
		attachOverlay();
	}
}
