/*
 * Shows a rule detail screen made of a title and one block of composed text, loaded from the
 * launching intent's extras. onCreate sets the shared rebate-details layout, initViews binds the
 * views and sets the header title, and loadIntentData asks a RebateDetailPresenter for the data
 * using the amount, status, soaNo and time extras. The presenter reports back through the
 * RebateDetailView callbacks. Of the callbacks in this class, only showAppRuleDetails,
 * showLoadFail and showMessage do any work; the rest are empty. Most methods first pass the call
 * to the Robust PatchProxy and return at once when it reports the call as handled.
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
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.bean.APPRuleRebateActivityDetailData;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.listener.ItemClickListener;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateDetailView;

import java.util.List;

public class AnnouncementDetailActivity extends SuningLsyBaseActivity implements ItemClickListener, RebateDetailView {

    /**
     * Patch hook passed to every PatchProxy.proxy call in this class. When a proxy result has
     * isSupported set, the patched code's result stands in for the method body, and the original
     * body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 公告详情标题
     */
    private TextView titleView;

    /**
     * 公告详情文案
     */
    private TextView contentView;

    /**
     * 加载失败时显示的空白页面
     */
    private CustomsEmptyView emptyView;

    /**
     * Wraps the title and body text. showLoadFail hides it so that the empty view can take its
     * place.
     */
    private ScrollView scrollView;

    @Override
    public void showMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handle("", "");
    }

    @Override
    public void showLoadFail(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22211, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The scroll view is hidden on every failure. The empty view is set up only while it is
        // still GONE, so a second failure does not apply the message, image and retry button
        // again.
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
        // loadIntentData casts the inherited presenter to RebateDetailPresenter. That cast holds
        // only while this method keeps returning that type, so any patch to createRebatePresenter
        // also changes the presenter built here.
        return createRebatePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22200, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order matters. The layout must be set before initViews looks up views by id, and the
        // view fields must be bound before loadIntentData starts a request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_app_rule_rebate_details, true);
        initViews();
        loadIntentData();
    }

    /**
     * Sends a request only when the amount and status extras are both non-empty. soaNo and time
     * are optional and stay null when they are missing or empty. For example, amount "10", status
     * "1", an empty soaNo and time "t" lead to loadAnnouncementDetail("10", "1", null, "t").
     */
    private void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("amount"))) {
            String amount = intent.getStringExtra("amount");
            if (!TextUtils.isEmpty(intent.getStringExtra("status"))) {
                String status = intent.getStringExtra("status");
                String soaNo = null;
                if (!TextUtils.isEmpty(intent.getStringExtra("soaNo"))) {
                    soaNo = intent.getStringExtra("soaNo");
                }
                String time = null;
                if (!TextUtils.isEmpty(intent.getStringExtra("time"))) {
                    time = intent.getStringExtra("time");
                }
                // With no presenter, the extras are read but no load is started.
                if (presenter != null) {
                    ((RebateDetailPresenter) presenter).loadAnnouncementDetail(amount, status, soaNo, time);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22202, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both helpers read getIntent() rather than this argument, so they see whatever intent the
        // activity currently holds.
        super.onNewIntent(intent);
        initViews();
        loadIntentData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Sets the header from a non-empty "title" extra. If there is no intent or the extra is empty,
     * it falls back to lsy_sales_info_app_rule. It also hides the satellite menu and caches the
     * four views.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            setHeaderTitle(intent.getStringExtra("title"));
        } else {
            setHeaderTitle(R.string.lsy_sales_info_app_rule);
        }
        setSatelliteMenuVisible(false);

        // findViewById returns null when the layout lacks an id. The null checks on emptyView and
        // contentView cover that case; the unguarded uses of scrollView and titleView do not.
        titleView = (TextView) findViewById(R.id.tv_content_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    public RebateDetailPresenter createRebatePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22205, new Class[0], RebateDetailPresenter.class);
        if (result.isSupported) {
            return (RebateDetailPresenter) result.result;
        }
        // The presenter gets this activity as its view, which is how results come back into
        // showAppRuleDetails and showLoadFail.
        return new RebateDetailPresenter(this);
    }

    @Override
    public boolean onBackKeyPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22206, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return super.onBackKeyPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void showRebateDetails(RebateDetailsData.DataBean dataBean) {

    }

    @Override
    public void showAppRuleRebateDetails(AppRuleRebateDetailsData.DataBean data) {

    }

    public void showRebateStatus(String amount, String status) {

    }

    /**
     * Composes the body text from the bean's upper text, its commodity list and its lower text,
     * then shows it. A null bean leaves the screen as it was.
     */
    @Override
    public void showAppRuleDetails(APPRuleRebateActivityDetailData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22209, new Class[]{APPRuleRebateActivityDetailData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != dataBean) {
            // The title view is changed only for a non-empty title. Otherwise it keeps whatever
            // visibility and text it already had.
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(dataBean.getTitle());
            }

            // The layout is detailsUp, then a blank line, then one line per non-null commodity
            // item, then one more newline after the list, and finally detailsDown when it is
            // non-empty.
            StringBuffer sb = new StringBuffer();
            sb.append(dataBean.getDetailsUp());
            sb.append("\n");
            sb.append("\n");
            List<APPRuleRebateActivityDetailData.DataBean.CmmdtyListVO> cmmdtyListVOS = dataBean.getDetailsMiddle();
            if (GeneralUtils.isNotNullOrZeroSize(cmmdtyListVOS)) {
                for (int i = 0; i < cmmdtyListVOS.size(); i++) {
                    APPRuleRebateActivityDetailData.DataBean.CmmdtyListVO list = cmmdtyListVOS.get(i);
                    // Null entries are skipped and produce no line at all.
                    if (list != null) {
                        // Each field goes through textOrEmpty, so a missing value adds nothing
                        // instead of the text "null".
                        String cmmdtyName = textOrEmpty(list.getCmmdtyName());
                        String cmmdtyCode = textOrEmpty(list.getCmmdtyCode());
                        String supplierName = textOrEmpty(list.getSupplierName());
                        String locatName = textOrEmpty(list.getLocatName());
                        sb.append(cmmdtyName);
                        sb.append("\t");
                        // Each item line reads: name, tab, the formatted code, tab, the gong
                        // string, the supplier name, then the ji string formatted with the
                        // location name.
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

            // trim drops the trailing line breaks. For example, detailsUp "A", an empty list and
            // an empty detailsDown build "A\n\n", which is shown as "A".
            String append = sb.toString().trim();
            if (contentView != null) {
                contentView.setText(append);
            }
        }
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged. For example, null gives ""
     * and "X" gives "X".
     */
    private String textOrEmpty(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 22210, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
