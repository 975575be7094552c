/*
 * Shows a web page in a panel that covers the lower two-thirds of the screen. The Intent carries
 * the URL under "background", an optional "param" body, an "isPost" flag and a "handle_redirect"
 * flag. onCreate picks the UCCore web-kit param from a switch and inflates the layout. initData
 * then registers the page callbacks and script objects and makes the first load through loadPage,
 * which may open login instead. Lifecycle, permission and activity results are passed on to
 * BusyWebView, and onDestroy tears the view down and leaves mBusyWebView null, which the null
 * checks elsewhere rely on.
 */
package com.mivaro.mobile.ucwv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.utils.EncodingUtils;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCCore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 半层WebView
 */
public class WebViewFloatActivity extends SuningBaseActivity implements SNPluginInterface {
    private static String TAG = "WebViewFloatActivity";
    protected BusyWebView mBusyWebView;
    /**
     * URL taken from the "background" extra; initData treats null or empty as "nothing to show"
     * and closes the screen.
     */
    public String mLoadUrl = "";
    protected String mLoadParam = "";
    private static final String HANDLE_REDIRECT = "handle_redirect";
    private ImageView mImgClose;
    private LinearLayout mLayoutWeb;

    /**
     * Read from the "handle_redirect" extra; when true, redirects go to PageNavigator instead of
     * staying in this panel.
     */
    private boolean mHandleRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A switch value of "0" (also the default when the switch is absent) gives "swv=true", and
        // any other value gives "swv=false".
        String webKitParam = SwitchManager.getInstance(this).getSwitchValue(WebviewConfig.KEY_UC_WEBKIT, "0");
        if("0".equals(webKitParam)){
            UCCore.setParam("swv=true");
        }else{
            UCCore.setParam("swv=false");

        }
        // The UCCore param is set above, before this inflation creates the BusyWebView, so the
        // param is already in place when the view is built.
        setContentView(R.layout.activity_ucwv_bottom_float_webview);
        mBusyWebView = (BusyWebView) findViewById(R.id.webview_float_bottom);
        mImgClose = (ImageView) findViewById(R.id.img_ucwv_close_float);
        mLayoutWeb = (LinearLayout) findViewById(R.id.layout_float_webview_container);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // initData may call finishSelf when no URL is given, but onCreate still goes on to size
        // the container.
        initData();
        initWebViewLayoutParams();
    }

    /**
     * Assumes the container's parent is a RelativeLayout, since its layout params are cast to that
     * type.
     */
    private void initWebViewLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutWeb.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision: a 1920 px screen gives 1280, and
        // 1921 gives 3842 / 3 = 1280.
        layoutParams.height = getDeviceInfoService().getScreenHeight(this) * 2 / 3;
        mLayoutWeb.setLayoutParams(layoutParams);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mLoadUrl = intent.getStringExtra("background");
        mLoadParam = intent.getStringExtra("param");
        isPost = intent.getBooleanExtra("isPost", false);
        mHandleRedirect = intent.getBooleanExtra(HANDLE_REDIRECT, false);
        // On a null or empty URL the user sees a toast and the activity finishes; no callbacks are
        // registered and nothing is loaded.
        if (TextUtils.isEmpty(mLoadUrl)) {
            displayToast(R.string.ucwv_request_no_data);
            finishSelf();
        } else {
            mBusyWebView.setPluginInterface(this);
            mBusyWebView.setOnPageLoadListener(mOnPageLoadListener);
            initNativeProto();
            initmmds();
            // The first-load URL is marked only for the span of the initial loadPage call and is
            // then cleared to "".
            mBusyWebView.setFirstLoadUrl(mLoadUrl);
            // A missing "param" extra is passed on as "", so a POST with no param sends an empty
            // body.
            loadPage(isPost, mLoadUrl, null != mLoadParam ? mLoadParam : "");
            mBusyWebView.setFirstLoadUrl("");
        }
    }

    private void initmmds() {
        // Below API 17 (Jelly Bean MR1) no Java object is exposed to page scripts.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        if (null != mBusyWebView && !mBusyWebView.hasDestroyed()) {
            try {
                // Registers under the same script name, "nativeProto", that initNativeProto uses
                // for the device fingerprint object.
                mBusyWebView.addJavascriptInterface(Collector.getInstance(), "nativeProto");
            } catch (Exception e) {
                SuningLog.e(TAG, "initmmds exception");
            }

        }

    }

    private void initNativeProto() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        DeviceFpManager.getDeviceFpInter(new DeviceFpManager.IDeviceFpCallback() {
            @Override
            public void fpInterSucc(DeviceFpInter fpInter) {
                // The callback checks the web view again, because it may run after onDestroy has
                // set mBusyWebView to null.
                if (null != mBusyWebView && null != fpInter) {
                    try {
                        mBusyWebView.addJavascriptInterface(fpInter, "nativeProto");
                    } catch (Exception e) {
                        SuningLog.e(TAG, "DeviceFp exception");
                    }

                }

            }

            @Override
            public void fpInterFail(String message) {
            }
        });
    }

    protected void loadPage(boolean isPost, String url, String param) {
        SuningLog.e("---webview---", "url = " + url);
        UserService userService = getUserService();
        SuningLog.e("---webview---", "isLogin = " + userService.isLogin());
        // A URL containing "isSNMobileLogin" needs a logged-in user; otherwise login is opened and
        // this URL is not loaded at all.
        if (url.contains("isSNMobileLogin") && !userService.isLogin()) {
            gotoLogin();
        } else {
            if (isPost) {
                // For POST, the param string is sent as its UTF-8 bytes; for example "a=1&b=2"
                // becomes 7 bytes of form data.
                mBusyWebView.postUrl(url, EncodingUtils.getBytes(param, "utf-8"));
            } else {
                mBusyWebView.loadUrlIns(url);
            }
        }
    }

    private boolean isPost = false;
    /**
     * Every hook returns false except handleRedirect, which returns the mHandleRedirect flag as
     * its result.
     */
    OnPageLoadListener mOnPageLoadListener = new OnPageLoadListener() {

        @Override
        public boolean onAfterPageLoad(WebView view, String url) {
            return false;
        }

        @Override
        public boolean onBeforePageLoad(WebView view, String url) {
            return false;
        }

        @Override
        public boolean handleRedirect(WebView view, String url) {
            if (mHandleRedirect) {
                PageNavigator pageNavigator = new PageNavigator(WebViewFloatActivity.this);
                // With the flag set, the redirect URL is opened by PageNavigator as an ad page,
                // and true is returned.
                pageNavigator.openAdPage(url);
            }
            return mHandleRedirect;
        }

        @Override
        public boolean onReceivedError(WebView view, int errorCode, String description,
                                       String failUrl) {
            return false;
        }
    };

    /**
     * This and the title, menu, refresh, share and progress hooks below are empty, so page
     * requests for them have no visible effect in this panel.
     */
    @Override
    public void showTitle(String titleStr) {

    }

    @Override
    public void enableTitleShow(boolean enable) {

    }

    @Override
    public void enablePullRefresh(boolean enable) {

    }

    @Override
    public void showTitleFromJsonStr(JSONObject ds) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBusyWebView != null) {
            mBusyWebView.onResume();
            mBusyWebView.getSettings().setBuiltInZoomControls(false);
            // Calls the page's snclient_viewDidAppear only if the page defines it; errors are
            // caught inside the script and logged to the console.
            mBusyWebView.loadUrl("javascript:try{if(snclient_viewDidAppear && typeof(snclient_viewDidAppear) == 'function'){snclient_viewDidAppear()};}catch(e){console.log('exception snclient_viewDidAppear');};");
        }

    }

    @Override
    public void setSATitle(String ds) {

    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mBusyWebView != null) {
            mBusyWebView.onPause();
            // Turns off the on-screen zoom controls, matching the built-in zoom that onResume
            // disables.
            mBusyWebView.getSettings().setDisplayZoomControls(false);
        }

    }

    @Override
    public void onDestroy() {

        // The teardown order is: leave instrumentation, disable JavaScript, hide the view, let
        // BusyWebView clean up, detach it from its parent, then destroy it.
        if (null != mBusyWebView) {
            try {

                SNUcInstrument.quitWebView(mBusyWebView);

                if (mBusyWebView.getSettings() != null) {
                    mBusyWebView.getSettings().setJavaScriptEnabled(false);
                }
                mBusyWebView.setVisibility(View.GONE);
                mBusyWebView.handleDestroy();
                ((ViewGroup) mBusyWebView.getParent()).removeAllViews();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
                // Setting the field to null makes the later forwarding methods, the fingerprint
                // callback and getPageTitle skip the destroyed view.
                mBusyWebView = null;
            } catch (Exception e) {
                // Any failure during teardown is only logged, so super.onDestroy below still runs.
                SuningLog.e(TAG, e);
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts; key repeats from holding the key, and all other keys,
        // return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            return onBackKeyPressed();
        }
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {
        // With history, the page's closeWap is called (if it exists) before going back one page;
        // without history, the panel closes. Back is always consumed.
        if (null != mBusyWebView && mBusyWebView.canGoBack()) {
            mBusyWebView.loadUrl("javascript:try{if(closeWap && typeof(closeWap) == 'function'){closeWap()};}catch(e){console.log('exception closeWap');};");
            mBusyWebView.goBack();
        } else {
            finishSelf();
        }
        return true;
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return onBackKeyPressed();
    }



    @Override
    public void setMenuButtonList(JSONArray jsonArray) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mBusyWebView) {
            // Result forwarding happens after super, and only while the web view still exists.
            mBusyWebView.onActivityResult(requestCode,resultCode,data);
        }
    }



    @Override
    public void setSmarketFlag(boolean isSmarketWeb) {

    }


    public void refreshView() {
        mBusyWebView.reload();
    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public boolean isShortCut() {
        return false;
    }


    @Override
    public void setIsShotCut(boolean isShotCut) {

    }

    @Override
    public void setShareInfoStr(String shareInfo) {

    }

    @Override
    public void setLoadingProgress(int newProgress) {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public String getPageTitle() {
        if (mBusyWebView != null) {
            return mBusyWebView.getPageTitle();
        }
        // An empty title is returned once the web view has been destroyed.
        return  "";
    }

    @Override
    public void callCustomBlock(String protocolStr) {
        SuningLog.e("WebViewActivity", "into callCustomBlock\n"
                + "protocolStr = " + protocolStr);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(null != mBusyWebView){
            // The web view gets the permission results before super does.
            mBusyWebView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
