/*
 * Rebate center screen with two tabs that swap a fragment into fl_main_layout: StoreRebateFragment
 * for the supplier tab and CloudRebateFragment for the retail cloud tab. The selected store
 * arrives as a PSCStoreEvent and reaches handleStoreEvent, which updates storeCode and storeName.
 * Each fragment reads storeCode only when it is created. isSupplierMode is the shared state that
 * picks the title text, decides whether the store popup needs a login, and sets whether the rule
 * button in the title bar is shown.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;

/**
 * 返利中心
 */

public class CashRrebateActivity extends SuningActivity implements View.OnClickListener {

    /**
     * Empty until a store event brings a store with a name, so fragments created before then get
     * the empty code.
     */
    private String storeCode = "";
    private String storeName = "";
    private LinearLayout backLayout;
    private TextView titleText;
    private TextView cutText;
    public LinearLayout contentLayout;
    public View supplierLineView;
    public View retailCloudLineView;
    public TextView supplierMenuText;
    public TextView retailCloudMenuText;
    public RelativeLayout supplierMenuLayout;
    public RelativeLayout retailCloudMenuLayout;
    /**
     * True at start to match the supplier fragment shown in onCreate; only the tab clicks change
     * it.
     */
    public boolean isSupplierMode = true;
    private LinearLayout titleRightLayout;
    private TextView titleRightText;
    private ImageView titleRightImage;
    private PSCGetStoreUtil storeUtil;

