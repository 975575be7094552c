/*
 * Shows one of two rebate views in a single screen by swapping a fragment in the main frame: the
 * store rebate list or the cloud rebate list, chosen by the tab the user taps. onCreate sends a
 * user who is not logged in to login and closes; otherwise it binds views, creates the store
 * picker helper and opens the supplier tab. storeCode and storeName are filled from store-change
 * events through saveStore, and both fragment factories and the title read them. supplierSelected
 * records the active tab and decides the title text and store-tap handling, and the rule button is
 * visible only while the supplier fragment is shown.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.lsy.sales.rebate.event.StoreChangeEvent;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;

/**
 * 门店返利：供应商返利与云拉货返利
 */
public class CashRrebateActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    /**
     * Static redirect slot passed to every PatchProxy.proxy call below; when a Robust patch
     * supplies a method, the result reports isSupported and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    private TextView titleText, cutText;//标题栏文字，切换文字

    private LinearLayout headBack;//返回back

    public RelativeLayout supplierMenu, cloudMenu; //供应商返利返利、云拉货菜单布局

    private LinearLayout titleRight;//标题栏右边规则按钮

    private TextView titleRightText;//标题右边文字
    private ImageView titleRightImage;//标题右边图片

    /**
     * Both start empty rather than null, so a fragment built before any store event receives an
     * empty code; saveStore overwrites them together.
     */
    private String storeCode = "", storeName = "";  //门店标识，门店名称

    public TextView supplierMenuText, cloudMenuText;//供应商返利返利、云拉货菜单文字
    /**
     * Starts true and turns false only when the cloud tab is tapped; handleStoreChange,
     * refreshTitle and onStoreClick read it to pick the title text and the store-tap behaviour.
     */
    public boolean supplierSelected = true;//判断是否选择供应商返利

    public View supplierLine, cloudLine; //底部下划线

    private PSCGetStoreUtil storeUtil;//门店工具类

    public LinearLayout salesLayout;//门店切换布局

    /**
     * 门店选择事件监听
     */
    public void onSuningEvent(StoreChangeEvent storeChangeEvent) {
        if (PatchProxy.proxy(new Object[]{storeChangeEvent}, this, changeRedirect, false, 22224, new Class[]{StoreChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        handleStoreChange(storeChangeEvent.getEventId(), storeChangeEvent.getStoreInfo(), storeChangeEvent.isFirstLoad());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 22225, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Without a session the activity opens login and finishes at once, so no view fields are
        // set on this instance.
        if (!isLogin()) {
            gotoLogin();
            finish();
        } else {
            // bindViews must run before showSupplierRebate, which sets titleRight visibility; the
            // first fragment is built with the still-empty storeCode.
            setContentView(R.layout.lsy_sales_activity_cash_rebate, R.color.pub_color_FFFFFF);
            bindViews();
            initStoreUtil();
            reinitStoreUtil();
            showSupplierRebate();
        }
    }

    /**
     * 重新初始化门店工具类
     */
    private void reinitStoreUtil() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22226, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        initStoreUtil();
    }

    /**
     * 处理门店切换事件
     */
    private void handleStoreChange(String eventName, StoreInfo storeInfo, Boolean showSupplier) {
        // Returns early when a patch takes over or the event id is empty; only the
        // "event_store_id" id is acted on, and any other id is ignored.
        if (PatchProxy.proxy(new Object[]{eventName, storeInfo, showSupplier}, this, changeRedirect, false, 22227, new Class[]{String.class, StoreInfo.class, Boolean.class}, Void.TYPE).isSupported || TextUtils.isEmpty(eventName)) {
            return;
        }
        if ("event_store_id".equals(eventName)) {
            // saveStore keeps the previous code and name when the new store is null or nameless,
            // so the title set below can still show the old name.
            saveStore(storeInfo);
            if (supplierSelected) {
                if (hasStore()) {
                    titleText.setText(storeName);
                } else {
                    titleText.setText(R.string.lsy_sales_my_rebate_title);
                    cutText.setVisibility(View.GONE);
                }

                // Rebuilding the fragment picks up the new storeCode; when the flag is false only
                // the title changes and the current fragment keeps the code it was built with.
                if (showSupplier) {
                    showSupplierRebate();
                }
            } else {
                // On the cloud tab only the title is updated to the store name; the fragment is
                // not rebuilt here.
                titleText.setText(storeName);
            }

        }
    }

    /**
     * 保存切换后的门店信息
     */
    private void saveStore(StoreInfo storeInfo) {
        // A null store or one with an empty name is ignored, so storeCode is replaced only
        // together with a usable name; a named store with an empty code still overwrites
        // storeCode.
        if (PatchProxy.proxy(new Object[]{storeInfo}, this, changeRedirect, false, 22228, new Class[]{StoreInfo.class}, Void.TYPE).isSupported || storeInfo == null || TextUtils.isEmpty(storeInfo.getStoreName())) {
            return;
        }
        storeCode = storeInfo.getStoreCode();
        storeName = storeInfo.getStoreName();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    private boolean hasStore() {
        return true;
    }

    /**
     * 展示供应商返利
     */
    public void showSupplierRebate() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // replace removes whatever fragment sits in fl_main_layout before adding the new one, so
        // tapping a tab again gives a fresh fragment for the current storeCode instead of
        // stacking; no back-stack entry is added, so Back leaves the activity.
        StoreRebateFragment storeRebateFragment = StoreRebateFragment.newInstance(storeCode);
        getFragmentManager().beginTransaction().replace(R.id.fl_main_layout,
                storeRebateFragment).commit();
        // The rule button belongs to the supplier view only; showCloudRebate hides it again.
        titleRight.setVisibility(View.VISIBLE);
    }

    /**
     * 展示云拉货返利
     */
    public void showCloudRebate() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CloudRebateFragment cloudRebateFragment = CloudRebateFragment.newInstance(storeCode);
        getFragmentManager().beginTransaction().replace(R.id.fl_main_layout,
                cloudRebateFragment).commit();
        titleRight.setVisibility(View.GONE);
    }

    private void initStoreUtil() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22232, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // showShopPopWindow calls this helper, so it has to exist before any tap on the store
        // layout; the two false flags are passed as given.
        storeUtil = new PSCGetStoreUtil(this, false, false);
    }

    /**
     * 控件绑定
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        headBack = (LinearLayout) findViewById(R.id.ll_head_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        cutText = (TextView) findViewById(R.id.mining_sales_tv_cut);
        salesLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        supplierLine = findViewById(R.id.view_line_supplier);
        cloudLine = findViewById(R.id.view_line_retail_cloud);
        supplierMenuText = (TextView) findViewById(R.id.tv_menu_supplier);
        cloudMenuText = (TextView) findViewById(R.id.tv_menu_retail_cloud);
        supplierMenu = (RelativeLayout) findViewById(R.id.rl_menu_supplier);
        cloudMenu = (RelativeLayout) findViewById(R.id.rl_menu_retail_cloud);
        titleRight = (LinearLayout) findViewById(R.id.ll_mining_sales_title_right);
        titleRightText = (TextView) findViewById(R.id.tv_mining_sales_title_right);
        titleRightImage = (ImageView) findViewById(R.id.iv_mining_sales_img_right);
        // The right header shows text only: the image is hidden and the label is set to the
        // supplier rebate rule caption.
        titleRightImage.setVisibility(View.GONE);
        titleRightText.setText(getString(R.string.lsy_sales_supplier_rebate_rule));

        // All five clickable views share onClick, which tells them apart by view id.
        headBack.setOnClickListener(this);
        supplierMenu.setOnClickListener(this);
        cloudMenu.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    /**
     * 供应商返利选中状态
     */
    private void showSupplierMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The selected tab gets the visible underline and FF8A00 text while the other tab's line
        // is hidden and its text set to 444444; showCloudMenu applies the mirror image.
        supplierLine.setVisibility(View.VISIBLE);
        cloudLine.setVisibility(View.GONE);
        supplierMenuText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        cloudMenuText.setTextColor(getResources().getColor(R.color.pub_color_444444));
    }

    /**
     * 云拉货选中状态
     */
    private void showCloudMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22235, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        supplierLine.setVisibility(View.GONE);
        cloudLine.setVisibility(View.VISIBLE);
        supplierMenuText.setTextColor(getResources().getColor(R.color.pub_color_444444));
        cloudMenuText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
    }

    /**
     * 刷新顶部标题
     */
    private void refreshTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasStore()) {
            // Supplier tab falls back to the generic rebate title, cloud tab to the saved store
            // name.
            if (supplierSelected) {
                titleText.setText(R.string.lsy_sales_my_rebate_title);
            } else {
                titleText.setText(storeName);
            }
        }
    }

    /**
     * 门店切换
     */
    private void onStoreClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 22237, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches open the same store popup; the supplier branch only adds the hasStore
        // check.
        if (supplierSelected) {//供应商返利
            if (hasStore()) {
                showShopPopWindow(v);
            }
        } else {//零售云
            showShopPopWindow(v);
        }
    }

    /**
     * 门店弹框
     */
    private void showShopPopWindow(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeRedirect, false, 22238, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the switch-store click, then lets the helper open its store list anchored to the
        // tapped view.
        StatisticsHelper.clickEventByName(PageTrackIds.CLICK_SWITCH_STORE);
        storeUtil.showShopPopWindowNew(anchor);
    }

    /**
     * 返利规则说明
     */
    private void openRebateRule() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.CLICK_REBATE_RULE);
        RebateDialogs.showRebateRuleDialog(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0049_pgcate:10009_pgtitle:个人中心-返利_lsyshopid_roleid";
    }

    @Override
    public boolean onBackKeyPressed() {
        // A patch may supply the boolean itself; otherwise the back click is logged and the base
        // class decides whether the key is consumed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22240, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        StatisticsHelper.clickEventByName(PageTrackIds.CLICK_REBATE_BACK);
        return super.onBackKeyPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 22242, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header back button finishes directly, without the back-click event that
        // onBackKeyPressed logs.
        if (v.getId() == R.id.ll_head_back) {
            finish();
        } else if (v.getId() == R.id.mining_sales_ll_layout) {
            onStoreClick(v);
        } else if (v.getId() == R.id.rl_menu_supplier) {//供应商返利
            // The flag is set before refreshTitle so the title reads the newly chosen tab; the
            // fragment swap comes last and uses the current storeCode.
            supplierSelected = true;
            refreshTitle();
            showSupplierMenu();
            showSupplierRebate();
        } else if (v.getId() == R.id.rl_menu_retail_cloud) {//零售云
            // Same order for the cloud tab; showCloudRebate also hides the rule button, which only
            // the supplier tab shows again.
            supplierSelected = false;
            refreshTitle();
            showCloudMenu();
            showCloudRebate();
        } else if (v.getId() == R.id.ll_mining_sales_title_right) {//供应商返利规则说明
            openRebateRule();
        }
    }
}
