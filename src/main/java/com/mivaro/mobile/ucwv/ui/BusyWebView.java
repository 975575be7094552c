package com.mivaro.mobile.ucwv.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.view.ptr.PullToRefreshWebview;

/**
 * The web view of the web screens: a pull to refresh reloads the page, and the pull view hears
 * when that page has finished.
 */
public class BusyWebView extends SuningWebView {
    private PullToRefreshWebview.OnRefreshCompleteListener onRefreshCompleteListener;
    private boolean refreshing = false;
    private YunXinCallBack yunXinCallBack;

    /** What the chat hands a page it opens, to hear back from that page with an Intent. */
    public interface YunXinCallBack {
        void invokeCallBack(Intent data);
    }

    public BusyWebView(Context context) {
        super(context);
    }

    public BusyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshCompleteListener(PullToRefreshWebview.OnRefreshCompleteListener listener) {
        this.onRefreshCompleteListener = listener;
    }

    public void setOnYunXinCallBack(YunXinCallBack callBack) {
        this.yunXinCallBack = callBack;
    }

    /** Reloads the page; a refresh tells the listener when the page has finished. */
    public void reload(boolean refresh) {
        refreshing = refresh;
        reload();
    }

    @Override
    public Object onMessage(String action, Object data) {
        if ("onPageFinished".equals(action) || "onReceivedError".equals(action)) {
            if (refreshing && onRefreshCompleteListener != null) {
                onRefreshCompleteListener.onRefreshComplete();
            }
            refreshing = false;
        }
        return super.onMessage(action, data);
    }
}