    public void onSuningEvent(PSCStoreEvent event) {
        handleStoreEvent(event.getId(), event.getStoreInfo(), Boolean.valueOf(event.isInit()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_rebate);
        // initViews must come before showSupplierFragment, which sets titleRightLayout's
        // visibility.
        initViews();
        initStoreUtil();
        checkStoreAndInit();
        showSupplierFragment();
    }

    private void checkStoreAndInit() {
        // When the usage mode is "0" and the user is logged in, a fresh PSCGetStoreUtil replaces
        // the one made just before; otherwise that earlier instance stays.
        String storeUsageMode = getPSCUserService().getStoreUsageMode();
        if (!TextUtils.isEmpty(storeUsageMode) &&
                "0".equals(storeUsageMode) &&
                getPSCUserService().isLogin()) {
            initStoreUtil();
        }
    }

    private void handleStoreEvent(String eventId, StoreInfo storeInfo, Boolean isInit) {
        // Events with any other id are ignored.
        if (!TextUtils.isEmpty(eventId) && "event_store_id".equals(eventId)) {
            updateStore(storeInfo);
            // In supplier mode a logged-in user sees the store name and a logged-out one sees the
            // default rebate title with cutText hidden; the fragment is rebuilt with the new
            // storeCode only for an init event.
            if (isSupplierMode) {//供应商
                if (isLoggedIn()) {
                    titleText.setText(storeName);
                } else {
                    titleText.setText(R.string.my_rebate_title);
                    cutText.setVisibility(View.GONE);
                }
                if (isInit) {
                    showSupplierFragment();
                }
            } else {
                // Retail cloud mode only updates the title; the CloudRebateFragment already shown
                // keeps the store code it was created with.
                titleText.setText(storeName);
            }
        }
    }

    private void updateStore(StoreInfo storeInfo) {
        // A null store, or one with an empty name, keeps the previous code and name.
        if (null != storeInfo && !TextUtils.isEmpty(storeInfo.getStoreName())) {
            storeCode = storeInfo.getStoreCode();
            storeName = storeInfo.getStoreName();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean isLoggedIn() {
        return getPSCUserService().isLogin();
    }

    public void showSupplierFragment() {
        // replace is called without addToBackStack, so back leaves the activity instead of
        // returning to the other tab; the rule button shows only on this tab.
        StoreRebateFragment storeRebateFragment = StoreRebateFragment.newInstance(storeCode);
        getFragmentManager().beginTransaction().replace(R.id.fl_main_layout, storeRebateFragment).commit();
        titleRightLayout.setVisibility(View.VISIBLE);
    }

    public void showCloudFragment() {
        CloudRebateFragment cloudRebateFragment = CloudRebateFragment.newInstance(storeCode);
        getFragmentManager().beginTransaction().replace(R.id.fl_main_layout, cloudRebateFragment).commit();
        titleRightLayout.setVisibility(View.GONE);
    }

    private void initStoreUtil() {
        storeUtil = new PSCGetStoreUtil(this, false, false);
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        cutText = (TextView) findViewById(R.id.mining_sales_tv_cut);
        contentLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        supplierLineView = findViewById(R.id.view_line_supplier);
        retailCloudLineView = findViewById(R.id.view_line_retail_cloud);
        retailCloudMenuText = (TextView) findViewById(R.id.tv_menu_retail_cloud);
        supplierMenuText = (TextView) findViewById(R.id.tv_menu_supplier);
        supplierMenuLayout = (RelativeLayout) findViewById(R.id.rl_menu_supplier);
        retailCloudMenuLayout = (RelativeLayout) findViewById(R.id.rl_menu_retail_cloud);
        titleRightLayout = (LinearLayout) findViewById(R.id.ll_mining_sales_title_right);
        titleRightText = (TextView) findViewById(R.id.tv_mining_sales_title_right);
        titleRightImage = (ImageView) findViewById(R.id.iv_mining_sales_img_right);

        titleRightImage.setVisibility(View.GONE);
        titleRightText.setText(getString(R.string.supplier_rebate_rule));

        backLayout.setOnClickListener(this);
        supplierMenuLayout.setOnClickListener(this);
        retailCloudMenuLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);
    }

    private void showSupplierMenu() {
        supplierLineView.setVisibility(View.VISIBLE);
        retailCloudLineView.setVisibility(View.GONE);
    }

    private void showRetailCloudMenu() {
        supplierLineView.setVisibility(View.GONE);
        retailCloudLineView.setVisibility(View.VISIBLE);
    }

    private void refreshTitle() {
        // Only a logged-out user's title changes; a logged-in user keeps the current title until a
        // store event sets it.
        if (!isLoggedIn()) {
            if (isSupplierMode) {
                titleText.setText(R.string.my_rebate_title);
            } else {
                titleText.setText(storeName);
            }
        }
    }

    private void onContentClick(View clickedView) {
        // In supplier mode the store popup needs a login; in retail cloud mode it opens either
        // way.
        if (isSupplierMode) {//供应商
            if (isLoggedIn()) {
                showShopPopup(clickedView);
            }
        } else {//云店版
            showShopPopup(clickedView);
        }
    }

    private void showShopPopup(View clickedView) {
        StatisticsReporter.trackClick(StatisticsIds.REBATE_SWITCH_STORE);
        // Needs storeUtil, which onCreate always creates before any click can arrive.
        storeUtil.showShopPopWindowNew(clickedView);
    }

    private void openRule() {
        StatisticsReporter.trackClick(StatisticsIds.REBATE_RULE);
        RebateDialogs.showCommonRebateRuleDialog(this);
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0049_pgcate:10009_pgtitle:\u4e2a\u4eba\u4e2d\u5fc3-\u8fd4\u5229_lsyshopid_roleid";
    }

    @Override
    protected boolean onBackKeyPressed() {
        StatisticsReporter.trackClick(StatisticsIds.REBATE_BACK);
        return super.onBackKeyPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_back:
                finish();
                break;
            case R.id.rl_menu_supplier:// 批发+租金+工程Tab
                // The mode flag is set before refreshTitle, which reads it; clicking the tab that
                // is already selected still rebuilds its fragment.
                isSupplierMode = true;
                refreshTitle();
                showSupplierMenu();
                showSupplierFragment();
                break;
            case R.id.rl_menu_retail_cloud:// 零售云Tab
                isSupplierMode = false;
                refreshTitle();
                showRetailCloudMenu();
                showCloudFragment();
                break;
            // A contentLayout click opens the store switch popup, subject to the login rule in
            // onContentClick.
            case R.id.mining_sales_ll_layout:// 切换门店
                onContentClick(v);
                break;
            case R.id.ll_mining_sales_title_right:
                openRule();
                break;
        }
    }
}
