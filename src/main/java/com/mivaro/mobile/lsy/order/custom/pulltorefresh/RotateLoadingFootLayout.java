/*
 * Footer indicator for pulling up to load more. It inflates a layout with a rotating head image,
 * an open/closed image and a hint text, and switches them as LoadingLayout reports states. While
 * the user drags, onPull turns the head in proportion to the pull. onRefreshing starts an endless
 * spin and sets refreshing, which stops onPull from touching the rotation until onReset clears it.
 * The other callbacks use the views that createLoadingView assigns, so it must run before them.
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
import com.mivaro.mobile.lsy.order.R;

/**
 * @描述: 旋转loading
 */
public class RotateLoadingFootLayout extends LoadingLayout {

    /**
     * Robust patch hook: every method checks PatchProxy first and returns the patched result when
     * isSupported is true.
     */
    public static ChangeQuickRedirect patchRedirect;
    private RotateAnimation rotateAnimation;// 刷新动画
    private LinearLayout contentLayout;// 动画容器
    private ImageView openImage;
    private ImageView headImage;

    private TextView hintText;// 手势提示

    /**
     * Set by onRefreshing and cleared by onReset; while true, onPull leaves the head rotation
     * alone so the spin animation is not overridden.
     */
    private boolean refreshing;// 是否正在加载

    public RotateLoadingFootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetState(context);
    }

    /**
     * 重置
     */
    private void resetState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 16439, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Puts the freshly built footer into the RESET state through setState.
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 16440, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with a null root, so no parent layout params are applied to the returned view.
        View container = LayoutInflater.from(context).inflate(
                R.layout.lsy_order_pull_to_refresh_footer_home, null);
        contentLayout = (LinearLayout) container
                .findViewById(R.id.pull_to_refresh_header_content);
        headImage = (ImageView) container.findViewById(R.id.lion_head);
        openImage = (ImageView) container.findViewById(R.id.lion_open);
        // Spins from 720 to 0 degrees around the image centre, two full turns per 3000 ms cycle at
        // constant speed, restarting until clearAnimation is called.
        rotateAnimation = new RotateAnimation(720, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        hintText = (TextView) container.findViewById(R.id.pull_to_refresh_header_hint_textview);
        // onReset needs hintText and openImage, and updateLayoutSize needs contentLayout, so both
        // run only after every findViewById above.
        onReset();
        updateLayoutSize();
        return container;
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        if (PatchProxy.proxy(new Object[]{curState, oldState}, this, patchRedirect, false, 16441, new Class[]{ILoadingLayout.State.class, ILoadingLayout.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void onPrepareReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the endless spin that onRefreshing started.
        headImage.clearAnimation();
    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setText(R.string.pull_to_refresh_header_hint_normal2);
        openImage.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_open);
        // Lets onPull rotate the head again.
        refreshing = false;
    }

    @Override
    public void onPull(float scale) {
        if (PatchProxy.proxy(new Object[]{scale}, this, patchRedirect, false, 16444, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rotation scales linearly with the pull: scale 0.25 gives 180 degrees and 1.0 gives 720.
        // It is skipped while refreshing so the running spin is not overwritten.
        if (!refreshing) {
            headImage.setRotation(720 * scale);

        }
    }

    @Override
    public void onPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_normal2);
    }

    @Override
    public void onReleaseToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_from_bottom_release_label);
    }

    @Override
    public void onRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setVisibility(View.VISIBLE);
        // Starts the endless spin and swaps the open image for the closed one; onReset restores
        // the open image.
        headImage.startAnimation(rotateAnimation);
        openImage.setImageResource(com.mivaro.mobile.ucwv.R.drawable.ucwv_lion_close);
        hintText.setText(R.string.pull_to_refresh_refreshing_label);
        refreshing = true;
    }

    @Override
    public void onNoMoreData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintText.setVisibility(View.VISIBLE);
        // Only the text changes here; the head image and the refreshing flag stay as they were.
        hintText.setText(R.string.lsy_order_pull_to_refresh_no_more_data);
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16437, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the measured height, which is 0 until contentLayout has been measured. The 60 dp
        // fallback applies only when the view was never created; at density 3.0 it gives 180 px.
        if (contentLayout != null) {
            return contentLayout.getMeasuredHeight();
        } else {
            return (int) (getResources().getDisplayMetrics().density * 60);

        }
    }

    /**
     * 获取底部加载视图的高度
     */
    public int getFootHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16438, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Adds the lion block's height and top margin to the text block's height and top and
        // bottom margins, e.g. 300 + 20 + 80 + 10 + 10 = 420 px. Both views must sit in a
        // LinearLayout, or the casts throw.
        int footHeight = 0;
        View rll = findViewById(R.id.lionrl);
        View mPullToLoadTextContainer = findViewById(R.id.rl_content);
        if (rll != null) {
            footHeight += rll.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rll.getLayoutParams();
            footHeight += layoutParams.topMargin;
        }

        if (mPullToLoadTextContainer != null) {
            footHeight += mPullToLoadTextContainer.getHeight();
            LinearLayout.LayoutParams mTextParams = (LinearLayout.LayoutParams) mPullToLoadTextContainer.getLayoutParams();
            footHeight += (mTextParams.topMargin + mTextParams.bottomMargin);
        }
        // When the sum is 0, for example because neither view exists or both are unlaid with no
        // margins, it falls back to 60 dp.
        if (footHeight == 0) {
            footHeight = (int) (getResources().getDisplayMetrics().density * 60);
        }

        return footHeight;

    }

    /**
     * 初始化内容大小
     */
    public void updateLayoutSize() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes contentLayout a square as wide as the screen, e.g. 1080 x 1080 px on a 1080 px
        // wide display; the new FrameLayout params replace whatever it had.
        int width = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        contentLayout.setLayoutParams(params);
    }
}
