/*
 * Shop home screen that reads shop and routing values from the launching intent, requests the home
 * data, then shows a native shop view or hands off to a web page. Offline it shows the error view;
 * retry and the pull-up button run the same request. A reply with result "success" and shop status
 * "0" binds a ShopHomeFragment into the native container for showType "1" or "0"; anything else
 * opens the wap URL and finishes. Lifecycle calls, events and activity results are forwarded to
 * that native view once it exists.
 */
package com.mivaro.mobile.psc.cshop.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.home.HomeModule;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.NetworkUtils;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.psc.cshop.cshop.model.event.SlideConflictEvent;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeResult;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeRouting;
import com.mivaro.mobile.psc.cshop.cshop.task.HomePageTask;
import com.mivaro.mobile.psc.cshop.cshop.ui.ShopHomeFragment;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.widget.title.TitleBar;
import com.mivaro.mobile.psc.cshop.widget.neterror.SearchNetErrorView;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

public class HomeActivity extends CShopBaseActivity {
    private FrameLayout webContainer;
    private RelativeLayout nativeContainer;
    private View pullUpView;
    private SearchNetErrorView netErrorView;
    private RelativeLayout pullUpContainer;
    private Button pullUpButton;
    /**
     * A second TitleBar in the top container; its back button finishes without the base class's
     * shouldInterceptBack check.
     */
    private TitleBar titleBar2;

    private LinearLayout topDefaultContainer;

