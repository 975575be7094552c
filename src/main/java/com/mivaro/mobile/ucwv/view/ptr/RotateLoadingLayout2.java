/*
 * Draws a lion pull header. While pulling, the lion head turns in step with pull progress. On
 * refresh it spins continuously with a closed-face image until the reset begins. The mOnRefreshing
 * flag shared by the state callbacks keeps pull updates from overriding the spin. The container is
 * sized to a square of screen width, and the refresh trigger is the summed height of two views
 * looked up by id.
 */
package com.mivaro.mobile.ucwv.view.ptr;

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
import com.mivaro.mobile.ucwv.R;

public class RotateLoadingLayout2 extends LoadingLayout {

    /**
     * Used both as the degrees for a full pull in onPull and as the starting angle of the spin, so
     * one full pull equals two turns.
     */
    private static final float ROTATE_DEGREE = 720;

    private LinearLayout mHeaderContainer;

    private ImageView mLionHeader;

    private ImageView mLionFace;

    private TextView mHintTextView;
    
    private boolean mOnRefreshing;

    /**
     * Built once in init and reused for each refresh. It runs from 720 to 0 degrees around the
     * head's centre, linearly, at 3 s per cycle, and repeats without end until cleared.
     */
    private RotateAnimation mRotateAnimation;

    public RotateLoadingLayout2(Context context) {
        super(context);
        init();
    }

    public RotateLoadingLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // These lookups expect the view from createLoadingView to already be attached by the base
        // class.
        mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        mLionHeader = (ImageView) findViewById(R.id.lion_head);
        mLionFace = (ImageView) findViewById(R.id.lion_open);

        // 旋转动画
        mRotateAnimation = new RotateAnimation(ROTATE_DEGREE, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        
        mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);

        onReset();
        resetHeader();
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.ucwv_pull_to_refresh_header3, null);
    }

    @Override
    public int getContentHeight() {
        return mHeaderContainer != null ? mHeaderContainer.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }
    
    public int getRefreshTrigger() {
    	// The views are looked up on every call instead of cached. A missing id contributes 0, and
    	// both heights are 0 before layout.
    	View title = findViewById(R.id.iv_title);
    	View content = findViewById(R.id.ll_content);
    	int trigger1 = 0;
    	int trigger2 = 0;
    	if (title != null) {
    		trigger1 = title.getHeight();
    	}
    	if (content != null) {
    		trigger2 = content.getHeight();
    	}
    	return trigger1 + trigger2;
    }

    @Override
    protected void onPrepareReset() {
        // Stops the infinite spin, which would otherwise keep running after the refresh ends.
        mLionHeader.clearAnimation();
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        mHintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
        mLionFace.setImageResource(R.drawable.ucwv_lion_open);
        // Clearing the flag lets onPull rotate the head again.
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
        mOnRefreshing = true;
    }

    @Override
	public void onPull(float currentY) {
    	if (!mOnRefreshing) {
    		// Rotation follows pull progress: currentY 0.25 gives 180 degrees, and 1.0 gives the
    		// full 720.
    		mLionHeader.setRotation(ROTATE_DEGREE * currentY);
    	}
    }

    protected void resetHeader() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Makes the container a square as wide as the screen, for example 1080 by 1080 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPixels, widthPixels);
        mHeaderContainer.setLayoutParams(lp);
    }
}
