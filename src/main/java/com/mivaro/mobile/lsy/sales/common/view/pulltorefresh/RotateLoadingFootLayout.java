/*
 * Footer loading layout drawn as a lion whose head spins while a load runs, with a hint text that
 * tracks the pull state. createLoadingView inflates the footer, builds an endless rotation and
 * puts the view into its reset look. The base LoadingLayout then calls the state callbacks as the
 * pull goes on. While pulling, the head turns in proportion to the pull scale. Once onRefreshing
 * starts the animation, pull updates stop turning the head until onReset. getLoadTrigger tells the
 * owning list how far the footer must be pulled to start a load.
 */
package com.mivaro.mobile.lsy.sales.common.view.pulltorefresh;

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

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.lsy.sales.R;

public class RotateLoadingFootLayout extends LoadingLayout {

    /**
     * Serves both as the rotation at a full pull (scale 1) and as the animation's start angle,
     * which turns back to 0 on each cycle.
     */
    private static final float ROTATE_DEGREE = 720f;

    private LinearLayout mHeaderContainer;
    private RotateAnimation mRotateAnimation;
    private TextView mHintTextView;
    private ImageView mLionFace;
    private ImageView mLionHeader;
    /**
     * True from onRefreshing until onReset. While it is set, onPull leaves the head's rotation to
     * the animation.
     */
    private boolean mOnRefreshing;

    @Override
    public int getContentHeight(){
        // Before createLoadingView runs there is no container, so 60dp in pixels is used instead;
        // at density 2 that is 120.
        return mHeaderContainer != null ? mHeaderContainer.getMeasuredHeight() : (int) (getResources().getDisplayMetrics().density * 60);
    }

    public int getLoadTrigger(){
        // Adds the lion area's height and top margin to the text area's height and both margins.
        // For example, 100 + 10 and 40 + 8 + 8 give 166. Both views must carry LinearLayout params
        // for the casts.
        int heightShowMoreHeader = 0;
        //狮子的高度
        View view = findViewById(R.id.lionrl);
        View contentView = findViewById(R.id.rl_content);
        if(view != null){
            heightShowMoreHeader += view.getHeight();
            heightShowMoreHeader += ((LinearLayout.LayoutParams)view.getLayoutParams()).topMargin;
        }
        //文字
        if(contentView != null){
            heightShowMoreHeader += contentView.getHeight();
            heightShowMoreHeader += ((LinearLayout.LayoutParams)contentView.getLayoutParams()).topMargin;
            heightShowMoreHeader += ((LinearLayout.LayoutParams)contentView.getLayoutParams()).bottomMargin;
        }
        // A zero sum, as before layout or when neither view exists, falls back to 60dp.
        return heightShowMoreHeader == 0 ? (int) (getResources().getDisplayMetrics().density * 60): heightShowMoreHeader;
    }

    public RotateLoadingFootLayout(Context context) {
        super(context);
        init(context);
    }

    public RotateLoadingFootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setState(State.RESET);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View container = LayoutInflater.from(context).inflate(R.layout.lsy_sales_pull_to_refresh_footer_home, null);
        mHeaderContainer = (LinearLayout) container.findViewById(R.id.pull_to_refresh_header_content);
        mLionHeader = (ImageView) container.findViewById(R.id.lion_head);
        mLionFace = (ImageView) container.findViewById(R.id.lion_open);

        // Turns from 720 back to 0 degrees around the view's centre every 3 seconds, restarting
        // without end. The linear interpolator keeps the speed steady.
        mRotateAnimation = new RotateAnimation(ROTATE_DEGREE, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(3000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        mHintTextView = (TextView) container.findViewById(R.id.pull_to_refresh_header_hint_textview);
        // Sets the normal hint and open face before first display, which needs the fields above to
        // be assigned already.
        onReset();
        resetHeader();
        return container;
    }

    @Override
    public void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void onPrepareReset() {
        // Stops the endless spin started in onRefreshing; onReset then restores the text and face.
        mLionHeader.clearAnimation();
    }

    @Override
    public void onReset() {
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_header_hint_normal2);
        mLionFace.setImageResource(R.drawable.ucwv_lion_open);
        mOnRefreshing = false;
    }

    @Override
    public void onPull(float scale) {
        if(!mOnRefreshing){
            // For example, a scale of 0.25 turns the head 180 degrees.
            mLionHeader.setRotation(ROTATE_DEGREE * scale);
        }
    }

    @Override
    public void onPullToRefresh() {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_header_hint_normal2);
    }

    @Override
    public void onReleaseToRefresh() {
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_from_bottom_release_label);
    }

    @Override
    public void onRefreshing() {
        mHintTextView.setVisibility(VISIBLE);
        // The animation repeats until onPrepareReset clears it. The flag set below stops onPull
        // from fighting it.
        mLionHeader.startAnimation(mRotateAnimation);
        mLionFace.setImageResource(R.drawable.ucwv_lion_close);
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_refreshing_label);
        mOnRefreshing = true;
    }

    @Override
    public void onNoMoreData(){
        mHintTextView.setVisibility(VISIBLE);
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_no_more_data);
    }

    public void resetHeader() {
        // Makes the content container a square as wide as the screen, so a 1080-pixel-wide display
        // gives 1080 by 1080. The FrameLayout params suit a FrameLayout parent.
        final int width = getResources().getDisplayMetrics().widthPixels;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        mHeaderContainer.setLayoutParams(params);
    }

}
