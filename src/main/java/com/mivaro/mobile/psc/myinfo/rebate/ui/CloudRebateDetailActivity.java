/*
 * Shows the details of one cloud rebate. The bill number comes from the launching intent and is
 * shown at once, then passed to the presenter. Results arrive through the view callbacks
 * showDetail and showError. onCreate must read the intent before building the views, so that the
 * number field and the retry callback both have the number. With no network it shows the empty
 * view in place of the scroll content and makes no request. Each error state shows the empty view
 * and hides the scroll view.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.CloudRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;
import com.mivaro.mobile.psc.myinfo.rebate.view.CloudRebateDetailView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

/**
 * 云返利返利详情页
 */
public class CloudRebateDetailActivity extends SuningActivity implements CloudRebateDetailView {


    /**
     * Bill number of the rebate being shown. It stays null when the intent has no extras; the
     * number field then keeps its layout text, and null is still passed to the presenter.
     */
    private String ticketBillNo;

    //返利类型
    private TextView typeText;
    //返利金额
    private TextView amountText;
    //对方主体
    private TextView partyText;
    //关联商品
    private TextView goodsNameText;
    //返利时间
    private TextView timeText;
    //打款方式
    private TextView wayText;
    //返利单号
    private TextView rebateIdText;

    private CustomsEmptyView emptyView;
    private ScrollView scrollView;

    @Override
    public BaseActivityPresenter createPresenter() {
        // The base class calls this to create the presenter field. loadDetail and the retry
        // listener cast that field to CloudRebateDetailPresenter, so newPresenter must keep
        // returning that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_rebate_detail, true);
        // readIntent must run before initViews, which copies ticketBillNo into the rebate number
        // field.
        readIntent();
        initViews();
        // Without a connection no request is sent; the user can retry later from the empty view.
        if (!isNetworkAvailable()) {
            showNoNetworkView();
        } else {
            loadDetail();
        }
    }

    private void loadDetail() {
        ((CloudRebateDetailPresenter) presenter).loadCloudDetail(ticketBillNo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only re-reads the bill number from getIntent(). Nothing is reloaded and no view is
        // updated here.
        readIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        setHeaderTitle(R.string.cloud_rebate_detail_title);
        setSatelliteMenuVisible(false);
        typeText = (TextView) findViewById(R.id.tv_cloud_detail_type);
        amountText = (TextView) findViewById(R.id.tv_cloud_detail_amount);
        partyText = (TextView) findViewById(R.id.tv_cloud_detail_party);
        goodsNameText = (TextView) findViewById(R.id.tv_cloud_detail_good_name);
        timeText = (TextView) findViewById(R.id.tv_cloud_detail_time);
        wayText = (TextView) findViewById(R.id.tv_cloud_detail_way);
        rebateIdText = (TextView) findViewById(R.id.tv_cloud_detail_rebate_id);

        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.sl_layout);
        // A retry reloads with the same bill number only when the network is available. Otherwise
        // the tap does nothing and the empty view stays.
        emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                if (isNetworkAvailable()) {
                    ((CloudRebateDetailPresenter) presenter).loadCloudDetail(ticketBillNo);
                }
            }
        });
        // Shown before the request returns, because the number is already known from the intent.
        if (!TextUtils.isEmpty(ticketBillNo)) {
            rebateIdText.setText(ticketBillNo);
        }
    }

    public CloudRebateDetailPresenter newPresenter() {
        return new CloudRebateDetailPresenter(this);
    }

    @Override
    public String getPagerStatistics() {
        return "返利详情_135";
    }

    @Override
    protected boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    private void readIntent() {
        // With no intent or no extras bundle, ticketBillNo keeps its previous value.
        if (null == getIntent() || null == getIntent().getExtras()) {
            return;
        }
        ticketBillNo = getIntent().getStringExtra("ticketBillNo");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tracked after the base cleanup, on every destroy of the activity.
        StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_DETAIL_EXIT);
    }

    @Override
    public void showLoading() {
        showLoadError();
    }

    @Override
    public void showNetworkError() {

    }


    /**
     * Copies each non-empty value into its view; a null or empty string leaves that view's
     * existing text. The amount string goes through MiningSalesUtil.formatYuanPrice, with this
     * activity as context. showDetail only calls this with a non-null bean.
     */
    private void fillDetail(CloudRebateDetailData.DataBean dataBean) {
        //对方主体
        if (!TextUtils.isEmpty(dataBean.getCounterParty())) {
            partyText.setText(dataBean.getCounterParty());
        }
        //关联商品
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            goodsNameText.setText(dataBean.getGoodsName());
        }
        //返利时间
        if (!TextUtils.isEmpty(dataBean.getPayTime())) {
            timeText.setText(dataBean.getPayTime());
        }
        //打款方式
        if (!TextUtils.isEmpty(dataBean.getPayWayName())) {
            wayText.setText(dataBean.getPayWayName());
        }
        //返利类型
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            typeText.setText(dataBean.getGoodsName());
        }
        //返利金额
        if (!TextUtils.isEmpty(dataBean.getAmount())) {
            amountText.setText(MiningSalesUtil
                    .formatYuanPrice(this, dataBean.getAmount()));
        }
    }

    private void showNoNetworkView() {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_no_network));
        emptyView.setImage(R.drawable.shopping_cart_network_loadfail);
    }

    /**
     * Used by showLoading, showError and a null detail. It hides the content and shows the system
     * error message with its image.
     */
    private void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        emptyView.setMessage(getString(R.string.systom_errror_msg));
        emptyView.setImage(R.drawable.psc_bg_cart1_empty);
    }

    @Override
    public void showDetail(CloudRebateDetailData.DataBean dataBean) {
        // A null payload is handled like a failed load.
        if (null != dataBean) {
            fillDetail(dataBean);
        } else {
            showLoadError();
        }
    }

    @Override
    public void showError(String errorCode, String msg) {
        showLoadError();
    }
}
