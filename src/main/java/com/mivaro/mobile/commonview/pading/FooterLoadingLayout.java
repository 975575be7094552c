/*
 * Footer indicator for pull-to-load: it builds one centered TextView as its loading view, and each
 * state callback rewrites that label's text and visibility. Every callback only touches
 * statusText, so createLoadingView must have assigned it before any state callback runs. Each
 * method first asks Robust's PatchProxy whether a hot patch replaces it. When one does, the method
 * returns the patched result instead of running its own body.
 */
package com.mivaro.mobile.commonview.pading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FooterLoadingLayout extends LoadingLayout {
    /**
     * Static patch hook read by every PatchProxy guard below; when it supplies no patch for a
     * method, isSupported is false and the local body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Assigned only in createLoadingView and null before that, so onReset and the other state
     * callbacks depend on that method having run first.
     */
    private TextView statusText;

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super constructor, so the layout starts from the RESET state once
        // construction is complete.
        applyInitialState(context);
    }

    private void applyInitialState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 778, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setState(ILoadingLayout.State.RESET);

    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        // For a non-void method the guard's result carries the patched return value, which is cast
        // back to the declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 779, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        statusText = new TextView(context);
        // Text size 20 is in scaled pixels, while the 30 padding above and below is in raw pixels,
        // so the label's height grows with the font scale.
        statusText.setTextSize(20);
        statusText.setTextColor(Color.BLUE);
        statusText.setPadding(0, 30, 0, 30);
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.GRAY);
        return statusText;
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 780, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reports the laid-out height of the whole layout, which is 0 until the view has been
        // measured and laid out.
        return this.getHeight();
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        if (PatchProxy.proxy(new Object[]{curState, oldState}, this, patchRedirect, false, 781, new Class[]{ILoadingLayout.State.class, ILoadingLayout.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds no footer-specific handling and only defers to the base implementation.
        super.onStateChanged(curState, oldState);

    }

    @Override
    public void onPrepareReset() {
    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other callbacks, this one restores the idle text without changing visibility.
        statusText.setText("pull to load");
    }

    @Override
    public void onPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Visibility is set again in each active state, so the label shows even if it was hidden
        // in between.
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("pull to load");
    }

    @Override
    public void onReleaseToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("release to load");

    }

    @Override
    public void onRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("on loading...");
    }

    @Override
    public void onNoMoreData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        // End-of-data gets its own wording, distinct from the idle "pull to load" text.
        statusText.setText("no more data");
    }
}
