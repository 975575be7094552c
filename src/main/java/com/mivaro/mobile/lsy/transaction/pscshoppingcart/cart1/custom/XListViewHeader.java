/*
 * Pull-to-refresh header whose visible height is the layout height of an inner container;
 * setVisibleHeight writes that height and clamps it at 0. setState swaps the arrow for a spinner
 * while refreshing, changes the hint text, and animates the arrow between pointing down and
 * pointing up. In the idle state, setPullDistance turns the arrow in step with the pull.
 * onRefreshComplete returns the header to idle with the arrow unrotated.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.lsy.transaction.R;

/**
 * 下拉刷新的头部：可见高度随手指拉动变化，状态 0 下拉刷新、1 松开刷新、2 刷新中
 */
public class XListViewHeader extends LinearLayout {
    private static final int ANIM_DURATION = 180;

    private LinearLayout container;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private int state = 0;
    private Animation flipUpAnimation;
    private Animation flipDownAnimation;

    public XListViewHeader(Context context) {
        super(context);
        // 初始时头部高度为 0，拉动后才露出
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lsy_transaction_xlistview_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        // Both rotations are built once; fillAfter holds the arrow at the end angle, so the up
        // animation leaves it at -180 degrees and the down animation brings it back to 0.
        flipUpAnimation = rotation(0, -180);
        flipDownAnimation = rotation(-180, 0);
    }

    private Animation rotation(float from, float to) {
        Animation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public void setState(int newState) {
        // Repeating the current state does nothing, so repeated calls during a drag do not restart
        // an animation.
        if (newState == state) {
            return;
        }
        if (newState == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            hintText.setText(R.string.lsy_transaction_xlistview_header_hint_loading);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (newState == 1) {
                arrowImage.clearAnimation();
                // Clears any turn left by setPullDistance so the up animation starts from an
                // unrotated arrow.
                arrowImage.setRotation(0);
                arrowImage.startAnimation(flipUpAnimation);
                hintText.setText(R.string.lsy_transaction_xlistview_header_hint_ready);
            } else {
                // The down animation plays only when leaving the ready state, where the arrow
                // points up; in any other case the animation is just cleared.
                if (state == 1) {
                    arrowImage.startAnimation(flipDownAnimation);
                } else {
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.lsy_transaction_xlistview_header_hint_normal);
            }
        }
        state = newState;
    }

    /**
     * 拉动的距离：箭头随之转动，超过头部高度时转到朝上
     */
    public void setPullDistance(float distance) {
        if (state == 0 && getChildCount() > 0) {
            // The height of the container's first child counts as the full pull, with a floor of 1
            // so the division is never by zero. Example: with height 60, a distance of 30 turns
            // the arrow to -90 degrees, and a distance of 90 is capped at -180.
            float height = Math.max(1, container.getChildAt(0).getHeight());
            arrowImage.setRotation(-180 * Math.min(1f, distance / height));
        }
    }

    /**
     * 刷新结束：回到下拉刷新的状态
     */
    public void onRefreshComplete() {
        setState(0);
        // The rotation is reset separately because setState returns early when the header is
        // already idle.
        arrowImage.setRotation(0);
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }
}
