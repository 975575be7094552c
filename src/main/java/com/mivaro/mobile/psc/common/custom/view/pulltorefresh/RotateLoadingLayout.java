/*
 * Header view for a pull-to-refresh list on the base SDK's LoadingLayout, whose layout comes from
 * createLoadingView. init finds the head image, face image and hint text by id and builds an
 * endless spin. onPull turns the head with the pull fraction, onRefreshing starts the spin and
 * sets the loading face and hint, and onReset restores the idle face and hint. The mOnRefreshing
 * flag links these: it keeps onPull from turning the head during a refresh until onReset clears
 * it. onPrepareReset stops the spin.
 */
package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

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
import com.mivaro.mobile.psc.R;

/**
 * Pull-to-refresh header of the psc lists, the partner of RotateLoadingFootLayout: the head image turns with the pull
 * distance and spins without stopping while a refresh runs.
 */
public class RotateLoadingLayout extends LoadingLayout {
    /**
     * Two full turns: a complete pull (fraction 1) turns the head 720 degrees, and each spin cycle
     * runs from 720 back to 0.
     */
    private static final float ROTATE_DEGREE = 720;
    private TextView mHintTextView;
    private LinearLayout mHeaderContainer;
    private ImageView mLionHeader;
    private ImageView mLionFace;
    private boolean mOnRefreshing;
    private RotateAnimation mRotateAnimation;

    public RotateLoadingLayout(Context context) {
        super(context);
        init();
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        mLionHeader = (ImageView) findViewById(R.id.lion_head);
        mLionFace = (ImageView) findViewById(R.id.lion_open);

        // Pivot at the image's own center (0.5, 0.5 relative to self), so the head spins in place;
        // linear speed and RESTART repeats make two even turns every 3000 ms with no pause between
        // cycles.
        mRotateAnimation = new RotateAnimation(ROTATE_DEGREE, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        mHintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);

        // Starts idle (normal hint, open face, not refreshing), then makes the container a
        // screen-wide square.
        onReset();
        resetHeader();
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_home, null);
    }

    @Override
    public int getContentHeight() {
        // Before the container exists, falls back to 60 dp; at density 2.0 that is 120 px.
        return mHeaderContainer != null ? mHeaderContainer.getMeasuredHeight() : (int) (getResources().getDisplayMetrics().density * 60);
    }

    /**
     * Sums the heights and margins of the two views, e.g. 200 px head plus 20 px top margin plus
     * 80 px title plus 10 + 10 px margins gives 320 px; the casts need both views to sit in
     * LinearLayouts.
     */
    public int getTriggerHeight() {
        int triggerDistance = 0;
        View lionView = findViewById(R.id.lionrl);
        View titleView = findViewById(R.id.rl_content);
        if (null != lionView) {
            triggerDistance += lionView.getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lionView.getLayoutParams();
            triggerDistance += params.topMargin;
        }
        if (null != titleView) {
            triggerDistance += titleView.getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            triggerDistance += params.topMargin;
            triggerDistance += params.bottomMargin;
        }

        // A sum of 0, as before the views are laid out or when neither id is found, gives the same
        // 60 dp fallback.
        return 0 == triggerDistance ? (int) (getResources().getDisplayMetrics().density * 60) : triggerDistance;
    }

    @Override
    public void onPrepareReset() {
        mLionHeader.clearAnimation();
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void onReset() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        mLionFace.setImageResource(R.drawable.ucwv_lion_open);
        mOnRefreshing = false;
    }

    @Override
    public void onReleaseToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    public void onPullToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onRefreshing() {
        mLionHeader.startAnimation(mRotateAnimation);
        mLionFace.setImageResource(R.drawable.ucwv_lion_close);
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
        mOnRefreshing = true;
    }

    /**
     * Rotation is 720 times the fraction, e.g. 0.25 gives 180 degrees; skipped while refreshing so
     * the pull no longer sets the head's angle until onReset.
     */
    @Override
    public void onPull(float fractal) {
        if (!mOnRefreshing) {
            mLionHeader.setRotation(ROTATE_DEGREE * fractal);
        }
    }

    public void resetHeader() {
        int width = getResources().getDisplayMetrics().widthPixels;

        // Width used for both sides, so a 1080 px wide screen gives a 1080 by 1080 container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        mHeaderContainer.setLayoutParams(lp);
    }
}
