/*
 * Pull-to-refresh header that animates a car. While pulling, the car slides from the left edge
 * toward the centre in step with the pull progress. On refresh it sits centred with a second image
 * while a moving background runs behind it, and hideCar drives it off to the right. showResetState
 * puts the car back at the left edge and stops the background. The constructor looks up the views,
 * resets them and sizes the content to the screen width.
 */
package com.mivaro.mobile.psc.common.custom.view.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.ucwv.view.MovingBackgroundView;

/**
 * 下拉刷新，刷新动画，开车
 */
public class PullToRefreshCarHeaderLayout extends LoadingLayout {

    static final Interpolator LINEAR = new LinearInterpolator();

    private LinearLayout headerContent;
    private TextView hintText;

    private View carFrame;
    private MovingBackgroundView movingBackground;
    private ImageView carImage;

    public PullToRefreshCarHeaderLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        headerContent = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        carFrame = findViewById(R.id.fl_ptr_car);
        movingBackground = (MovingBackgroundView) findViewById(R.id.mbv_ptr_car);
        carImage = (ImageView) findViewById(R.id.iv_ptr_car);
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        // Runs only after every view field is assigned, since it touches carImage and
        // movingBackground, and before the layout is resized.
        showResetState();
        adjustLayoutSize();

    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context)
                .inflate(R.layout.pull_to_refresh_header2, null);
        return container;
    }

    @Override
    public int getContentSize() {
        // Falls back to 60dp, for example 180 px at density 3.0, until the content view reports a
        // non-zero measured height.
        int result = (int) (getResources().getDisplayMetrics().density * 60);
        if (headerContent != null && headerContent.getHeight() != 0) {
            result = headerContent.getHeight();
        }
        return result;
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void showResetState() {
        // Clearing the animation and the translation undoes both the pull offset and any slide
        // from hideCar, so the car starts again at the left.
        carImage.clearAnimation();
        carImage.setTranslationX(0);
        carImage.setImageResource(R.mipmap.bg_ptr_car1);
        movingBackground.stop();
        movingBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showReleaseState() {
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    public void hideCar() {
        movingBackground.stop();
        movingBackground.setVisibility(View.INVISIBLE);

        // Slides the car right by the header's full width over 200 ms, which carries it past the
        // right edge.
        carImage.animate().translationX(getWidth()).setDuration(200L).start();
    }

    @Override
    public void showPullState() {
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onRefreshing() {
        movingBackground.setVisibility(View.VISIBLE);
        movingBackground.start();

        // Subtraction binds tighter than the shift, so this is (header width - car width) / 2,
        // which centres the car. A 1080 px header and a 200 px car give 440.
        int carTranlationX = getWidth() - carImage.getWidth() >> 1;
        carImage.setTranslationX(carTranlationX);
        carImage.setImageResource(R.mipmap.bg_ptr_car2);

        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public void onPullProgress(float percent) {
        // Uses the same centre offset scaled by the pull percent. With 1080 and 200, a percent of
        // 0.5 puts the car at 220, and a percent of 1 lands where onRefreshing places it.
        float curTranlationX = (getWidth() - carImage.getWidth() >> 1) * percent;
        carImage.setTranslationX(curTranlationX);
    }

    private void adjustLayoutSize() {
        // Makes the content a square as wide as the screen. The moving background gets two fifths
        // of that width, at a 260:91 width-to-height ratio, centred horizontally. With integer
        // maths, 1080 px gives 432 by 151.
        int bgWidth = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(bgWidth, bgWidth);
        headerContent.setLayoutParams(bgParams);

        int frameWidth = (bgWidth << 1) / 5;
        int frameHeigth = frameWidth * 91 / 260;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frameWidth,
                frameHeigth);
        frameParams.gravity = Gravity.CENTER_HORIZONTAL;
        movingBackground.setLayoutParams(frameParams);
    }
}
