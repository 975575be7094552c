/*
 * Wraps a BusyWebView in a pull-to-refresh container built on PullToRefreshBase. A pull down calls
 * reloadForRefresh(true) on the web view. When that load's onPageFinished message arrives, the web
 * view calls the private refreshListener, which calls onRefreshComplete to end the refresh state.
 * Readiness for a pull comes from the web view's scroll position: the top of the page for pulling
 * down, the bottom of the scaled content for pulling up. Pulling up starts nothing.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.webview.customview.ptr.extras.DefaultLoadingLayout;
import com.mivaro.mobile.lsy.base.webview.customview.ptr.extras.LoadingLayout;
import com.mivaro.mobile.lsy.base.webview.customview.ptr.extras.PullToRefreshBase;

public class PullToRefreshWebview extends PullToRefreshBase implements PullToRefreshBase.OnRefreshListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = PullToRefreshWebview.class.getSimpleName();

    /**
     * Closes the loop that onPullDownToRefresh starts. Inside it, this is the anonymous listener,
     * not the layout.
     */
    private final RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11317, new Class[0], Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11317, new Class[0], Void.TYPE);
            }else {
                onRefreshComplete();
            }

        }
    };

    public PullToRefreshWebview(Context context) {
        super(context);
        // Handing refreshListener to the web view is what lets a finished refresh load end the
        // pull state. The cast needs refreshableView to be a BusyWebView, which createWebView
        // builds.
        this.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) this);
        ((BusyWebView) refreshableView).setRefreshListener(refreshListener);
    }

    public PullToRefreshWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) this);
        ((BusyWebView) refreshableView).setRefreshListener(refreshListener);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public BusyWebView createWebView(Context context, AttributeSet attrs) {
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11312, new Class[]{Context.class, AttributeSet.class}, BusyWebView.class)){
            return (BusyWebView)PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11312, new Class[]{Context.class, AttributeSet.class}, BusyWebView.class);
        }else {
            SuningLog.d(TAG, " 3-1");
            BusyWebView webView;
            webView = new BusyWebView(context, attrs);
            SuningLog.d(TAG, " 3-2");

            return webView;
        }

    }

    @Override
    public boolean isReadyForPullDown() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11313, new Class[0], Boolean.TYPE)){
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11313, new Class[0], Boolean.TYPE);
        }else {
            // True only at the very top of the page.
            return ((BusyWebView) refreshableView).getScrollY() == 0 ? true : false;
        }
    }

    @Override
    public boolean isReadyForPullUp() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11314, new Class[0], Boolean.TYPE)){
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11314, new Class[0], Boolean.TYPE);
        }else {
            // getContentHeight is in unscaled page units, so it is multiplied by getScale and
            // floored to screen pixels. For example, 2000 at scale 1.5 gives 3000, and with an
            // 800-pixel-high view the pull-up is ready once scrollY reaches 2200.
            float exactContentHeight = ((BusyWebView) refreshableView).getContentHeight();
            float contentHeight = (float) Math.floor(exactContentHeight * ((BusyWebView) refreshableView).getScale());
            return ((BusyWebView) refreshableView).getScrollY() >= contentHeight - ((BusyWebView) refreshableView).getHeight();
        }
    }

    @Override
    public LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11315, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class)){
            return (LoadingLayout)PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 11315, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
        }else {
            // Supplies the stock DefaultLoadingLayout as the indicator.
            return new DefaultLoadingLayout(context);
        }
    }

    /**
     * Starts a reload marked as a refresh; the pending flag it sets is what later makes
     * BusyWebView call refreshListener.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if(PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 11316, new Class[]{PullToRefreshBase.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 11316, new Class[]{PullToRefreshBase.class}, Void.TYPE);
        }else {
            ((BusyWebView) refreshableView).reloadForRefresh(true);
        }

    }

    /**
     * Pulling up starts nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Discards any listener it is given, including the constructors' own call, so nothing is
     * stored through this method.
     */
    @Override
    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener listener) {

    }

    /**
     * Callback that BusyWebView fires once a load started by reloadForRefresh finishes.
     */
    public interface RefreshListener<V extends View> {
        public void onRefresh();
    }
}
