/*
 * Shows a web page inside a lazily loaded fragment. onAttach stores the host as a
 * CShopBaseActivity, and createView inflates the layout and then calls initViews. initViews finds
 * the ShopWebView and gives it that activity and the container from setContainer, for full-screen
 * video. Later loadData reads the "htmlUrl" argument and loads it. The resume, pause and destroy
 * callbacks are passed on to the web view.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.allgoods;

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
 * 承载 ShopWebView 的页面，加载参数 htmlUrl 中的地址
 */
public class BusyWebViewFragment extends LazyLoadFragment {

    /**
     * No arguments are attached here, so callers must call setArguments with "htmlUrl" before
     * loadData runs, because loadData reads the Bundle without a null check.
     */
    public static BusyWebViewFragment newInstance() {
        return new BusyWebViewFragment();
    }

    private View rootView;
    private ShopWebView webView;
    private FrameLayout busyContainer;
    private CShopBaseActivity activity;
    private FrameLayout container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a CShopBaseActivity, the cast throws and is only logged, so the field
        // keeps its previous value.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof CShopBaseActivity) {
                this.activity = (CShopBaseActivity) activity;
            } else {
                this.activity = (CShopBaseActivity) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Call this before createView, because initViews passes this value straight to
     * setupVideoFullScreen.
     */
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * Runs inside createView, so activity and container have to be set by then.
     */
    public void initViews() {
        webView = rootView.findViewById(R.id.shop_webview);
        busyContainer = rootView.findViewById(R.id.busy_webview_cotainer);
        if (webView != null) {
            webView.setupVideoFullScreen(activity, container);
        }
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        String mUrl = bundle.getString("htmlUrl");
        String type = bundle.getString("htmlType");
        // The busy container is hidden even when no URL is given.
        busyContainer.setVisibility(View.GONE);
        // A null or empty URL leaves the web view blank rather than loading anything.
        if (!TextUtils.isEmpty(mUrl) && webView != null) {
            SuningLog.d("BusyWebViewFragment===", mUrl);
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public View getScrollableView() {
        return webView.getWebView() != null ? webView.getWebView() : null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cshop_fragment_busy_webview, container, false);
        initViews();
        return rootView;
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

    /**
     * The web view is torn down here, so the fragment cannot reload it after onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }
    }
}
