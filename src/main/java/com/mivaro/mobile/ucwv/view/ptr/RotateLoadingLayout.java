/*
 * Draws the car-themed pull header. As the user pulls, a car image slides from the left toward the
 * centre. On refresh it parks in the centre with a different image while a moving background plays
 * behind it, and it drives off to the right before reset. The state callbacks share the
 * mOnRefreshing flag, which stops pull updates from moving the car while a refresh is shown.
 * resetHeader derives the sizes from screen width instead of taking them from the layout.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.view.MovingBackgroundView;

public class RotateLoadingLayout extends LoadingLayout {

    private LinearLayout mHeaderContainer;

    private View mCarBackFront;

    private MovingBackgroundView mCarBackground;

    private ImageView mCar;
    private View mCarLayout;

    private View mTitle;

    private TextView mHintTextView;
    
    /**
     * Set in onRefreshing and cleared in onReset. While it is true, onPull leaves the car where
     * onRefreshing put it.
     */
    private boolean mOnRefreshing;

    public RotateLoadingLayout(Context context) {
        super(context);
        init();
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    	// These lookups search the view returned by createLoadingView, so they expect the base
    	// class to have attached it before init runs.
    	mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
    	mCarLayout = findViewById(R.id.fl_ptr_car);
        mCarBackground = (MovingBackgroundView) findViewById(R.id.mbv_ptr_car);
        mCarBackFront = findViewById(R.id.iv_ptr_carbg);
        mCar = (ImageView) findViewById(R.id.iv_ptr_car);
        mHintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        mTitle = findViewById(R.id.iv_ptr_title);

        // Starts in the idle state: the car sits at the left with its first image, and the
        // background is hidden and stopped.
        onReset();
        resetHeader();
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.ucwv_pull_to_refresh_header2, null);
    }

    @Override
    public int getContentHeight() {
        // A found container reports 0 before layout. Only a missing container falls back to 60dp,
        // for example 180 px at density 3.0.
        return mHeaderContainer != null ? mHeaderContainer.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }
    
    /**
     * Sums the heights of the car strip and the hint text. Both are 0 until laid out, so the
     * trigger is 0 before the first layout pass.
     */
    public int getRefreshTrigger() {
    	int trigger1 = 0;
    	int trigger2 = 0;
    	if (mCarLayout != null) {
    		trigger1 = mCarLayout.getHeight();
    	}
    	if (mHintTextView != null) {
    		trigger2 = mHintTextView.getHeight();
    	}
    	return trigger1 + trigger2;
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        mCar.clearAnimation();
        mCar.setTranslationX(0);
        mCar.setImageResource(R.drawable.ucwv_bg_ptr_car1);
        mCarBackground.stop();
        mCarBackground.setVisibility(View.INVISIBLE);
        mCarBackFront.setVisibility(View.INVISIBLE);
        mOnRefreshing = false;
    }

    @Override
    protected void onReleaseToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onPrepareReset() {
        mCarBackground.stop();
        mCarBackground.setVisibility(View.INVISIBLE);
        mCarBackFront.setVisibility(View.INVISIBLE);
        // Sends the car off to the right over 200 ms. onReset later sets its translation back to
        // 0.
        mCar.animate().translationX(getWidth()).setDuration(200).start();
    }

    @Override
    protected void onPullToRefresh() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        // The title reappears only while the car strip is shown, so hiding the car through
        // setCarVisibility keeps the title hidden too.
        if (mCarLayout.getVisibility() == View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefreshing() {
        mCarBackFront.setVisibility(View.VISIBLE);
        mCarBackground.setVisibility(View.VISIBLE);
        mCarBackground.start();
        // Centres the car: with a 1080 px header and a 200 px car, (1080 - 200) >> 1 = 440.
        int x = (getWidth() - mCar.getWidth()) >> 1;
        mCar.setTranslationX(x);
        mCar.setImageResource(R.drawable.ucwv_bg_ptr_car2);
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
        mOnRefreshing = true;
    }

    @Override
    public void onPull(float currentY) {
    	if (!mOnRefreshing) {
    		// The car moves in proportion to pull progress, capped at the centre. With maxOffset
    		// 440, currentY 0.5 gives 220, and currentY 1.5 would give 660, which is clamped to
    		// 440.
    		int maxOffset = (getWidth() - mCar.getWidth()) >> 1;
    		float translation = maxOffset * currentY;
    		if (translation > maxOffset) {
    			translation = maxOffset;
    		}
    		mCar.setTranslationX(translation);
    	}
    }

    protected void resetHeader() {
        setCarVisibility(View.VISIBLE);
        mHeaderContainer.setBackgroundDrawable(null);
        // The container becomes a square as wide as the screen. The car strip is two fifths of
        // that width with a 260:91 aspect, so 1080 px gives a width of 432 and a height of
        // 432*91/260 = 151 after integer division.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPixels, widthPixels);
        mHeaderContainer.setLayoutParams(lp);
        int width = widthPixels * 2 / 5;
        int height = width * 91 / 260;
        lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mCarBackground.setLayoutParams(lp);
        lp = new  FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mCarBackFront.setLayoutParams(lp);
        // The strip holding the car and background spans the full width at the same height as the
        // background.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mCarLayout.setLayoutParams(ll);
    }

    protected void setCarVisibility(int visibility) {
        mTitle.setVisibility(visibility);
        mCarLayout.setVisibility(visibility);
    }

    /**
     * Any background set here is cleared whenever resetHeader runs again.
     */
    @SuppressWarnings("deprecation")
	protected void setHeaderContainerBackground(Drawable drawable) {
        mHeaderContainer.setBackgroundDrawable(drawable);
    }
}
