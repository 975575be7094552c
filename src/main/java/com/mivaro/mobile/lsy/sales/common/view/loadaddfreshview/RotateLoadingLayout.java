/*
 * A RefreshLoadingLayout variant that can swap its image block for a background bitmap loaded from
 * a URL, and that uses the whole view height as its content height. While the base state is
 * RELEASE_TO_REFRESH, each onPull checks whether the pulled height reaches twice the refresh
 * trigger. If it does, the hint changes to the caller-supplied animation text; if not, it reverts
 * to the ready text. isShowAnimation exposes which side of that threshold the last check landed
 * on.
 */
package com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.callback.BitmapCallback;
import com.mivaro.mobile.lsy.sales.R;

public class RotateLoadingLayout extends RefreshLoadingLayout
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_RELEASE_SHOW_ANIMA = 2;
    /**
     * -1 means no check has run yet; it is set only by onPull, and only while the state is
     * RELEASE_TO_REFRESH, so outside that state it keeps its last value.
     */
    private int mCurState = -1;
    private CharSequence mAnimaHintText;

    public RotateLoadingLayout(Context context)
    {
        super(context);
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public int getContentHeight()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20166, new Class[0], Integer.TYPE);
        if (result.isSupported)
        {
            return ((Integer) result.result).intValue();
        }
        // Whole view height instead of the header container, so the pull math in onPull scales
        // against the full header.
        return getHeight();
    }

    public void loadHeaderBackground(String headerBackgroundUrl)
    {
        if(PatchProxy.proxy(new Object[]{headerBackgroundUrl}, this, changeQuickRedirect, false, 20167, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result comes back through the callback, not from this method; a null bitmap goes to
        // resetHeaderBackground instead of being applied.
        ImageLoader2.getInstance().loadBitmap(getContext(), headerBackgroundUrl, new BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onBitmap(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20170, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (bitmap != null) {
                    SuningLog.e("refresh pull updateEnteringInfo bitmap------------->" + bitmap);
                    onHeaderBackgroundSuccess(bitmap);
                } else {
                    resetHeaderBackground();
                }
            }
        });
    }

    /**
     * Empty hook called when the image load yields a null bitmap.
     */
    public void resetHeaderBackground() {

    }



    private void onHeaderBackgroundSuccess(Bitmap bitmap)
    {
        if(PatchProxy.proxy(new Object[]{bitmap}, this,changeQuickRedirect, false, 20168, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The image block is hidden first so the new background shows without the lion image over
        // it.
        setCarVisibility(View.GONE);
        setHeaderContainerBackground(new BitmapDrawable(getResources(),bitmap));
    }

    /**
     * Stored only; it reaches the screen the next time onPull crosses the threshold, and a null
     * here shows as empty text.
     */
    public void setAnimationHintText(CharSequence text) {
        mAnimaHintText = text;
    }

    @Override
    public void onPull(float scaleOfLayout)
    {
        if(PatchProxy.proxy(new Object[]{scaleOfLayout},this,changeQuickRedirect, false, 20169, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPull(scaleOfLayout);
        if(getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
            // Example: content height 300 and scale 0.8 give 240; with a trigger of 100 the
            // threshold is 200, so the animation hint shows.
            int height = (int)(getContentHeight() * scaleOfLayout);
            int oldState = mCurState;
            if(height >= getRefreshTrigger() * 2) {
                mCurState = STATE_RELEASE_SHOW_ANIMA;
                // Text changes only when the side of the threshold changes, so repeated onPull
                // calls don't keep resetting the hint.
                if(oldState != mCurState) {
                    setHintText(mAnimaHintText);
                }
            } else {
                mCurState = STATE_RELEASE_TO_REFRESH;
                if(mCurState != oldState) {
                    setHintText(getResources().getString(R.string.lsy_sales_pull_to_refresh_header_hint_ready));
                }
            }
        }
    }

    @Override
    public float getScaleFlag()
    {
        // Overrides the base factor of 1.0.
        return  3.0f;
    }

    public boolean isShowAnimation() {
        // True only if the last pull checked in RELEASE_TO_REFRESH reached twice the refresh
        // trigger.
        return mCurState == STATE_RELEASE_SHOW_ANIMA;
    }
}
