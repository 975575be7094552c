/*
 * A pull-to-refresh header built on LoadingLayout that shows an image with a hint line under it.
 * init looks up the header views and builds one endless spin animation. As the base class reports
 * pull progress and state changes, onPull turns refreshView in step with the pull, and the state
 * callbacks swap the hint text. onRefreshing starts the spin and onReset stops it. init runs after
 * the superclass constructor returns, so its lookups only find views that already exist by then.
 */
package com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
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
import com.mivaro.mobile.lsy.sales.R;

public class RefreshLoadingLayout extends LoadingLayout
{
    /**
     * Static hook handed to every PatchProxy.proxy call in this class, together with a number that
     * differs per method; whenever the proxy reports the call as supported, its result is used and
     * the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Views */
    public ImageView refreshView;
    /**
     * Front image drawn over refreshView; onRefreshing switches it to the lion_close drawable, and
     * nothing here switches it back.
     */
    public ImageView refreshFront;
    private LinearLayout mHeaderContainer;
    private FrameLayout mLionLayout;
    private TextView mHintTextView;
    /**
     * Built once in init and reused by each onRefreshing call.
     */
    private RotateAnimation mLionFlipAnimation;

    public RefreshLoadingLayout(Context context)
    {
        super(context);
        // Both constructors end in init, so the views and the animation are set up however the
        // header is created.
        init();
    }

    public RefreshLoadingLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20153, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        mHeaderContainer = (LinearLayout) findViewById(R.id.pull_to_refresh_header_content);
        mLionLayout = (FrameLayout) findViewById(R.id.lion_layout);
        refreshView = (ImageView) findViewById(R.id.ig1);
        refreshFront = (ImageView) findViewById(R.id.ig2);

        // Pivot is half the view's own width and height, so the image spins about its centre
        // through one full turn.
        mLionFlipAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLionFlipAnimation.setInterpolator(new LinearInterpolator());
        // One turn every 1000 ms at constant speed, repeated until clearAnimation in onReset.
        mLionFlipAnimation.setDuration(1000);
        mLionFlipAnimation.setRepeatCount(Animation.INFINITE);
        mLionFlipAnimation.setRepeatMode(-1);
        mHintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);

        // Be sure to call onReset() when we first create the layout
        onReset();
        // These hooks run inside the constructor, before any subclass field initializers, so an
        // override must not depend on the subclass's own fields.
        resetHeader();
        onInit();
    }

    /**
     * Empty hook called last in init, after the views exist and onReset has run.
     */
    public void onInit()
    {

    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20154, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (result.isSupported)
        {
            return (View) result.result;
        }
        // Inflated with a null parent, so the inflater attaches nothing and applies no parent
        // layout params; the view is returned for the base class to place.
        return LayoutInflater.from(context).inflate(R.layout.lsy_sales_load_add_pull_lion, null); //初始化刷新图片 完毕

    }

    @Override
    public int getContentHeight()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20155, new Class[0], Integer.TYPE);
        if (result.isSupported)
        {
            return ((Integer) result.result).intValue();
        }
        // Uses the container's current height, which is 0 before the first layout pass; if the
        // container id is missing it falls back to 60 dp, e.g. 60 × 2.0 density = 120 px.
        return mHeaderContainer != null ? mHeaderContainer.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    public int getRefreshTrigger()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20156, new Class[0], Integer.TYPE);
        if (result.isSupported)
        {
            return ((Integer) result.result).intValue();
        }
        // Height the pull must reach to count as a refresh: image block plus hint line, with a
        // missing view counting as 0, e.g. 80 + 20 = 100 px.
        return (mLionLayout != null ? mLionLayout.getHeight() : 0) +
                (mHintTextView != null ? mHintTextView.getHeight() : 0);
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState)
    {
        if (PatchProxy.proxy(new Object[]{curState, oldState}, this, changeQuickRedirect, false, 20157, new Class[]{ILoadingLayout.State.class, ILoadingLayout.State.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // Adds nothing of its own; state-specific work lives in the callbacks below.
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void onReset()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20158, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Stops the endless spin started by onRefreshing; also runs during construction, when
        // refreshView must already be found or this throws.
        refreshView.clearAnimation();
    }

    @Override
    public void onReleaseToRefresh()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20159, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Hint shown once the pull is far enough that letting go would start a refresh.
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_header_hint_ready);
    }

    @Override
    public void onPrepareReset()
    {

    }

    @Override
    public void onPullToRefresh()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20160, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Hint shown while the pull is still below the refresh point.
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onRefreshing()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20161, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        mHintTextView.setText(R.string.lsy_sales_pull_to_refresh_header_hint_loading);
        // The front image changes before the spin starts, so both appear together.
        refreshFront.setImageResource(R.drawable.lion_close);
        refreshView.startAnimation(mLionFlipAnimation);
    }

    @Override
    public void onPull(float scaleOfLayout)
    {
        if (PatchProxy.proxy(new Object[]{new Float(scaleOfLayout)}, this, changeQuickRedirect, false, 20162, new Class[]{Float.TYPE}, Void.TYPE).isSupported)
        {
            return;
        }
        // Measured sizes are 0 before the first measure, which puts the pivot at the top-left
        // corner.
        int width = refreshView.getMeasuredWidth();
        int height = refreshView.getMeasuredHeight();
        Matrix matrix = new Matrix();
        // Angle grows linearly with the pull: scale 0.5 gives 90° and 1.0 gives 180°; shifting
        // right by one halves the size to give the centre pivot.
        matrix.setRotate(180 * scaleOfLayout, width >> 1, height >> 1);
        refreshView.setImageMatrix(matrix);
    }

    /**
     * Fixed factor of 1.0 here; RotateLoadingLayout overrides it with 3.0.
     */
    public float getScaleFlag()
    {
        return 1.0f;
    }

    /**
     * Empty hook called from init before onInit.
     */
    public void resetHeader()
    {

    }

    public void setCarVisibility(int visibility)
    {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 20163, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
        {
            return;
        }
        // Shows or hides the image block; RotateLoadingLayout hides it once a header background
        // bitmap arrives.
        mLionLayout.setVisibility(visibility);
    }

    public void setHintText(CharSequence hintText)
    {
        if (PatchProxy.proxy(new Object[]{hintText}, this, changeQuickRedirect, false, 20164, new Class[]{CharSequence.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // The next state callback writes its own text over this one.
        mHintTextView.setText(hintText);
    }

    public void setHeaderContainerBackground(Drawable drawable)
    {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 20165, new Class[]{Drawable.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // Replaces the background of the whole header container, behind both the image and the
        // hint.
        this.mHeaderContainer.setBackgroundDrawable(drawable);
    }
}
