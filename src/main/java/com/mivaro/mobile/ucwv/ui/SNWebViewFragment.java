/*
 * A fragment that hosts a BusyWebView inside a pull-to-refresh container and loads the URL passed
 * in its arguments. It registers itself as the web view's plugin interface, but of those callbacks
 * only enablePullRefresh acts here. It forwards pause and resume to the web view and tears it down
 * in onDestroy. It turns activity results for page file choosers into URIs for the chrome client's
 * pending ValueCallback, using an array callback when one is waiting and a single-URI callback
 * otherwise. A null result intent from a camera request is served from a file named by the web
 * view, under the external storage "Suning" directory.
 */
package com.mivaro.mobile.ucwv.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.mivaro.mobile.PagerBaseFragment;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.view.ptr.PullRefreshWebview;
import com.mivaro.statistics.tools.SNUcInstrument;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class SNWebViewFragment extends PagerBaseFragment implements SNPluginInterface{
    private BusyWebView mWebView;
    PullRefreshWebview mRefreshWebView;
    public static String TAG = "SNWebViewFragment";

    /**
     * Same value as Activity.RESULT_OK, compared against resultCode in onActivityResult.
     */
    public static final int RESULT_OK = -1;
    /**
     * Request codes handled here. Any other code is passed to the web view's own onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 1014;
    public static final int FILECHOOSER_CAMEAR = 1015;
    public static final int FILECHOOSER_NATIVE = 1016;

    private String mLoadUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucwv_layout_webview_fragment, container, false);

        mRefreshWebView = (PullRefreshWebview) view.findViewById(R.id.webview_fragment_pull_refresh);
        // The web view is owned by the pull-to-refresh container; this fragment only keeps a
        // reference to it.
        mWebView = mRefreshWebView.getContentView();
        // Plugin calls from pages come back to this fragment through the SNPluginInterface methods
        // below.
        mWebView.setPluginInterface(this);

        initData();

        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // The URL sits under WebViewConstants.PARAM_URL. With no arguments, or a null or empty
            // value, nothing is loaded.
            mLoadUrl = bundle.getString(WebViewConstants.PARAM_URL);
            if(!TextUtils.isEmpty(mLoadUrl)){
                mWebView.loadUrlIns(mLoadUrl);
            }
        }
    }

    @Override
    public void onPause() {
        // Skipped once the web view has been torn down, so pause is never sent to a destroyed
        // view.
        if (mWebView != null && !mWebView.hasDestroyed()) {
            mWebView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null && !mWebView.hasDestroyed()) {
            mWebView.onResume();
            // Zoom controls are switched off again on every resume.
            mWebView.getSettings().setBuiltInZoomControls(false);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop JavaScript, hide, let the view clean up, detach, then destroy. Any
        // exception is logged so super.onDestroy still runs.
        if(mWebView != null){
            try {
                SNUcInstrument.quitWebView(mWebView);
                if(mWebView.getSettings() != null){
                    mWebView.getSettings().setJavaScriptEnabled(false);
                }

                mWebView.setVisibility(View.GONE);
                mWebView.handleDestroy();

                ((ViewGroup) mWebView.getParent()).removeAllViews();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }catch (Exception e){
                SuningLog.e(TAG, e);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 241: 拍照选图的请求码
        if(requestCode == FILECHOOSER_RESULTCODE || requestCode == FILECHOOSER_CAMEAR || requestCode == 241
                  || requestCode == FILECHOOSER_NATIVE){
            // Any non-OK result for these four codes drops the pending file callback with no value
            // delivered.
            if(resultCode != RESULT_OK){
                clearValueCallBack();
            }else{
                // An OK result with code 241 matches no case, so nothing further happens for it
                // here.
                switch (requestCode){
                    case FILECHOOSER_RESULTCODE:
                    case FILECHOOSER_CAMEAR:
                        if(mWebView == null)
                            return;
                        // The array callback is preferred. The single-URI path runs only when no
                        // array callback is pending.
                        ValueCallback<Uri[]> mUploadMessagesAboveL = mWebView.getWebChromeClient().getValueCallbackHigh();
                        if(mUploadMessagesAboveL != null){
                            dealActivityResultHigh(mUploadMessagesAboveL, intent);
                        }else{
                            dealActivityResult(intent);
                        }
                        break;

                    case FILECHOOSER_NATIVE:
                        if(mWebView == null)
                            return;
                        // A native pick only notifies the page by calling its sendGuiMiShowSuccess
                        // function. No file is passed.
                        mWebView.loadUrl("javascript:sendGuiMiShowSuccess()");
                        break;
                }
            }
        }else {
            if(mWebView != null)
                mWebView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealActivityResultHigh(ValueCallback<Uri[]> mUploadMessagesAboveL, Intent intent){
        try {
            Uri[] uris = null;
            if(intent == null){
                String path = Environment.getExternalStorageDirectory()
                        + File.separator + "Suning" + File.separator;
                String file = path + mWebView.getFileName();
                File localImageFile = new File(file);
                if (localImageFile.exists()) {
                    uris = new Uri[] { getRealURI(localImageFile)};
                }
            }else{
                Uri result = intent.getData();
                if (result != null) {
                    uris = new Uri[] { result };
                }
            }
            if(uris != null){
                mUploadMessagesAboveL.onReceiveValue(uris);
                destoryValueCallBack();
            }else{
                clearValueCallBack();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "h5 upload image android 5.0 exception");
        }
    }

    private void dealActivityResult(Intent intent){
        try {
            // Runs only if a single-URI callback is pending. Otherwise the result is silently
            // dropped.
            ValueCallback<Uri> mUploadMessages = mWebView.getWebChromeClient().getValueCallback();
            if (mUploadMessages != null) {
                Uri result = intent == null ? null : intent.getData();
                // The file fallback is used only when there is no intent at all. An intent without
                // data leaves result null, and the callback is cleared.
                if(result == null && intent == null){
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator + "Suning" + File.separator;
                    String file = path + mWebView.getFileName();
                    File localImageFile = new File(file);
                    if (localImageFile.exists()) {
                        result  = getRealURI(localImageFile);
                    }
                }

                if (result != null) {
                    mUploadMessages.onReceiveValue(result);
                    destoryValueCallBack();
                }else {
                    clearValueCallBack();
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "h5 upload image android 4.0+ exception");
        }
    }

    /**
     * Used when no value was delivered.
     */
    private void clearValueCallBack(){
        if(mWebView != null && mWebView.getWebChromeClient() != null)
            mWebView.getWebChromeClient().clearValueCallBack();
    }

    /**
     * Used after a value has been delivered through the callback.
     */
    private void destoryValueCallBack(){
        if(mWebView != null && mWebView.getWebChromeClient() != null)
            mWebView.getWebChromeClient().destoryValueCallBack();
    }

    public BusyWebView getWebView(){
        return mWebView;
    }

    private Uri getRealURI(File localImageFile) {
        return Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(getActivity(),
                "com.mivaro.mobile.ebuy.fileprovider",
                localImageFile)
                : Uri.fromFile(localImageFile);
    }
    /**
     * This and the other plugin callbacks that follow are left empty or return defaults, except
     * enablePullRefresh.
     */
    @Override
    public void showTitle(String jsonParam) {

    }

    @Override
    public void enableTitleShow(boolean isEnable) {

    }

    @Override
    public void setMenuButtonList(JSONArray jsonParam) {

    }

    @Override
    public void finishSelf() {

    }

    @Override
    public void enablePullRefresh(boolean isEnable) {
        // Has no effect if called before onCreateView has set up the container.
        if(mRefreshWebView != null)
            mRefreshWebView.setPullRefreshEnabled(isEnable);
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        // False leaves back-key handling to the host.
        return false;
    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonObject) {

    }

    @Override
    public void setIsShotCut(boolean isShotCut) {

    }

    @Override
    public void setShareInfoStr(String shareInfoStr) {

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
    public void setLoadingProgress(int progress) {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void setSmarketFlag(boolean isSmarket) {

    }

    @Override
    public void setSATitle(String title) {

    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void callCustomBlock(String blockName) {

    }
}
