/*
 * Header indicator for pull-to-refresh, built the same way as the footer: one centered TextView
 * with red text on gray, whose text and visibility each state callback rewrites. Every callback
 * dereferences statusText, so createLoadingView must run before any of them. Each method is
 * guarded by a PatchProxy check and returns the patched result instead of its own body when a hot
 * patch covers it.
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

public class HeaderLoadingLayout extends LoadingLayout {
    /**
     * Patch hook shared by every instance; if it supplies no patch for a method, the guard reports
     * isSupported false and the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until createLoadingView assigns it; all state callbacks below rely on it being set.
     */
    private TextView statusText;

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the header into RESET once the super constructor has finished.
        applyInitialState(context);
    }

    private void applyInitialState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 787, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setState(ILoadingLayout.State.RESET);

    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 788, new Class[]{Context.class, AttributeSet.class}, View.class);
        // The patched return value arrives as an Object and is cast back to View.
        if (result.isSupported) {
            return (View) result.result;
        }
        statusText = new TextView(context);
        statusText.setTextSize(20);
        // Red text distinguishes the header from the footer; size 20 is in scaled pixels and the
        // padding is 30 raw pixels top and bottom.
        statusText.setTextColor(Color.RED);
        statusText.setPadding(0, 30, 0, 30);
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.GRAY);
        return statusText;
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 789, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Full height of the layout, which is 0 before the first layout pass.
        return this.getHeight();
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        if (PatchProxy.proxy(new Object[]{curState, oldState}, this, patchRedirect, false, 790, new Class[]{ILoadingLayout.State.class, ILoadingLayout.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Defers entirely to the base implementation.
        super.onStateChanged(curState, oldState);

    }

    @Override
    public void onPrepareReset() {
    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the idle text only and leaves visibility as it was.
        statusText.setText("pull to refresh");
    }

    @Override
    public void onPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("pull to refresh");
    }

    @Override
    public void onReleaseToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("release to refresh");

    }

    @Override
    public void onRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        // Text shown while a refresh is in progress.
        statusText.setText("on refreshing...");
    }

    @Override
    public void onNoMoreData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusText.setVisibility(View.VISIBLE);
        // Shows the same wording as the pulling state, so the header gives no separate end-of-data
        // message.
        statusText.setText("pull to refresh");
    }
}
