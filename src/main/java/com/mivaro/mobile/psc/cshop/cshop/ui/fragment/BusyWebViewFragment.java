/*
 * Shows a web page inside a lazily loaded fragment. createView inflates the layout and sets up the
 * ShopWebView for full-screen video, using the container given by setWebContainer. loadData later
 * loads the URL from the "htmlUrl" argument. The resume, pause and destroy callbacks are passed on
 * to the web view so it follows the fragment's lifecycle.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.widget.webview.ShopWebView;

/**
 * 内嵌网页的 fragment
 */
public class BusyWebViewFragment extends LazyLoadFragment {

    /**
     * Host activity, set in onAttach; stays null if the host is not a CShopBaseActivity, because
     * the failed cast is caught.
     */
    private CShopBaseActivity activity;
    private FrameLayout busyContainer;
    private FrameLayout webContainer;
    private ShopWebView webView;
    private View contentView;

    public static BusyWebViewFragment newInstance() {
        return new BusyWebViewFragment();
    }

    /**
     * Both onAttach overloads make the same assignment, so the host is captured whichever one the
     * platform calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            if (context instanceof CShopBaseActivity) {
                activity = (CShopBaseActivity) context;
            } else {
                activity = (CShopBaseActivity) getActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        try {
            if (context instanceof CShopBaseActivity) {
                activity = (CShopBaseActivity) context;
            } else {
                activity = (CShopBaseActivity) getActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the view is created, because initViews hands this container to
     * setupVideoFullScreen; a later call does not reach the web view.
     */
    public void setWebContainer(FrameLayout webContainer) {
        this.webContainer = webContainer;
    }

    /**
     * Needs contentView from createView; a layout without the web view leaves webView null, which
     * the later lifecycle calls check for.
     */
    public void initViews() {

        webView = (ShopWebView) contentView.findViewById(R.id.shop_webview);
        busyContainer = (FrameLayout) contentView.findViewById(R.id.busy_webview_cotainer);


        if (webView != null) {
            webView.setupVideoFullScreen(activity, webContainer);
        }

    }


    /**
     * Relies on createView having set busyContainer; an empty or absent "htmlUrl" leaves the page
     * blank with the busy overlay hidden.
     */
    @Override
    protected void loadData() {

        String htmlUrl = getArguments().getString("htmlUrl");
        String htmlType = getArguments().getString("htmlType");


        busyContainer.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(htmlUrl) && webView != null) {
            SuningLog.d("BusyWebViewFragment===", htmlUrl);
            webView.loadUrl(htmlUrl);

        }

    }

    /**
     * Hands out the WebView held inside ShopWebView, or null when it holds none.
     */
    @Override
    public View getScrollableView() {
        return webView.getWebView() != null ? webView.getWebView() : null;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.cshop_fragment_busy_webview, container, false);
        initViews();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }
    }

}
