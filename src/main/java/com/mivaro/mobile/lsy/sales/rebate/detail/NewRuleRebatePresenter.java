/*
 * Loads the goods of one rule rebate order page by page through a RuleRebateDetailPresenter and
 * shows them in a NewRuleRebateDetailAdapter. The order id and store id from the intent become the
 * request params. loadData records the wanted page in those params before each call to
 * loadRuleRebateDetail. handleData then reads that page back to decide whether the response
 * replaces the list or extends it. isDataValid accepts a response only when it holds at least one
 * goods entry.
 */
package com.mivaro.mobile.lsy.sales.rebate.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.NewRuleRebateDetailAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailParams;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RuleRebateDetailPresenter;

public class NewRuleRebatePresenter extends BaseRebateDetailPresenter<AppRuleRebateDetailsData, NewRuleRebateDetailAdapter> {

    public static ChangeQuickRedirect patchRedirect;

    public NewRuleRebatePresenter(SuningLsyBaseActivity activity) {
        super(activity);
    }

    @Override
    public NewRuleRebateDetailAdapter createAdapter(SuningLsyBaseActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22194,
                new Class[]{SuningLsyBaseActivity.class}, NewRuleRebateDetailAdapter.class);
        if (result.isSupported) {

            return (NewRuleRebateDetailAdapter) result.result;
        }

        return new NewRuleRebateDetailAdapter(activity);
    }

    @Override
    public boolean handleData(Context context, AppRuleRebateDetailsData data, NewRuleRebateDetailAdapter adapter,
    View wiseMenLayout, View footerView) {

        // Stays false unless the response is actually passed to the adapter.
        boolean hasData = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,data,adapter,wiseMenLayout,footerView},
                this,patchRedirect,false,22198,new Class[]{Context.class, AppRuleRebateDetailsData.class, NewRuleRebateDetailAdapter.class, View.class, View.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        }

        // The response, its bean, the adapter and the params must all be present; otherwise
        // nothing is shown and false is returned.
        if (data != null && data.getData() != null && adapter != null) {
            if (getParams() != null) {
                AppRuleRebateDetailsData.DataBean dataBean = data.getData();
                // Relies on initParams returning RuleRebateDetailParams; the page is the one last
                // set by loadData.
                int pageNumber = ((RuleRebateDetailParams) getParams()).getPageNumber();
                // A page of 0 has not been set by loadData, so the adapter is cleared to an empty
                // bean and the response is not used.
                if (pageNumber == 0) {
                    adapter.setData(new AppRuleRebateDetailsData.DataBean());
                    hasData = false;
                } else {
                    // Page 1 resets the adapter to this bean, and any higher page passes the bean
                    // and its goods list to updateData. For example, after loadData(true) and then
                    // loadData(false), the page is 2 and the second batch goes through updateData.
                    if (pageNumber == 1) {
                        adapter.setData(dataBean);
                    } else if (pageNumber > 1) {
                        adapter.updateData(dataBean,dataBean.getAppRuleRebateDetailGoodsList());
                    }
                    hasData = true;
                }
            }
        }
        return hasData;
    }

    @Override
    public BaseRebateParams initParams(SuningLsyBaseActivity activity) {
        // Returns the concrete params from createParams, which loadData and handleData later cast
        // back.
        return createParams(activity);
    }

    /**
     * The rebate number comes from the orderId extra and the store code from the storeId extra,
     * each null if absent. Paging is set later by loadData.
     */
    public RuleRebateDetailParams createParams(SuningLsyBaseActivity activity){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22195,
                new Class[]{SuningLsyBaseActivity.class}, RuleRebateDetailParams.class);
        if (result.isSupported) {
            return (RuleRebateDetailParams) result.result;
        }
        RuleRebateDetailParams params = new RuleRebateDetailParams();
        Intent intent = activity.getIntent();
        if (intent != null) {
            String orderId = intent.getExtras().getString("orderId");
            String storeId = intent.getExtras().getString("storeId");
            params.setRebateNo(orderId);
            params.setStoreCode(storeId);
        }
        return params;
    }

    @Override
    public BaseRebatePresenter initPresenter(SuningLsyBaseActivity activity) {
        // The returned loader must be a RuleRebateDetailPresenter because loadData casts
        // getPresenter() to that type.
        return createLoader(activity);
    }

    public RuleRebateDetailPresenter createLoader(SuningLsyBaseActivity activity){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22196,
                new Class[]{SuningLsyBaseActivity.class}, RuleRebateDetailPresenter.class);
        if (result.isSupported) {
            return (RuleRebateDetailPresenter) result.result;
        }

        return new RuleRebateDetailPresenter(activity);
    }

    @Override
    public boolean isDataValid(AppRuleRebateDetailsData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data},
                this,patchRedirect,false,22199,new Class[]{AppRuleRebateDetailsData.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        boolean isValid = false;

        if (null != data) {
            AppRuleRebateDetailsData.DataBean dataBean = data.getData();
            if (dataBean != null){
                if (GeneralUtils.isNotNullOrZeroSize(dataBean.getAppRuleRebateDetailGoodsList())) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }



    @Override
    public void loadData(boolean clear) {
        if (PatchProxy.proxy(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)},
                this,patchRedirect,false, 22197,new Class[]{boolean.class},Void.TYPE).isSupported) {
            return;
        }
        RuleRebateDetailParams params = (RuleRebateDetailParams) getParams();
        // With no params, no request is sent and the page does not change.
        if (params != null) {
            if (clear) {
                params.setPageNumber(1);
                ((RuleRebateDetailPresenter) getPresenter()).loadRuleRebateDetail((RuleRebateDetailParams) getParams());
            } else {
                params.setPageNumber(params.getPageNumber() + 1);
            }
            ((RuleRebateDetailPresenter) getPresenter()).loadRuleRebateDetail((RuleRebateDetailParams) getParams());
        }
    }

    @Override
    public void initListData(PullToRefreshListView v1, CustomsEmptyView v2) {
    }
}
