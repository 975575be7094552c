/*
 * Header indicator for pulling down to refresh, with a head image that turns with the pull, an
 * open/closed image and a hint text, all driven by LoadingLayout state callbacks.
 * createLoadingView only inflates the layout. The constructor then looks up the views with
 * findViewById, configures the spin, resets the texts and makes the content square. The refreshing
 * flag is set in onRefreshing and cleared in onReset, and it keeps onPull from changing the
 * rotation during the spin.
 */
package com.mivaro.mobile.lsy.order.custom.pulltorefresh;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.lsy.base.R;

public class RotateLoadingLayout extends LoadingLayout {

    /**
     * Robust patch hook checked at the top of each method; when a patch reports isSupported, its
     * result replaces the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private RotateAnimation rotateAnimation;// 刷新动画
    private LinearLayout contentLayout;// 动画容器
    private ImageView headImage;
    private ImageView openImage;
    private TextView hintText;// 手势提示
    private boolean refreshing;// 是否正在加载

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // findViewById searches this layout's own children, so the view from createLoadingView
        // must already be attached when the constructor body runs. Otherwise the fields stay null
        // and onReset throws.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        headImage = (ImageView) findViewById(R.id.lion_head);
        openImage = (ImageView) findViewById(R.id.lion_open);
        // Two counter-clockwise turns, from 720 to 0 degrees, about the centre every 3000 ms,
        // linear and repeating until onPrepareReset clears it.
        rotateAnimation = new RotateAnimation(720, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        // Must follow the lookups above: onReset uses hintText and openImage, and updateLayoutSize
        // uses contentLayout.
        onReset();
        updateLayoutSize();
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 16451, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so the XML root's layout params are dropped and attaching the
        // view is left to the caller.
        return LayoutInflater.from(context).inflate(R.layout.lsy_base_pull_to_refresh_header_home, null);
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16452, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Measured height is 0 before the first measure pass. The 60 dp fallback, 180 px at
        // density 3.0, covers only a missing contentLayout.
        if (contentLayout != null) {
            return contentLayout.getMeasuredHeight();
        } else {
            return (int) (getResources().getDisplayMetrics().density * 60);

        }
    }

    /**
     * 获取下拉头的高度
     */
    public int getHeaderHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16453, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Adds the lion block's height and top margin to the text block's height and both vertical
        // margins, e.g. 300 + 20 + 80 + 10 + 10 = 420 px. Both views need LinearLayout params, or
        // the casts fail.
        int headerHeight = 0;
        View rll = findViewById(R.id.lionrl);
        View mPullToLoadTextContainer = findViewById(R.id.rl_content);
        if (rll != null) {
            headerHeight += rll.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rll.getLayoutParams();
            headerHeight += layoutParams.topMargin;
        }

        if (mPullToLoadTextContainer != null) {
            headerHeight += mPullToLoadTextContainer.getHeight();
            LinearLayout.LayoutParams mTextParams = (LinearLayout.LayoutParams) mPullToLoadTextContainer.getLayoutParams();
            headerHeight += (mTextParams.topMargin + mTextParams.bottomMargin);
        }
        // A zero sum, such as when neither view is found, falls back to 60 dp.
        if (headerHeight == 0) {
            headerHeight = (int) (getResources().getDisplayMetrics().density * 60);
        }

        return headerHeight;

    }

    @Override
    public void onPrepareReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the spin started in onRefreshing.
        headImage.clearAnimation();
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        if (PatchProxy.proxy(new Object[]{curState, oldState}, this, patchRedirect, false, 16455, new Class[]{ILoadingLayout.State.class, ILoadingLayout.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStateChanged(curState, oldState);
    }


    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns to the pull hint and the open image, and lets onPull rotate the head again.
        hintText.setText(com.mivaro.mobile.ucwv.R.string.pull_to_refresh_header_hint_normal);
        openImage.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_open);
        refreshing = false;
    }

    @Override
    public void onReleaseToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the footer, the hint visibility is not touched here; only its text changes.
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    public void onPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the spin and shows the closed image; onReset switches back to the open one.
        headImage.startAnimation(rotateAnimation);
        openImage.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_close);
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
        refreshing = true;

    }


    @Override
    public void onPull(float scale) {
        if (PatchProxy.proxy(new Object[]{scale}, this, patchRedirect, false, 16460, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rotation follows the pull linearly, e.g. scale 0.5 gives 360 degrees. It is ignored
        // while refreshing so the spin is not overwritten.
        if (!refreshing) {
            headImage.setRotation(720 * scale);

        }
    }

    /**
     * 初始化内容大小
     */
    public void updateLayoutSize() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Square with the screen width on each side, e.g. 1080 x 1080 px; the new FrameLayout
        // params replace any set in the XML.
        int width = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        contentLayout.setLayoutParams(params);
    }
}
