/*
 * Shows the details of one rebate rule as a title plus one composed text block. The request is
 * driven by the status and soaNo extras of the launching intent. onCreate sets the shared
 * rebate-details layout, initViews binds the views and the header title, and loadIntentData hands
 * the two extras to a RebateDetailPresenter. Results come back through RebateDetailView, where
 * only showAppRuleDetails, showLoadFail and showMessage have bodies. Most methods first offer the
 * call to the Robust PatchProxy and return early when it reports the call as handled.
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
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.listener.ItemClickListener;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailView;

import java.util.List;

/**
 * APP规则返利活动
 */
public class AppRuleRebateActivity extends SuningLsyBaseActivity implements ItemClickListener, RebateDetailView {

    /**
     * Patch hook shared by all PatchProxy.proxy calls below. When a call reports isSupported, the
     * patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返利规则标题
     */
    private TextView titleView;

    /**
     * 返利规则文案
     */
    private TextView contentView;

    /**
     * 加载失败时显示的空白页面
     */
    private CustomsEmptyView emptyView;

    /**
     * Container for the title and content views. It is hidden when loading fails so that the empty
     * view shows alone.
     */
    private ScrollView scrollView;

    @Override
    public void showMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handle("", "");
    }

    @Override
    public void showLoadFail(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The scroll view is hidden every time this is called. The empty view's message, image and
        // retry button are applied only on the first failure, while the view is still GONE.
        scrollView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyMessage(getString(R.string.lsy_sales_commit_audit_pass_fail));
            emptyView.setImage(R.drawable.lsy_sales_shopping_cart_network_loadfail);
            emptyView.showRetryBetton();
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onItemClick(String amount, String status, String soaNo, String time) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from createRebatePresenter, and loadIntentData relies on it being a
        // RebateDetailPresenter when it casts it.
        return createRebatePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22212, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be in place before initViews looks up view ids. initViews must finish
        // before loadIntentData so that the fields are bound before a request starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_app_rule_rebate_details, true);
        initViews();
        loadIntentData();
    }

    /**
     * Loads only when the status and soaNo extras are both non-empty; if either is missing,
     * nothing is requested. For example, status "2" with soaNo "S1" calls
     * loadAppRuleRebateDetail("S1", "2"). Note the argument order: soaNo comes first.
     */
    private void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("status"))) {
            String status = intent.getStringExtra("status");
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("soaNo"))) {
                String soaNo = intent.getStringExtra("soaNo");
                // The request is skipped when there is no presenter.
                if (presenter != null) {
                    ((RebateDetailPresenter) presenter).loadAppRuleRebateDetail(soaNo, status);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22214, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only reloads: super.onNewIntent and initViews are not called here. loadIntentData reads
        // getIntent(), not this argument.
        loadIntentData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Uses a non-empty "title" extra as the header. Otherwise it falls back to
     * lsy_sales_supplier_reback_details_title. It then hides the satellite menu and caches the
     * views.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            setHeaderTitle(intent.getStringExtra("title"));
        } else {
            setHeaderTitle(R.string.lsy_sales_supplier_reback_details_title);
        }
        setSatelliteMenuVisible(false);

        // A missing id yields null. Only emptyView and contentView are null-checked where they are
        // used.
        titleView = (TextView) findViewById(R.id.tv_content_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    public RebateDetailPresenter createRebatePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22217, new Class[0], RebateDetailPresenter.class);
        if (result.isSupported) {
            return (RebateDetailPresenter) result.result;
        }
        // Binds the presenter to this activity, which acts as its RebateDetailView.
        return new RebateDetailPresenter(this);
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22218, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Records the back-click statistic before the base class handles the key. A patched
            // call skips both the statistic and the base handling.
            StatisticsHelper.clickEventByName(PageTrackIds.APP_RULE_REBATE_BACK);
            return super.onBackKeyPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void showRebateDetails(RebateDetailsData.DataBean dataBean) {

    }

    @Override
    public void showAppRuleRebateDetails(AppRuleRebateDetailsData.DataBean dataBean) {

    }

    public void showRebateStatus(String amount, String status) {

    }

    /**
     * Builds the rule text in a fixed order: detailsUp, a blank line, one line per commodity, an
     * extra newline after the list, then detailsDown. It then trims the result and shows it. A
     * null bean changes nothing.
     */
    @Override
    public void showAppRuleDetails(APPRuleRebateActivityDetailData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22221, new Class[]{APPRuleRebateActivityDetailData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != dataBean) {
            // An empty title leaves titleView as it was.
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(dataBean.getTitle());
            }

            StringBuffer sb = new StringBuffer();
            sb.append(dataBean.getDetailsUp());
            sb.append("\n");
            sb.append("\n");
            List<APPRuleRebateActivityDetailData.DataBean.CmmdtyListVO> cmmdtyListVOS = dataBean.getDetailsMiddle();
            if (GeneralUtils.isNotNullOrZeroSize(cmmdtyListVOS)) {
                for (int i = 0; i < cmmdtyListVOS.size(); i++) {
                    APPRuleRebateActivityDetailData.DataBean.CmmdtyListVO list = cmmdtyListVOS.get(i);
                    // Null items in the list are skipped.
                    if (list != null) {
                        // textOrEmpty keeps absent fields from appearing as the word "null" in the
                        // line.
                        String cmmdtyName = textOrEmpty(list.getCmmdtyName());
                        String cmmdtyCode = textOrEmpty(list.getCmmdtyCode());
                        String supplierName = textOrEmpty(list.getSupplierName());
                        String locatName = textOrEmpty(list.getLocatName());
                        sb.append(cmmdtyName);
                        sb.append("\t");
                        // The code and the location name are inserted through formatted resource
                        // strings, while the supplier name is appended directly after the gong
                        // string.
                        sb.append(getString(R.string.lsy_sales_product_app_rule_rebate_cmmdty_code, cmmdtyCode));
                        sb.append("\t");
                        sb.append(getString(R.string.lsy_sales_product_app_rule_rebate_gong));
                        sb.append(supplierName);
                        sb.append(getString(R.string.lsy_sales_product_app_rule_rebate_ji, locatName));
                        sb.append("\n");
                    }
                }
                sb.append("\n");
            }

            String detailsDown = dataBean.getDetailsDown();
            if (!TextUtils.isEmpty(detailsDown)) {
                sb.append(detailsDown);
            }

            // Trimming removes leading and trailing whitespace. For example, an upper text of
            // "Rule" with no items and no detailsDown gives "Rule\n\n", which becomes "Rule".
            String append = sb.toString().trim();
            if (contentView != null) {
                contentView.setText(append);
            }
        }
    }

    /**
     * Returns "" for null or empty input and returns the input itself otherwise.
     */
    private String textOrEmpty(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 22222, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
