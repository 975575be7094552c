/*
 * Shows one cloud rebate record, identified by the rebateNo intent extra, with
 * CloudRebateDetailPresenter fetching the data and calling back through the CloudRebateDetailView
 * methods. onCreate reads the extra and binds views, then either shows the no-network state or
 * asks the presenter to load; onNewIntent repeats the read, bind and load. On success the text
 * views are filled field by field, while a null result, a request error or a failure callback
 * switch to the shared empty view. That view's retry button reloads only when the network is up,
 * and each call to onDestroy that is not patched logs an exit event.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;
import com.mivaro.mobile.lsy.sales.rebate.presenter.CloudRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.CloudRebateDetailView;

/**
 * 云拉货返利详情
 */
public class CloudRebateDetailActivity extends SuningLsyBaseActivity implements CloudRebateDetailView {

    public static ChangeQuickRedirect changeRedirect;

    private ScrollView contentLayout;//内容布局

    private TextView typeText;//返利类型
    private TextView amountText;//返利金额
    private TextView partyText;//交易对方
    private TextView goodsNameText;//商品名称
    private TextView timeText;//时间
    private TextView payWayText;//支付方式
    private TextView rebateIdText;//返利id

    private CustomsEmptyView emptyView;//异常布局

    /**
     * Set only by readIntentExtras; it keeps its previous value, null at first, when the intent
     * has no extras, and it is passed to the presenter unchanged.
     */
    private String rebateNo; //返利id(通过传参获取)

    /**
     * Returns buildPresenter's result; the casts to CloudRebateDetailPresenter in loadDetail and
     * the retry listener hold because of it.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 22243, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Extras are read before the views are bound so that bindViews can put rebateNo in the id
        // row at once.
        setContentView(R.layout.lsy_sales_activity_cloud_rebate_detail, true);
        readIntentExtras();
        bindViews();
        // With no network the error state is shown and no request is made; the retry button is
        // then the only path to a first load.
        if (!isNetworkAvailable()) {
            showNetworkError();
        } else {
            loadDetail();
        }
    }

    /**
     * 加载云拉货返利详情数据
     */
    private void loadDetail() {
        // The presenter receives rebateNo as it is, even when it is null or empty.
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((CloudRebateDetailPresenter) presenter).loadCloudDetail(rebateNo);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeRedirect, false, 22245, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Re-reads the extras, rebinds and loads without the network check that onCreate makes, so
        // the request is sent even when offline.
        super.onNewIntent(intent);
        readIntentExtras();
        bindViews();
        loadDetail();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * 初始化UI和绑定控件
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.lsy_sales_cloud_rebate_detail_title);
        setSatelliteMenuVisible(false);
        typeText = (TextView) findViewById(R.id.tv_cloud_detail_type);
        amountText = (TextView) findViewById(R.id.tv_cloud_detail_amount);
        partyText = (TextView) findViewById(R.id.tv_cloud_detail_party);
        goodsNameText = (TextView) findViewById(R.id.tv_cloud_detail_good_name);
        timeText = (TextView) findViewById(R.id.tv_cloud_detail_time);
        payWayText = (TextView) findViewById(R.id.tv_cloud_detail_way);
        rebateIdText = (TextView) findViewById(R.id.tv_cloud_detail_rebate_id);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        contentLayout = (ScrollView) findViewById(R.id.sl_layout);
        // The retry listener checks the network itself and does nothing when offline; it reads
        // rebateNo at tap time, so it picks up a value re-read by onNewIntent.
        emptyView.setOnLoadRetryListener(new CustomsEmptyView.OnLoadRetryListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onLoadRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22258, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isNetworkAvailable()) {
                    ((CloudRebateDetailPresenter) presenter).loadCloudDetail(rebateNo);
                }
            }
        });
        // The id row shows the passed-in number, not a server value, so it is filled before any
        // load completes.
        if (!TextUtils.isEmpty(rebateNo)) {
            rebateIdText.setText(rebateNo);
        }
    }

    /**
     * Public factory used by createPresenter; a patch may return its own presenter instead of the
     * default one bound to this view.
     */
    public CloudRebateDetailPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22248, new Class[0], CloudRebateDetailPresenter.class);
        if (result.isSupported) {
            return (CloudRebateDetailPresenter) result.result;
        }
        return new CloudRebateDetailPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "返利详情_135";
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22249, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return super.onBackKeyPressed();
    }

    /**
     * 读取传参
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent or extras the method returns and rebateNo keeps its previous value.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        rebateNo = getIntent().getStringExtra("rebateNo");

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22251, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The exit event is logged after super.onDestroy, so it is recorded only when onDestroy
        // runs without a patch.
        super.onDestroy();

        //埋点
        StatisticsHelper.clickEventByName(PageTrackIds.CLOUD_REBATE_DETAIL_EXIT);
    }

    @Override
    public void onRequestError() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Request errors share the generic load-error state with failure callbacks and null
        // results.
        showLoadError();
    }

    @Override
    public void onRequestFinish() {

    }

    /**
     * 赋值数据详情数据
     */
    private void showDetail(CloudRebateDetailData.DataBean detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeRedirect, false, 22253, new Class[]{CloudRebateDetailData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each field is written only when the server value is non-empty, so an empty value leaves
        // that view's existing text; detail is never null here because onDetailLoaded checks it
        // first.
        if (!TextUtils.isEmpty(detail.getCounterParty())) {
            partyText.setText(detail.getCounterParty());
        }
        if (!TextUtils.isEmpty(detail.getGoodsName())) {
            goodsNameText.setText(detail.getGoodsName());
        }
        if (!TextUtils.isEmpty(detail.getPayTime())) {
            timeText.setText(detail.getPayTime());
        }
        if (!TextUtils.isEmpty(detail.getPayWayName())) {
            payWayText.setText(detail.getPayWayName());
        }
        if (!TextUtils.isEmpty(detail.getGoodsName())) {
            typeText.setText(detail.getGoodsName());
        }
        if (!TextUtils.isEmpty(detail.getAmount())) {
            // The amount is passed through Utils.formatPrice, with this activity as context,
            // before it is shown.
            amountText.setText(Utils.formatPrice(this, detail.getAmount()));
        }
    }

    /**
     * 展示网络异常
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the scroll content and turns the empty view into a no-network message with its own
        // image; showLoadError swaps the layouts the same way but uses the system-error text and
        // image.
        emptyView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyView.setEmptyMessage(getString(R.string.lsy_sales_mining_sales_search_orderlist_no_network));
        emptyView.setImage(R.drawable.lsy_sales_shopping_cart_network_loadfail);
    }

    /**
     * 展示加载异常
     */
    private void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyView.setEmptyMessage(getString(R.string.lsy_sales_systom_errror_msg));
        emptyView.setImage(R.drawable.lsy_sales_psc_bg_cart1_empty);
    }

    @Override
    public void onDetailLoaded(CloudRebateDetailData.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 22256, new Class[]{CloudRebateDetailData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null payload is treated as a load failure instead of leaving the fields blank.
        if (null != data) {
            showDetail(data);
        } else {
            showLoadError();
        }
    }

    @Override
    public void onDetailFailed(String errorTyep, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorTyep, errorMsg}, this, changeRedirect, false, 22257, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The error type and message are not shown; every failure gets the same system-error text.
        showLoadError();
    }
}
