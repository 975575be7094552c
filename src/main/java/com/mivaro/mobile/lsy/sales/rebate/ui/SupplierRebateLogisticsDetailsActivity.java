/*
 * Shows the rebate detail lines of one order on a freight rebate screen, loading them one page at
 * a time through an AppRebateDetailPresenter. onInitView attaches a
 * SupplierRebateLogisticsDetailsAdapter to the inherited list view and turns off pulling. It also
 * adds a header action that opens a fixed freight-rule dialog and reads the order id and other
 * rebate fields from the launching Intent's extras. refresh and loadNextPage set pageIndex and
 * call loadData, and the presenter replies through showRebateDetail or showError. Several methods
 * first ask Robust's PatchProxy whether a loaded patch handles the call, and skip their own body
 * when it does.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.base.BaseListActivity;
import com.mivaro.mobile.lsy.sales.common.base.CommonListAdapter;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.rebate.adapter.SupplierRebateLogisticsDetailsAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.presenter.AppRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.AppRebateDetailView;

public class SupplierRebateLogisticsDetailsActivity extends BaseListActivity implements AppRebateDetailView {

    /**
     * Robust patch hook for this class, passed to every PatchProxy.proxy call below to decide
     * whether a patch takes over a method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One-based page currently requested: refresh resets it to 1, loadNextPage advances it, and
     * showError steps it back when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;//返利详情列表每页条数
    /**
     * Total pages reported by the latest response; starting at 1 means loadNextPage requests
     * nothing until a response reports more pages.
     */
    private int pageCount = 1;
    private SupplierRebateLogisticsDetailsAdapter adapter;

    /**
     * Stays empty when the Intent has no extras and becomes null when the key is missing; either
     * way TextUtils.isEmpty in loadData blocks every request.
     */
    private String orderId = "";
    private String rebateType = "";
    private String rebateTime = "";
    private String rebateAmount = "";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public AppRebateDetailPresenter newPresenter() {
        // When a patch handles this call, its returned presenter is used instead of a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22666, new Class[0], AppRebateDetailPresenter.class);
        if (result.isSupported) {
            return (AppRebateDetailPresenter) result.result;
        }
        return new AppRebateDetailPresenter(this);
    }

    @Override
    public void onInitView(Bundle bundle, boolean isNeedLogin) {
        // The boolean argument is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{bundle, new Byte(isNeedLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22665, new Class[]{Bundle.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onInitView(bundle, isNeedLogin);
        adapter = new SupplierRebateLogisticsDetailsAdapter(this);
        refreshListView.getRefreshableView().setAdapter(adapter);
        // With pulling disabled, pages are loaded only through refresh and loadNextPage, not the
        // empty pull callbacks below.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        setHeaderTitle("返利明细");
        setSatelliteMenuVisible(false);

        // Tapping this header action only displays the fixed rule text passed below in a dialog;
        // none of the figures in that text are computed by this class.
        setHeaderActionTitle(
                R.mipmap.lsy_sales_view_reback_detail,
                getString(R.string.lsy_sales_product_detail_rules),

                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs.showFreightRuleDialog(SupplierRebateLogisticsDetailsActivity.this
                                , "物流运费返利规则", "运费返规则（从2019年二季度开始生效）：\n" +
                                        "（一）计算方法 当计算中出现以下名称时，为了简化，用字母代替：\n" +
                                        "经销商品达成金额（A）\n" +
                                        "参与运费返还商品采购总额（B）\n" +
                                        "线上商品采购额（C）\n" +
                                        "线下商品采购额（D）\n" +
                                        "线上商品物流费（E）\n" +
                                        "线下商品物流费（F）\n" +
                                        "\n" +
                                        "线上商品返还物流费（G）：\n" +
                                        "   线上商品参与返还但是有上限：只返还不超过A金额30%的部分；\n" +
                                        "   当C＜A×30%时，G=E；\n" +
                                        "   当C＞A×30%时，G =  A×30% /C × E；\n" +
                                        "线下商品返还物流费（H）：\n" +
                                        "    F全部返还，H=F；\n" +
                                        " 物流费应返还金额=G + H；然后再根据绩效评级决定返还的比例；\n" +
                                        "    综合完成率<85%，不返还；\n" +
                                        "    85%≤综合完成率＜100%，绩效评级S1，返还比例为50%；\n" +
                                        "    100%≤综合完成率＜120%，绩效评级S2，返还比例为100%；\n" +
                                        "    综合完成率≥120%，绩效评级为S3，返还比例为100%；\n" +
                                        "    但是物流费返还有上限，返还上限（J）=B × 3%；\n" +
                                        " （G+H）× 返还比例 与 J 作比较，按小的金额进行返还到账户。\n" +
                                        " 每个订单行的返还金额是返还总额按照一定比例分摊到订单行；\n" +
                                        "（二）参与品类与计算规则\n" +
                                        "    季度的绩效综合完成率达到85%之后，冰洗、空调、厨卫、黑电、小家电（不含配件等小件商品）等5个品类的非自提订单可以返还物流费；\n" +
                                        "（三）返还时间\n" +
                                        "    每季度第一个月的15号返还上季度的物流费；\n" +
                                        "（四）返还使用\n" +
                                        "    物流费以返利方式发放到加盟店账户，返利可直接抵扣货款，抵扣额度为订单金额的30%，支持多次抵扣。返利不可提现，只支持万家自营商品采购使用；\n" +
                                        "（五）不予返还物流费的场景\n" +
                                        "1、季度绩效的综合完成率未达标（未达到85%）\n" +
                                        "2、触发平台规则红线的门店，不参与返还。\n" +
                                        "3、前期物流费未清理的商户，不参与返还；长达两个季度未交，关账户。\n" +
                                        "（六）发放过返利的订单退货\n" +
                                        "已经发放过运费返利的商品如果发生退货情况，将优先从您的返利账户中扣除该商品发放的返利金额，如果您返利账户中余额不足，将从您的退货商品货款中扣除。\n");

                    }
                });

        // Extras are read after the views are set up; if reading throws, the fields keep what they
        // already hold and the screen still opens, but loadData sends nothing while orderId is
        // empty.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                orderId = getIntent().getExtras().getString("orderId");
                rebateType = getIntent().getExtras().getString("rebateType");
                rebateTime = getIntent().getExtras().getString("rebateTime");
                rebateAmount = getIntent().getExtras().getString("rebateAmount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void refresh() {
        // An empty if body means a handled patch replaces the refresh entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22669, new Class[0], Void.TYPE).isSupported) {
        }else {
            // Resetting to page 1 makes showRebateDetail call setData or show the empty view
            // rather than pass data to updateData.
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22668, new Class[0], Void.TYPE).isSupported) {
        }else {
            // Keeps pageIndex within pageCount: with pageCount 3, calls move 1 to 2 to 3, and a
            // further call does nothing.
            if (pageIndex < pageCount) {
                pageIndex++;
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22667, new Class[0], Void.TYPE).isSupported) {
        }else {
            // A request goes out only with user info, an attached presenter, a non-empty store
            // code and an orderId; otherwise the method returns with no request and no callback.
            if (UserService2.getUserInfo() != null) {
                if (presenter != null) {
                    // Page number and size are sent as strings, so page 2 of size 10 becomes "2"
                    // and "10".
                    if (!TextUtils.isEmpty(UserService2.getUserInfo().getStoreCode()) && !TextUtils.isEmpty(orderId)) {
                        ((AppRebateDetailPresenter) presenter).loadAppRebateDetails(UserService2.getUserInfo().getStoreCode(), "" + pageIndex, "" + pageSize, orderId);
                    }
                }
            }
        }
    }

    @Override
    public CommonListAdapter<AppRuleRebateDetailsData.DataBean.ItemBean> createAdapter(Context context) {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return "返利明细_122";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22671, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The load is ended before the failure is reported, on first and later pages alike.
        onLoadComplete();
        // A failed first page shows the error view; a failed later page undoes loadNextPage's
        // increment, so if page 3 fails, pageIndex drops back to 2 and the next loadNextPage asks
        // for 3 again.
        if (pageIndex == 1) {
            showErrorView();
        } else {
            pageIndex--;
        }
    }

    @Override
    public void showRebateDetail(AppRuleRebateDetailsData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22670, new Class[]{AppRuleRebateDetailsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        onLoadComplete();
        hideStatusView();
        boolean isEmpty = false;

        if (dataBean != null) {
            // pageCount is parsed from the response's string value and only changes when a
            // response object arrives.
            pageCount = StringUtil.parseIntByString(dataBean.getPageCount());
        }

        // Only a null response counts as empty; a response whose goods list is empty still goes to
        // the adapter.
        isEmpty = dataBean == null;
        // The first page goes to setData or the empty view. A later page goes to updateData with
        // its goods list. A null later page changes nothing on screen, and pageIndex keeps its
        // advanced value.
        if (pageIndex == 1) {
            if(isEmpty){
                showEmptyView();
            }else {
                adapter.setData(dataBean);
            }
        } else if (!isEmpty) {
            adapter.updateData(dataBean,dataBean.getAppRuleRebateDetailGoodsList());
        }
    }
}
