/*
 * Pull-to-refresh header built around a car image that the overridden state hooks move. Pulling
 * slides the car right toward the centre, and refreshing centres it over a moving background and
 * swaps its picture. Preparing to reset drives it off to the right, and reset puts it back. A
 * refreshing flag stops pull-driven movement while a refresh runs. The constructor finds the child
 * views, resets them and sizes them from the screen width.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.psc.R;

public class PullHeaderLayout extends LoadingLayout {
    /** loading layout */
    private LinearLayout contentLayout;
    private View carContainer;
    private View carBackground;
    private MovingBackgroundView movingBackground;
    private ImageView carImage;
    private TextView hintView;
    private View titleView;

    /** indicate is refreshing or not */
    private boolean refreshing;

    public PullHeaderLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Views must be looked up before onReset, which dereferences the car and background views, and
     * before setupLayoutParams, which resizes them. onInit runs last so subclasses see a fully
     * sized header.
     */
    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        carContainer = findViewById(R.id.fl_ptr_car);
        movingBackground = (MovingBackgroundView) findViewById(R.id.mbv_ptr_car);
        carBackground = findViewById(R.id.iv_ptr_carbg);
        carImage = (ImageView) findViewById(R.id.iv_ptr_car);
        hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        titleView = findViewById(R.id.iv_ptr_title);
        onReset();
        setupLayoutParams(); // 设置布局
        onInit();
    }

    protected void onInit() {
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header3, null);
    }

    @Override
    public int getContentHeight() {
        // contentLayout comes from findViewById and may be null; the fallback is 60 dp in pixels,
        // e.g. 180 px at density 3.0.
        if (contentLayout != null) {
            return contentLayout.getHeight();
        }
        return (int) (getResources().getDisplayMetrics().density * 60);
    }

    /**
     * Car row plus hint text height, counting a missing view as 0; ThreeStateHeaderLayout doubles
     * this as its second pull threshold.
     */
    public int getHeaderHeight() {
        return (carContainer != null ? carContainer.getHeight() : 0)
                + (hintView != null ? hintView.getHeight() : 0);
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        // Undoes what onRefreshing and onPrepareReset did: the car returns to translation 0 and
        // its first picture, and the refresh backgrounds are hidden.
        carImage.clearAnimation();
        carImage.setTranslationX(0);
        carImage.setImageResource(R.drawable.bg_ptr_car1);
        movingBackground.stop();
        movingBackground.setVisibility(View.INVISIBLE);
        carBackground.setVisibility(View.INVISIBLE);

        refreshing = false;
    }

    @Override
    protected void onReleaseToRefresh() {
        hintView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onPrepareReset() {
        movingBackground.stop();
        movingBackground.setVisibility(View.INVISIBLE);
        carBackground.setVisibility(View.INVISIBLE);
        // Slides the car one full header width to the right over 200 ms; onReset later snaps it
        // back to translation 0.
        carImage.animate().translationX(getWidth()).setDuration(200).start();
    }

    @Override
    protected void onPullToRefresh() {
        hintView.setText(R.string.pull_to_refresh_header_hint_normal);
        if (carContainer.getVisibility() == View.VISIBLE)
            titleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefreshing() {
        carBackground.setVisibility(View.VISIBLE);
        movingBackground.setVisibility(View.VISIBLE);
        movingBackground.start2();

        // Half the spare width is the translation that centres a car starting at the left edge,
        // e.g. (1080 - 432) >> 1 = 324.
        int transX = (getWidth() - carImage.getWidth()) >> 1;
        carImage.setTranslationX(transX);
        carImage.setImageResource(R.drawable.bg_ptr_car2);
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);

        // refresh state
        refreshing = true;
    }

    @Override
    public void onPull(float scale) {
        // Skipped while refreshing so the centred car stays put.
        if (!refreshing){
            int maxTranX = (getWidth() - carImage.getWidth()) >> 1;
            // Translation is pull scale times the subclass factor, capped at the centre. With a
            // max of 324 and scale 0.5, factor 1 gives 162, while factor 3 gives 486, clamped to
            // 324.
            float transX = maxTranX * scale * getPullFactor();
            transX = transX > maxTranX ? maxTranX : transX;
            carImage.setTranslationX(transX);
        }

    }

    protected float getPullFactor(){
        return 1.0f;
    }

    @SuppressWarnings("deprecation")
    protected void setupLayoutParams() {
        setContentVisibility(View.VISIBLE);
        contentLayout.setBackgroundDrawable(null);

        // The content area is a square as wide as the screen, and the car is two fifths of that
        // width with a 260:91 aspect, e.g. w = 1080 gives 432 by 151 after integer division.
        int w = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(w, w);
        contentLayout.setLayoutParams(contentParams);

        int carW = (2 * w) / 5;
        int carH = ((carW * 91) / 260);

        FrameLayout.LayoutParams movingLp = new FrameLayout.LayoutParams(carW, carH);
        movingLp.gravity = (Gravity.CENTER_HORIZONTAL);
        movingBackground.setLayoutParams(movingLp);

        FrameLayout.LayoutParams carBgLp = new FrameLayout.LayoutParams(carW, carH);
        carBgLp.gravity = Gravity.CENTER_HORIZONTAL;
        carBackground.setLayoutParams(carBgLp);

        LinearLayout.LayoutParams carLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, carH);
        carContainer.setLayoutParams(carLp);
    }

    protected void setContentVisibility(int visibility) {
        titleView.setVisibility(visibility);
        carContainer.setVisibility(visibility);
    }

    protected void setHintText(CharSequence text) {
        hintView.setText(text);
    }

}
