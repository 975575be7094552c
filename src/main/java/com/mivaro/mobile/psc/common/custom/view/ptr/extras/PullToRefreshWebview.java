/*
 * Pull-to-refresh container whose scrollable content is a BusyWebView, with the car animation as
 * its header. Pulling down reloads the page through refreshPage(true). A pull from the top is
 * allowed when the page is scrolled to its top, and a pull from the end when it is scrolled to the
 * bottom of the scaled content. The web view reports scroll changes through the ScrollListener,
 * which calls onReadyForPullEnd.
 */
package com.mivaro.mobile.psc.common.custom.view.ptr.extras;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.base.webview.customview.BusyWebView;

public class PullToRefreshWebview extends PullToRefreshBase implements PullToRefreshBase.OnRefreshListener {
    private static final String TAG = PullToRefreshWebview.class.getSimpleName();

    /**
     * Attached to the web view by both constructors. Each scroll change is forwarded to
     * onReadyForPullEnd in the base class.
     */
    private final ScrollListener scrollListener = new ScrollListener<BusyWebView>() {

        @Override
        public void onScrollChanged() {
            onReadyForPullEnd();
        }
    };

    @Override
    @TargetApi(9)
    public View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    /**
     * The casts in both constructors rely on refreshableView being the BusyWebView returned by
     * createRefreshableView.
     */
    public PullToRefreshWebview(Context context) {
        super(context);
        setOnScrollListener(this);
        ((BusyWebView) refreshableView).setRefreshListener(scrollListener);
    }

    public PullToRefreshWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        ((BusyWebView) refreshableView).setRefreshListener(scrollListener);
    }

    @TargetApi(9)
    public BusyWebView createWebView(Context context, AttributeSet attrs) {
        SuningLog.d(TAG, " 3-1");
        BusyWebView webView = new BusyWebView(context, attrs);
        SuningLog.d(TAG, " 3-2");
        return webView;
    }

    @Override
    public boolean isReadyForPullStart() {
        // Ready to pull down only when the page is scrolled exactly to its top.
        return ((BusyWebView) refreshableView).getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // The content height is multiplied by the zoom scale and floored before it is compared
        // with the scroll position. For example, 1000 at scale 2.0 gives 2000, and with a view 800
        // high the end is reached once scrollY is at least 1200.
        float exactContentHeight = (float) Math.floor(((BusyWebView) refreshableView).getContentHeight()
                * ((BusyWebView) refreshableView).getScale());
        return ((BusyWebView) refreshableView).getScrollY()
                >= (exactContentHeight - ((BusyWebView) refreshableView).getHeight());
    }

    @Override
    public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        // Uses the animated car header instead of the arrow header.
        return new PullToRefreshCarHeaderLayout(context);
    }

    /**
     * Reloads the page in the web view when a pull refresh starts.
     */
    @Override
    public void onPullRefreshStart(PullToRefreshBase refreshView) {
        ((BusyWebView) refreshableView).refreshPage(true);
    }

    @Override
    public void onPullRefreshEnd(PullToRefreshBase refreshView) {

    }

    @Override
    public void setOnScrollListener(PullToRefreshBase.OnRefreshListener listener) {

    }

    public interface ScrollListener<V extends View> {
        public void onScrollChanged();
    }

}
