/*
 * Pull-to-refresh header whose visible part is an inflated container that starts at height 0 and
 * grows through setHeaderHeight. setState moves between 0 (normal), 1 (ready to refresh) and 2
 * (refreshing). Each change swaps the arrow and the progress bar, flips the arrow, and changes the
 * hint text and image; entering state 2 also starts the loading image spinning. The spin keeps
 * running after leaving state 2 until stopLoading clears it. setLoadingRotation can also turn the
 * loading image directly through its image matrix.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * 类描述 下拉刷新自定义头部
 */
public class XListViewHeader extends LinearLayout {

    public ImageView loadingImage, lionImage;
    private LinearLayout headerContainer;
    /**
     * Current state; it starts at 0, so an initial setState(0) does nothing.
     */
    private int state = 0;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;

    private final int animDuration = 180;

    private Animation flipUpAnimation, flipDownAnimation;
    private RotateAnimation loadingAnimation;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 方法简述 初始化VIEW
     */
    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(headerContainer, lp);
        // Bottom gravity keeps the header content pinned to the bottom edge as the container
        // grows.
        setGravity(Gravity.BOTTOM);

        // findViewById on this layout finds these views because the container was already added.
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(animDuration);
        // fillAfter keeps the arrow pointing up after the 180 ms flip instead of snapping back.
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(animDuration);
        flipDownAnimation.setFillAfter(true);

        loadingImage = (ImageView) findViewById(R.id.ig1);
        lionImage = (ImageView) findViewById(R.id.ig2);

        // One full turn per second, linear, repeated without end.
        loadingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
        loadingAnimation.setRepeatMode(RotateAnimation.INFINITE);
    }

    /**
     * 方法简述 设置下拉刷新状态（0 普通，1 准备刷新，2 刷新中）
     */
    public void setState(int newState) {
        // A repeated call with the same state is ignored, so animations are not restarted.
        if (newState == state)
            return;

        // Only refreshing hides the arrow and shows the progress bar; states 0 and 1 bring the
        // arrow back.
        if (newState == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // E.g. the sequence 0→1→2→0 flips the arrow up with the ready hint, then hides it and
        // spins the loading image with the loading hint, then shows the arrow again with the
        // normal hint.
        switch (newState) {
            case 0:
                lionImage.setImageResource(R.drawable.lion_open);
                // Coming from ready, the arrow flips back down; coming from refreshing, its
                // animation is just cleared.
                if (state == 1) {
                    arrowImage.startAnimation(flipDownAnimation);
                }
                if (state == 2) {
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case 1:
                lionImage.setImageResource(R.drawable.lion_close);
                if (state != 1) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnimation);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case 2:
                lionImage.setImageResource(R.drawable.lion_close);
                // Later states do not stop this spin; stopLoading must be called for that.
                loadingImage.startAnimation(loadingAnimation);
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
        }

        // Recorded last, so the checks above compare against the previous state.
        state = newState;
    }

    /**
     * 方法简述 设置下拉刷新VIEW高度
     */
    public void setHeaderHeight(int height) {
        // Negative heights clamp to 0; e.g. -20 collapses the header fully.
        if (height < 0)
            height = 0;

        LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    /**
     * 方法简述 获取下拉刷新VIEW可见高度
     */
    public int getVisibleHeight() {
        // Returns the height from the last layout pass, so right after setHeaderHeight it may
        // still report the old value until layout runs.
        return headerContainer.getHeight();
    }

    /**
     * 方法简述 设置loading图片旋转
     */
    public void setLoadingRotation(final float rotation) {

        // Posted so that measured sizes exist when it runs. The rotation is in degrees around the
        // image's center; e.g. a 60×40 image turns about (30, 20).
        post(new Runnable() {
            @Override
            public void run() {
                int centerX = loadingImage.getMeasuredWidth();
                int centerY = loadingImage.getMeasuredHeight();
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation, centerX >> 1, centerY >> 1);
                loadingImage.setImageMatrix(matrix);
                loadingImage.requestLayout();
            }
        });
    }

    /**
     * 方法简述 结束loading转动效果
     */
    public void stopLoading() {
        // Only stops the loadingAnimation spin; the state and hint stay unchanged.
        loadingImage.clearAnimation();
    }

}
