/*
 * Hosts a BusyWebView inside a pull-to-refresh container and serves as its plugin callback, so
 * page scripts can drive the title bar, menu items, progress bar and statistics title through the
 * interface methods. onCreate stores the activity as context before onCreateView builds the views.
 * initViews must run before initWebView because the title bar is configured first and the
 * geolocation path needs that context. Loading starts from the "loadurl" fragment argument, and
 * the title bar's menu button starts a share flow using the web view's current url and title. Back
 * presses walk the web view history first, and onDestroy tears the web view down before the
 * fragment itself.
 */
package com.mivaro.mobile.psc.base.webview.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.webview.customview.BusyWebView;
import com.mivaro.mobile.psc.base.webview.customview.WebViewShareMenu;
import com.mivaro.mobile.psc.base.webview.customview.WebviewTitleBar;
import com.mivaro.mobile.psc.base.webview.model.TitleInfo;
import com.mivaro.mobile.psc.common.custom.view.ptr.extras.PullToRefreshWebview;
import com.mivaro.mobile.ucwv.OnReceivedErrorListener;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements OnClickListener, OnReceivedErrorListener,
        SNPluginInterface {
    private Context context;
    protected BusyWebView webView;
    /**
     * url and title are overwritten with the live page values on every menu button click; postData
     * becomes the request body when a load uses POST.
     */
    public String url = "", title = "", postData = "";
    private WebviewTitleBar titleBar;
    /**
     * titleLocked selects the locked title bar setup in setupTitleBar; autoRefresh is handed to
     * the web view as its placeholder flag.
     */
    private boolean titleLocked, autoRefresh;

    private PullToRefreshWebview refreshView;
    private TextView refreshText;
    private boolean usePost;
    /**
     * Key under which the fragment arguments Bundle carries the page url to load.
     */
    public static String loadUrlKey = "loadurl";
    private ProgressBar progressBar;
    private WebViewShareMenu menuButtonManager;
    private String saTitle;
    private boolean shortCut;
    private boolean smarketFlag;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisible(false);
        // Kept for initWebView, which needs it for the geolocation directory, so onCreate must run
        // before onCreateView.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, null);
        // Must precede initWebView, whose setupTitleBar dereferences the titleBar found here.
        initViews(view);
        initWebView(view);
        return view;
    }

    private void initViews(View view) {
        titleBar = (WebviewTitleBar) view.findViewById(R.id.webview_title_bar);
        progressBar = (ProgressBar) view.findViewById(R.id.webview_progressbar);
        refreshText = (TextView) view.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
    }

    private void initWebView(View view) {
        setupTitleBar();
        refreshView = (PullToRefreshWebview) view.findViewById(R.id.webview);
        // Pull-to-refresh starts off; a page can turn it on later through enablePullRefresh.
        refreshView.setPullRefreshEnabled(false);
        webView = (BusyWebView) refreshView.getRefreshableView();
        webView.setPageTitle("");
        webView.setPageSource("");
        webView.setPlaceholderFlag(autoRefresh);
        // Registers this fragment for plugin calls and load errors; both callbacks arrive on the
        // methods below.
        webView.setPluginInterface(this);
        webView.setOnReceivedErrorListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        // The geolocation database lives in an app-private directory named "geolocation".
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        menuButtonManager = new WebViewShareMenu(getBaseActivity(), webView);
        // Remote switch read with default "0"; only the exact value "1" enables finishing at 80
        // percent, and any other value disables it.
        String wap80 = SwitchManager.getInstance(SuningApplication.getInstance()).getSwitchValue(
                "wapfinish80", "0");
        if ("1".equals(wap80)) {
            webView.setEnableFinishWhen80Percent(true);
        } else {
            webView.setEnableFinishWhen80Percent(false);
        }
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(loadUrlKey);

            // A null postData is replaced by an empty string, so a POST never encodes a null body.
            loadPage(usePost, url, postData == null ? "" : postData);
        }
    }

    public void loadPage(boolean post, String url, String param) {
        // POST sends the parameters as a UTF-8 body, otherwise the url is loaded directly
        if (post)
            webView.postUrl(url, EncodingUtils.getBytes(param, "utf-8"));
        else
            webView.loadUrlIns(url);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public boolean isShortCut() {
        return shortCut;
    }

    @Override
    public void showTitle(String tittle) {
        titleBar.setTitle(tittle);
    }

    @Override
    public void enableTitleShow(boolean enable) {

    }

    @Override
    public void enablePullRefresh(boolean enable) {
        refreshView.setPullRefreshEnabled(enable);
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return onBackKeyPressed();
    }

    @Override
    public void setMenuButtonList(JSONArray jsonArray) {
        if(jsonArray == null){
            // A null array clears the menu instead of leaving old items in place.
            menuButtonManager.setMenuItems((List) null);
        }else{
            try {
                int size = jsonArray.length();
                // MenuConfig is an inner class and needs an enclosing WebViewShareMenu; this
                // throwaway instance only builds configs, while the items go to menuButtonManager.
                WebViewShareMenu shareMenu = new WebViewShareMenu(getBaseActivity(),webView);
                List<WebViewShareMenu.MenuConfig> menuConfigList = new ArrayList<WebViewShareMenu.MenuConfig>();
                for(int i = 0;i < size;i++){
                    JSONObject menuInfo = (JSONObject) jsonArray.get(i);
                    menuConfigList.add(shareMenu.new MenuConfig(menuInfo));
                }
                menuButtonManager.setMenuItems(menuConfigList);
            } catch (JSONException e) {
                // The error is logged and the existing menu stays as it was, because setMenuItems
                // is skipped.
                SuningLog.e("showRightButtons", e);
            }

        }
    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonObject) {
        TitleInfo titleInfo = new TitleInfo(jsonObject);
        titleBar.applyTitleInfo(titleInfo);
    }

    @Override
    public void finishSelf() {

    }

    @Override
    public void setIsShotCut(boolean shotcut) {
        shortCut = shotcut;
    }

    @Override
    public void setShareInfoStr(String shareStr) {

    }

    @Override
    public void setSmarketFlag(boolean flag) {
        smarketFlag = flag;
    }

    /**
     * Returns true when the web view stepped back in its history; false tells the caller to handle
     * the back press itself.
     */
    public boolean onBackKeyPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            SuningLog.i(this, "back pressed true");
            return true;
        }
        SuningLog.i(this, "back pressed false");
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Cleared on every resume, so a flag set by a page lasts only until the fragment next
        // resumes.
        smarketFlag = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // The teardown is wrapped so that super.onDestroy still runs even if one of these
            // calls throws. It first clears every child of the web view's parent to detach it,
            // then clears the web view's own children, then destroys it.
            try {
                webView.handleDestroy();
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
        }
        if (titleBar != null) {
            titleBar.clearImageCache();
        }
        super.onDestroy();
    }

    private void setupTitleBar() {
        if (titleLocked) {
            // titleLocked
            titleBar.setCloseEnabled(false);
            titleBar.hideBackButton();
        } else {
            // not titleLocked
            titleBar.setCloseClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSelf();
                }
            });
            titleBar.setBackClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackKeyPressed();
                }
            });
        }
        // Hidden in both branches, so the close listener set above only takes effect if the button
        // is shown again elsewhere.
        titleBar.hideCloseButton();
        titleBar.setMenuClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the page url and title at click time, asks the page to run doShareURL,
                // then prepares the share menu anchored at the menu button.
                url = webView.getUrl();
                title = webView.getTitle();
                callShareJs();
                menuButtonManager.prepareShare(titleBar.menuButton,title,url);
            }
        });
    }

    private void callShareJs() {
        webView.loadUrl("javascript:doShareURL()");
    }

    public void updateUnreadMsgCount() {
        // A value of -1 means the count was never loaded; it is then read from the
        // "unread_msg_total" preference with default 0. Any other value is left untouched.
        if (getUserService().unreadMsgNum == -1) {
            SuningSP suSP = SuningSP.getInstance();
            getUserService().unreadMsgNum = suSP.getPreferencesVal("unread_msg_total", 0);
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are matched, so clicks on the refresh text currently fall through to
        // default.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCod, String description, String failingUrl) {
    }

    @Override
    public void onHide() {

    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }

    @Override
    public void setLoadingProgress(int progress) {
        // The value goes to the bar unchanged; hideLoadingProgress and showLoadingProgress only
        // toggle visibility between GONE and VISIBLE.
        progressBar.setProgress(progress);
    }

    @Override
    public void hideLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSATitle(String saTitle) {
        // Statistics are paused and resumed only when an earlier title exists, and this happens
        // while the field still holds that old title. Example: after "A", setting "B" restarts
        // statistics and then stores "B". Setting "" after "A" still restarts them but keeps "A".
        if (!TextUtils.isEmpty(this.saTitle)) {
            pagerStatisticsOnPause();
            pagerStatisticsOnResume();
        }
        if (!TextUtils.isEmpty(saTitle)) {
            this.saTitle = saTitle;
        }
    }

    @Override
    public String getPagerStatistics() {
        // Null until setSATitle receives a non-empty title.
        return saTitle;
    }

    @Override
    public String getPageTitle() {
        return webView.getPageTitle();
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        // Only logs the protocol string; no custom block is dispatched here.
        SuningLog.e("into callCustomBlock\n" + "protocolStr = " + protocolStr);
    }

}