    private HomePageTask homeTask;
    private HomeRouting homeRouting;
    private String shopId;
    /**
     * Null until showHome builds it; each forwarding method checks for null, so calls before the
     * reply are dropped.
     */
    private HomeModule nativeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout directly rather than through setContentView2, so the base titleBar stays
        // null and the base title setters do nothing here.
        setContentView(R.layout.cshop_activity_main);
        // Must run before showLoading2, which uses netErrorView and the other views found here.
        createActionView();
        showLoading2();
    }


    // Instance state is not saved.
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void createActionView() {
        webContainer = (FrameLayout) findViewById(R.id.view_body_web);
        nativeContainer = (RelativeLayout) findViewById(R.id.view_body_native);
        pullUpView = findViewById(R.id.ll_pul_up_load);
        netErrorView = (SearchNetErrorView) findViewById(R.id.view_net_error);
        pullUpContainer = (RelativeLayout) findViewById(R.id.view_pul_up_load);
        pullUpButton = (Button) findViewById(R.id.btn_pul_up_load);
        pullUpButton.setOnClickListener(pullUpClickListener);
        topDefaultContainer = (LinearLayout) findViewById(R.id.top_default);
        titleBar2 = new TitleBar(this);
        topDefaultContainer.addView(titleBar2.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.cshop_ios_public_space_96px)));

        titleBar2.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void showLoading2() {
        Intent intent = getIntent();
        SuningLog.d("mHomeRouting====", intent.toString());
        // The raw shopId is sent in the request, while homeRouting holds the padded form passed on
        // to the native view.
        shopId = intent.getStringExtra("shopId");
        homeRouting = new HomeRouting();
        homeRouting.setShopId(ShopNavigator.padDistributorCode(shopId));
        homeRouting.setCityCode(intent.getStringExtra("cityCode"));
        homeRouting.setPlatformCode(intent.getStringExtra("platformCode"));
        homeRouting.setBusinessType(intent.getStringExtra("businessType"));
        homeRouting.setPurchaseMode(intent.getStringExtra("purchaseMode"));
        homeTask = new HomePageTask();
        // Listeners are wired before any request, so the reply and a retry always find them.
        homeTask.setOnResultListener(homeResultListener);
        netErrorView.setOnRetryListener(netErrorRetryListener);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            setContentVisibility(true, false, false, false, false);
        } else {
            requestHome();
        }
    }

    /**
     * Flags map in order to the error view, pull-up view, pull-up container, native container and
     * web container; the top title container shows whenever the native one is hidden. Example:
     * (false, true, false, false, false) shows only the pull-up view and the top title bar while a
     * request runs.
     */
    private void setContentVisibility(boolean netError, boolean pullUp, boolean pullUpBox, boolean nativeVisibility, boolean webVisibility) {
        netErrorView.setVisibility(netError ? View.VISIBLE : View.GONE);
        pullUpView.setVisibility(pullUp ? View.VISIBLE : View.GONE);
        pullUpContainer.setVisibility(pullUpBox ? View.VISIBLE : View.GONE);
        nativeContainer.setVisibility(nativeVisibility ? View.VISIBLE : View.GONE);
        webContainer.setVisibility(webVisibility ? View.VISIBLE : View.GONE);
        topDefaultContainer.setVisibility(nativeVisibility ? View.GONE : View.VISIBLE);
    }

    private void requestHome() {
        homeTask.setParams(shopId, homeRouting.getCityCode(), homeRouting.getPlatformCode()
                , homeRouting.getBusinessType(), homeRouting.getPurchaseMode());
        // The reply arrives in homeResultListener.
        homeTask.execute();
    }

    /**
     * bind gets true for showType "1" and false for "0"; any other value, null included, shows the
     * web container and opens the wap URL.
     */
    private void showHome(HomeResult homeResult, String showType) {
        if ("1".equals(showType)) {
            nativeView = new ShopHomeFragment();
            nativeView.bind(this, nativeContainer, homeResult, homeRouting, true);
        } else if ("0".equals(showType)) {
            nativeView = new ShopHomeFragment();
            nativeView.bind(this, nativeContainer, homeResult, homeRouting, false);
        } else {
            setContentVisibility(false, false, false, false, true);
            openWebPage(String.valueOf(homeResult.getWapIndexUrl()));
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (nativeView != null) {
            nativeView.onResume();
        }
    }


    @Override
    public void onSuningEvent(MessageEvent event) {
        if (nativeView != null) {
            nativeView.onMessageEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        // The native view is torn down before super.onDestroy, while the activity is still intact.
        if (nativeView != null) {
            nativeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeView != null) {
            nativeView.onPause();
        }
    }

    private View.OnClickListener pullUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only this button's id is handled: offline shows the error view, online shows the
            // pull-up view and repeats the request.
            if (v.getId() == R.id.btn_pul_up_load) {
                if (!NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                    setContentVisibility(true, false, false, false, false);
                } else {
                    setContentVisibility(false, true, false, false, false);
                    requestHome();
                }
            }
        }
    };


    /**
     * A transport failure shows the pull-up container with a default toast; a parsed result other
     * than "success" (case-insensitive) shows it with the server message or, when empty, the
     * default toast; success with shop status "0" shows the native container and calls showHome,
     * and any other status opens the web page. A parse or other exception shows the pull-up
     * container with no toast.
     */
    private SuningNetTask.OnResultListener homeResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            try {
                if (suningNetResult.isSuccess()) {
                    HomeResult homeResult = (HomeResult) JsonParser.fromJson2(suningNetResult.getData().toString(), HomeResult.class);
                    String result = homeResult.getResult();
                    String resultMsg = homeResult.getResultMsg();
                    String shopType = homeResult.getShopType();
                    String showType = homeResult.getShowType();
                    // Saved before the result is checked, so the shop type is stored even when the
                    // result is not "success".
                    saveShopType(shopType);
                    if ("success".equalsIgnoreCase(result)) {
                        if ("0".equals(homeResult.getShopStatus())) {
                            setContentVisibility(false, false, false, true, false);
                            showHome(homeResult, showType);
                        } else {
                            setContentVisibility(false, false, false, false, true);
                            openWebPage(String.valueOf(homeResult.getWapIndexUrl()));
                        }
                    } else {
                        setContentVisibility(false, false, true, false, false);
                        if (TextUtils.isEmpty(resultMsg)) {
                            SuningToaster.showMessage(HomeActivity.this, R.string.cshop_network_error_hold_on_try);
                        } else {
                            SuningToaster.showMessage(HomeActivity.this, resultMsg);
                        }
                    }
                } else {
                    setContentVisibility(false, false, true, false, false);
                    SuningToaster.showMessage(HomeActivity.this, R.string.cshop_network_error_hold_on_try);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setContentVisibility(false, false, true, false, false);
            }
        }
    };

    private void openWebPage(String url) {
        ShopNavigator.openWebUrl(HomeActivity.this, url);
        // Finishing after the URL is opened keeps this screen out of the back stack behind the web
        // page.
        finish();
    }


    private SearchNetErrorView.OnRetryListener netErrorRetryListener = new SearchNetErrorView.OnRetryListener() {
        @Override
        public void onRetry() {
            // Same as the pull-up button's online branch, but with no network check first.
            setContentVisibility(false, true, false, false, false);
            requestHome();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class logs the request code first, then the native view gets the result.
        super.onActivityResult(requestCode, resultCode, data);
        if (nativeView != null) {
            nativeView.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void saveShopType(String shopType) {
        SharedPreferences pref = getSharedPreferences("shop_preference", MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("shopType", shopType);

        // apply writes in the background, so the reply handler does not wait on storage.
        editor.apply();

    }


    public void onSuningEvent(SlideConflictEvent event) {
        // Forwards the slide conflict type only when both the native view and the event are
        // present.
        if (nativeView!=null&&event!=null){
            nativeView.onSlideConflict(event.getEventType());
        }
    }
}
