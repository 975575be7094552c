/*
 * Builds the footer shown while loading more: the lion head turns in step with the pull and spins
 * without stop while a load runs, and the mouth image and hint text follow each state. The views
 * and animation are set up in createLoadingView, which the state callbacks rely on having run. The
 * constructor then puts the layout in RESET. The list container uses computeContentHeight as how
 * far the footer must be pulled before loading.
 */
package com.mivaro.mobile.lsy.base.customview.pulltorefresh;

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
import com.mivaro.mobile.lsy.base.R;

public class RotateLoadingFootLayout extends LoadingLayout {

    private LinearLayout contentLayout;

    private ImageView lionHead;
    private ImageView lionOpen;

    private RotateAnimation rotateAnimation;

    private TextView hintText;

    private boolean refreshing;

    /**
     * Measured height of the content, or 60 dp before the content exists; at density 2 that
     * fallback is 120 px.
     */
    @Override
    public int getContentHeight () {
        if(contentLayout != null) {
            return contentLayout.getMeasuredHeight();
        } else {
            return (int) (60 * getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Adds the laid-out heights and margins of two inner views: 100 px plus a 10 px top margin,
     * and 40 px plus margins of 5 and 5, give 160. Their layout params must be LinearLayout ones
     * for the casts. Before layout, or if neither view exists, the sum is 0 and the 60 dp fallback
     * is used.
     */
    public int computeContentHeight() {
        View lionrl = this.findViewById(R.id.lionrl);
        View rlContent = this.findViewById(R.id.rl_content);
        int result = 0;
        if(lionrl != null) {
            result += lionrl.getHeight();
            result += ((LinearLayout.LayoutParams) lionrl.getLayoutParams()).topMargin;
        }
        if(rlContent != null) {
            result += rlContent.getHeight();
            result += ((LinearLayout.LayoutParams) rlContent.getLayoutParams()).topMargin;
            result += ((LinearLayout.LayoutParams) rlContent.getLayoutParams()).bottomMargin;
        }
        if(result == 0) {
            result = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return result;
    }

    public RotateLoadingFootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInitialState(context);
    }

    private void setInitialState(Context context) {
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.lsy_base_pull_to_refresh_footer_home, null);
        contentLayout = (LinearLayout) container.findViewById(R.id.pull_to_refresh_header_content);
        lionHead = (ImageView) container.findViewById(R.id.lion_head);
        lionOpen = (ImageView) container.findViewById(R.id.lion_open);

        // 特效设置,动画实例化且为一次性
        rotateAnimation = new RotateAnimation(0f + 720f, 360f - 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        // 旋转匀速运动
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // 旋转时间
        rotateAnimation.setDuration(3000);
        // 旋转次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 重复模式
        rotateAnimation.setRepeatMode(Animation.RESTART);

        hintText = (TextView) container
                .findViewById(R.id.pull_to_refresh_header_hint_textview);
        // Starts with the reset text and the open image, then makes the content square.
        onReset();
        setSquareContentSize();
        return container;
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onPrepareReset() {
        // Stops the spin before the reset.
        lionHead.clearAnimation();
    }

    @Override
    protected void onReset() {
        hintText.setText(R.string.pull_to_refresh_header_hint_normal2);
        lionOpen.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_open);
        refreshing = false;
    }

    /**
     * A pull scale of 0.5 turns the head 360 degrees. While refreshing this is skipped so it does
     * not fight the running spin.
     */
    @Override
    public void onPull(float scale) {
        if (!refreshing) {
            float smoothScale = scale * 720f;
            lionHead.setRotation(smoothScale);
        }
    }

    @Override
    protected void onPullToRefresh() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_normal2);
    }

    @Override
    protected void onReleaseToRefresh() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_from_bottom_release_label);
    }

    @Override
    protected void onRefreshing() {
        hintText.setVisibility(View.VISIBLE);
        lionHead.startAnimation(rotateAnimation);
        lionOpen.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_close);
        hintText.setText(R.string.pull_to_refresh_refreshing_label);
        // Makes onPull stop setting the rotation until onReset clears the flag.
        refreshing = true;

    }

    @Override
    protected void onNoMoreData() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.lsy_base_pull_to_refresh_no_more_data);
    }


    /**
     * Replaces the content's layout params with a square as wide as the screen, for example 1080
     * by 1080 px. Its parent must accept FrameLayout params.
     */
    protected void setSquareContentSize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        contentLayout.setLayoutParams(lp);
    }
}
