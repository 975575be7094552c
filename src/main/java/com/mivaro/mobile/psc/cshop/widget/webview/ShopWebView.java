/*
 * Hosts a BusyWebView, inflated from cshop_layout_shop_webview, inside a FrameLayout and acts as
 * that web view's SNPluginInterface, answering each callback it overrides with a no-op or a fixed
 * value. Each constructor routes through initView, which finds and configures the web view.
 * loadUrl, destroyWebView, pause and resume skip their work when the view is missing. The owner
 * drives the lifecycle: loadUrl resumes and then loads, and pause and resume forward to the web
 * view until it reports hasDestroyed. destroyWebView tears the view down, and setupVideoFullScreen
 * moves page video into a container the caller supplies.
 */
package com.mivaro.mobile.psc.cshop.widget.webview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebChromeClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopWebView extends FrameLayout implements SNPluginInterface {
    /**
     * The web view from the inflated layout. It stays null when the layout has no view with id
     * busy_webview. destroyWebView keeps the reference rather than clearing it, so later calls
     * rely on hasDestroyed.
     */
    private BusyWebView webView;
    private Context context;

    public ShopWebView(Context context) {
        super(context);
        initView(context);
    }

    public ShopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as parent attaches the layout's children here, which is what
        // lets findViewById on the next line locate the web view.
        LayoutInflater.from(context).inflate(R.layout.cshop_layout_shop_webview, this);
        webView = (BusyWebView) findViewById(R.id.busy_webview);
        if (webView != null) {
            webView.setEnableLoadingProgressShow(false);
            webView.getSettings().setDisplayZoomControls(false);
            // Both the color and the background drawable's alpha are zeroed, so the web view is
            // fully transparent and whatever lies behind this FrameLayout shows through.
            webView.setBackgroundColor(0x00000000);
            webView.getBackground().setAlpha(0);
            // Registers this object as the plugin host, which is why the class implements
            // SNPluginInterface.
            webView.setPluginInterface(this);
            webView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the web view's own long-click
                    // handling does not run.
                    return true;
                }
            });
        }
    }

    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            // Resumes first so that a web view paused by pause() is active for the load. Null or
            // empty URLs are ignored entirely.
            resumeWebView();
            SuningLog.e("url------->" + url);
            webView.loadUrl(url);
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            try {
                // The statistics hook is told the view is quitting before handleDestroy and
                // destroy run. Any exception is logged and swallowed, so callers never see a
                // failure.
                SNUcInstrument.quitWebView(webView);
                webView.handleDestroy();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e("HomeWebView", e);
            }
        }
    }

    public void pause() {
        // The hasDestroyed check turns calls made after destroyWebView into no-ops.
        if (webView != null && !webView.hasDestroyed()) {
            webView.onPause();
        }
    }

    public void resume() {
        if (webView != null && !webView.hasDestroyed()) {
            resumeWebView();
        }
    }

    private void resumeWebView() {
        if (webView != null && !webView.hasDestroyed()) {
            webView.onResume();
        }
    }

    /**
     * Returns no title. This and every plugin callback below either does nothing or returns a
     * fixed value (false for the boolean queries), so page requests for titles, menus, sharing,
     * loading bars, refresh or closing have no effect here.
     */
    @Override
    public String getPageTitle() {
        return null;
    }

    public BusyWebView getWebView() {
        return webView == null ? null : webView;
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void enableTitleShow(boolean enable) {

    }

    @Override
    public void setMenuButtonList(JSONArray jsonArray) {

    }

    @Override
    public boolean isShortCut() {
        return false;
    }

    @Override
    public void setIsShotCut(boolean isShortCut) {

    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonTitle) {

    }

    @Override
    public void setShareInfoStr(String libName) {

    }

    @Override
    public void setLoadingProgress(int type) {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void setSmarketFlag(boolean flag) {

    }

    @Override
    public void setSATitle(String SAPageArea) {

    }

    @Override
    public void enablePullRefresh(boolean ableCode) {

    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public void finishSelf() {

    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return false;
    }

    @Override
    public void callCustomBlock(String block) {

    }

    /**
     * Requires the web view to exist, since it is dereferenced directly. On show, the activity
     * turns landscape and the container is emptied before the video view is added at full size, so
     * it holds at most one custom view. On hide, the activity returns to portrait and the
     * container is emptied and set to GONE.
     */
    public void setupVideoFullScreen(final CShopBaseActivity activity, final ViewGroup container) {
        this.webView.setOnVideoFullScreenListener(new SuningWebView.OnVideoFullScreenListener() {
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                SuningLog.e("onShowCustomView===");
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                container.removeAllViews();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(view, layoutParams);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                SuningLog.e("onHideCustomView===");
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }
}
