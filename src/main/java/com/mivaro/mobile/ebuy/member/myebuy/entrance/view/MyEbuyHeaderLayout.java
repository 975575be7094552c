/*
 * Pull-to-refresh header for a screen: it swaps the hint text as the user pulls, spins a refresh
 * icon, and reports pull distance to an optional HeaderPullListener. RefreshingLayout drives it
 * through its callbacks; onPullToRefresh starts the spin, onRefreshing sets the refreshing flag,
 * onPrepareReset stops the spin and onReset restores the hint and clears the flag. While the flag
 * is set, onPull skips both the text update and the listener call.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.RefreshingLayout;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class MyEbuyHeaderLayout extends RefreshingLayout {

    private HeaderPullListener pullListener;
    private RelativeLayout headView;
    private ImageView imgGiftFloor;
    private ImageView refreshIcon;
    private TextView refreshText;
    private RotateAnimation rotateAnimation;
    private boolean refreshing;
    private boolean extendedHint = false;
    private float pullDistance;

    public MyEbuyHeaderLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Views are looked up by id right after super(context); onReset runs here while pullListener
     * is still null, so only the text and flag are reset.
     */
    private void initViews() {
        headView = (RelativeLayout) findViewById(R.id.head_view);
        imgGiftFloor = (ImageView) findViewById(R.id.img_gift_floor);
        refreshIcon = (ImageView) findViewById(R.id.iv_refresh);

        // Two full turns about the icon's centre every 3000 ms at constant speed (240 degrees per
        // second), repeating until cleared.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        refreshText = (TextView) findViewById(R.id.tv_myebuy_refresh);
        onReset();
        adjustLayoutSize();
    }

    public void setHeaderPullListener(HeaderPullListener listener) {
        this.pullListener = listener;
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return View.inflate(context, R.layout.myebuy_refresh_head, null);
    }

    @Override
    public int getContentHeight() {
        // Falls back to 60 dp while headView is null, e.g. 180 px at density 3.
        return headView != null ? headView.getHeight() : (int) (getResources().getDisplayMetrics().density * 60);
    }

    /**
     * Same pixel value as the pull-distance boundary onPull uses for its release hint.
     */
    public int getRefreshThreshold() {
        return 180;
    }

    @Override
    protected void onPrepareReset() {
        SuningLog.i("MyEbuyHeaderLoadingLayout onPrepareReset");
        // Stops the endless spin started in onPullToRefresh; without this it would keep running.
        refreshIcon.clearAnimation();
    }

    @Override
    protected void onReset() {
        SuningLog.i("MyEbuyHeaderLoadingLayout on reset");
        refreshText.setText(R.string.cpt_ptr_header_hint_normal);
        refreshing = false;
        if (pullListener != null) {
            pullListener.onHeaderReset();
        }
    }

    @Override
    protected void onReleaseToRefresh() {
        refreshText.setText(R.string.cpt_ptr_header_hint_ready);
    }

    @Override
    protected void onPullToRefresh() {
        refreshIcon.startAnimation(rotateAnimation);
        refreshText.setText(R.string.cpt_ptr_header_hint_normal);
    }

    @Override
    protected void onRefreshing() {
        refreshText.setText(R.string.cpt_ptr_header_hint_loading);
        refreshing = true;
    }

    @Override
    public void onPull(float scale) {
        if (!refreshing) {
            // Pull distance in pixels is the content height scaled by the pull fraction; e.g.
            // height 1920 and scale 0.1 give 192, which reaches 180 and shows the
            // release-to-refresh hint.
            pullDistance = getContentHeight() * scale;
            //setting refreshing text
            if (extendedHint) {
                if (pullDistance >= 280) {
                    refreshText.setText(R.string.myebuy_act_myebuy_release_load);
                } else if (pullDistance >= 220) {
                    refreshText.setText(R.string.myebuy_act_myebuy_pull_load);
                } else if (pullDistance >= 180) {
                    refreshText.setText(R.string.myebuy_act_myebuy_release_refresh);
                } else if (pullDistance < 180) {
                    refreshText.setText(R.string.myebuy_act_myebuy_pull_to_refresh);
                }
            } else {
                if (pullDistance >= 180) {
                    refreshText.setText(R.string.myebuy_act_myebuy_release_refresh);
                } else if (pullDistance < 180) {
                    refreshText.setText(R.string.myebuy_act_myebuy_pull_to_refresh);
                }
            }

            //calling listener
            if (null != pullListener) {
                // Receives both the pixel distance and the raw scale, and only while not
                // refreshing.
                pullListener.onHeaderPull(pullDistance, scale);
            }
        }
    }

    private void adjustLayoutSize() {
        // The header container is sized to the full display in pixels, width by height, using
        // FrameLayout parameters.
        int imgWidth = getResources().getDisplayMetrics().widthPixels;
        int imgHeight = getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        headView.setLayoutParams(params);
    }


    /**
     * Implemented by the host screen to follow pull progress and to learn when the header is
     * reset, after each reset's text and flag changes.
     */
    public interface HeaderPullListener {
        public void onHeaderPull(float pullDistance, float scale);

        public void onHeaderReset();
    }
}
