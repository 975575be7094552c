/*
 * Reports each scroll change to a single optional listener and offers scrollToTop. scrollToTop
 * jumps to the top at once with scrollTo, then queues fullScroll(FOCUS_UP) on a Handler, so the
 * top is applied again after the work already queued on that thread.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ControlScrollView extends ScrollView {
    private OnScrollChangedListener mOnScrollChangedListener;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the view.
     */
    private Handler mHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setOnScrollChangedListener(
            OnScrollChangedListener mOnScrollChangedListener) {
        this.mOnScrollChangedListener = mOnScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        /**
         * offScrollY is always passed as 0 by this class.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt, int offScrollY);
    }

    public ControlScrollView(Context context) {
        super(context);
        mHandler = new Handler();
    }

    public ControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
    }

    public ControlScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHandler = new Handler();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 20054, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            // super runs first, so the view's own scroll handling is done before the listener sees
            // l, t, oldl, oldt.
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt, 0);
        }
    }

    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20056, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Scrolls to the top and can move focus to the topmost focusable child.
                fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Runs before the posted runnable, which only executes on a later pass of the handler's
        // queue.
        this.scrollTo(0, 0);
    }
}
