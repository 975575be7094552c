/*
 * Footer indicator for pull-up loading: an inflated layout with a lionHeadView image that turns as
 * the user pulls and spins while loading, a lionOpenView image that switches between two
 * drawables, and a hint text. The LoadingLayout base class builds the view through
 * createLoadingView. As the pull moves, it calls the state hooks, from onPullToRefresh through
 * onReset, and calls onPull with the pull scale. isRefreshing links these hooks: onRefreshing sets
 * it and onReset clears it, so onPull stops rotating the image by hand while the animation runs.
 * getTriggerHeight and getContentHeight report pixel sizes taken from the inflated layout.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.psc.R;

public class RotateLoadingFootLayout extends LoadingLayout {
    public static ChangeQuickRedirect patchRedirect;

    private ImageView lionHeadView;
    private ImageView lionOpenView;
    private RotateAnimation rotateAnimation;
    private TextView hintTextView;
    /**
     * True from onRefreshing until onReset; while it is true, onPull leaves the rotation to the
     * running animation.
     */
    private boolean isRefreshing;
    private LinearLayout contentLayout;

    @Override
    public int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31775, new Class[0], Integer.TYPE);
        if (result.isSupported) return (int) result.result;

        // The measured height stays 0 until the content has been measured. With no content layout,
        // the height falls back to 60 dp, for example 180 px at density 3.
        return contentLayout != null ? contentLayout.getMeasuredHeight() :
                (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     *
     * @return 相对于loading view top的距离
     */
    public int getTriggerHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31776, new Class[0], Integer.TYPE);
        if (result.isSupported) return (int) result.result;
        // Adds the lion block's height and top margin to the content block's height and both of
        // its margins. Example: a 100 px lion block with a 10 px top margin and a 40 px content
        // block with 5 px margins give 160. Both casts require these views to sit in
        // LinearLayouts.
        int height = 0;
        View lionRL = findViewById(R.id.lionrl);
        View contentRL = findViewById(R.id.rl_content);
        if (lionRL != null) {
            height = lionRL.getHeight();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lionRL.getLayoutParams();
            height = height + lp.topMargin;
        }
        if (contentRL != null) {
            height += contentRL.getHeight();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentRL.getLayoutParams();
            height = height + lp.topMargin + lp.bottomMargin;
        }
        // Zero means neither block was found or laid out, so the 60 dp default applies.
        if (height == 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return height;
    }

    public RotateLoadingFootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the layout into the RESET state as soon as it is built.
        resetState(context);
    }

    private void resetState(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this,patchRedirect,false,31777,new Class[]{Context.class},Void.TYPE).isSupported)return;
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 31778, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (result.isSupported) return (View) result.result;
        View container = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_footer_home, null);
        contentLayout = (LinearLayout) container.findViewById(R.id.pull_to_refresh_header_content);
        lionHeadView = (ImageView) container.findViewById(R.id.lion_head);
        lionOpenView = (ImageView) container.findViewById(R.id.lion_open);
        // Turns from 720 to 0 degrees about the image centre: two counter-clockwise turns every
        // 3000 ms at constant speed, restarting until onPrepareReset clears it.
        rotateAnimation = new RotateAnimation(720, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        hintTextView = (TextView) container.findViewById(R.id.pull_to_refresh_header_hint_textview);
        // onReset needs hintTextView and lionOpenView, and updateContentSize needs contentLayout,
        // so both calls must follow the lookups above.
        onReset();
        updateContentSize();
        return container;
    }
    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        if(PatchProxy.proxy(new Object[]{curState, oldState}, this, patchRedirect, false, 31779, new Class[]{ILoadingLayout.State.class, ILoadingLayout.State.class}, Void.TYPE).isSupported)return;

        super.onStateChanged(curState, oldState);
    }


    @Override
    public void onPrepareReset() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31780, new Class[0], Void.TYPE).isSupported)return;

        // Stops the spin that onRefreshing started before the layout resets.
        lionHeadView.clearAnimation();
    }

    @Override
    public void onReset() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31781, new Class[0], Void.TYPE).isSupported)return;

        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal2);
        // Restores the open drawable that onRefreshing swapped for the closed one.
        lionOpenView.setImageResource(R.drawable.ucwv_lion_open);
        isRefreshing = false;
    }

    @Override
    public void onPull(float scale) {
        if(PatchProxy.proxy(new Object[]{scale}, this, patchRedirect, false, 31782, new Class[]{float.class}, Void.TYPE).isSupported)return;

        // Maps the pull scale to a rotation: 0.5 gives 360 degrees and 1 gives 720, which matches
        // the spin's start angle.
        if (!isRefreshing)
            lionHeadView.setRotation(720 * scale);
    }

    @Override
    public void onPullToRefresh() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31783, new Class[0], Void.TYPE).isSupported)return;

        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal2);
    }

    @Override
    public void onReleaseToRefresh() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31784, new Class[0], Void.TYPE).isSupported)return;

        hintTextView.setVisibility(View.VISIBLE);
        // The release hint uses the from-bottom label, as this layout is the footer.
        hintTextView.setText(R.string.pull_to_refresh_from_bottom_release_label);
    }

    @Override
    public void onRefreshing() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31785, new Class[0], Void.TYPE).isSupported)return;

        hintTextView.setVisibility(View.VISIBLE);
        lionHeadView.startAnimation(rotateAnimation);
        lionOpenView.setImageResource(R.drawable.ucwv_lion_close);
        hintTextView.setText(R.string.pull_to_refresh_refreshing_label);
        isRefreshing = true;
    }

    @Override
    public void onNoMoreData() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31786, new Class[0], Void.TYPE).isSupported)return;

        hintTextView.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_no_more_data);
    }

    /**
     * 更新内容区域尺寸
     */
    public void updateContentSize() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31787, new Class[0], Void.TYPE).isSupported)return;

        // Makes the content area a square as wide as the screen, for example 1080 × 1080 px on a
        // display 1080 px wide.
        int width = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams parent = new FrameLayout.LayoutParams(width, width);
        contentLayout.setLayoutParams(parent);
    }
}
