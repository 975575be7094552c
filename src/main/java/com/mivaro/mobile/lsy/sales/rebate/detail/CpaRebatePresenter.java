/*
 * Shows one CPA rebate record that the constructor builds from four string extras of the launching
 * activity's intent, with no request to a server. The constructor fills the dataBean field.
 * initListData later hands that bean to the adapter and sets the list state. The loading hooks are
 * stubs: handleData, isDataValid and needLoadData return false, initParams and initPresenter
 * return null, and loadData does nothing.
 */
package com.mivaro.mobile.lsy.sales.rebate.detail;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.CPARebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;

public class CpaRebatePresenter extends BaseRebateDetailPresenter<AppRuleRebateDetailsData, CPARebateAdapter> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the record read from the intent. It is null when the activity, its intent or its
     * extras were missing, until initListData puts an empty bean in its place.
     */
    private AppRuleRebateDetailsData.DataBean dataBean;


    public CpaRebatePresenter(SuningLsyBaseActivity activity) {
        super(activity);
        // The detail is built from the intent extras rather than loaded from the network
        try {
            // Each link in the chain is checked, so a missing intent or extras bundle leaves
            // dataBean null instead of throwing.
            if (activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                // A key missing from the extras gives null, and that null is stored as it is; the
                // orderId extra becomes the bean's ticket bill number.
                String rebateTypeName = activity.getIntent().getExtras().getString("rebateTypeName");
                String orderId = activity.getIntent().getExtras().getString("orderId");
                String rebateTime = activity.getIntent().getExtras().getString("rebateTime");
                String rebateAmount = activity.getIntent().getExtras().getString("rebateAmount");
                dataBean = new AppRuleRebateDetailsData.DataBean();
                dataBean.setTicketBillNo(orderId);
                dataBean.setRebateTime(rebateTime);
                dataBean.setRebateTotalPrice(rebateAmount);
                dataBean.setRebateTypeName(rebateTypeName);
            }
        } catch (Exception e) {
            // An exception here is printed and swallowed, so construction never fails because of
            // bad extras.
            e.printStackTrace();
        }
    }

    @Override
    public CPARebateAdapter createAdapter(SuningLsyBaseActivity activity) {
        // The patch hook may supply the adapter; otherwise a new adapter is bound to the activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22186,
                new Class[]{SuningLsyBaseActivity.class}, CPARebateAdapter.class);
        if (result.isSupported) {
            return (CPARebateAdapter) result.result;
        }

        return new CPARebateAdapter(activity);
    }

    @Override
    public boolean handleData(Context context, AppRuleRebateDetailsData data, CPARebateAdapter adapter,
                                 View wiseMenLayout, View footerView) {
        // The record comes from the intent rather than from a response, so this handler never
        // reports data.
        return false;
    }

    @Override
    public BaseRebateParams initParams(SuningLsyBaseActivity activity) {
        return null;
    }

    @Override
    public BaseRebatePresenter initPresenter(SuningLsyBaseActivity activity) {
        return null;
    }

    @Override
    public boolean isDataValid(AppRuleRebateDetailsData data) {
        return false;
    }

    @Override
    public void loadData(boolean clear) {
    }

    @Override
    public void initListData(PullToRefreshListView v1, CustomsEmptyView v2) {
        if (PatchProxy.proxy(new Object[]{v1, v2}, this, patchRedirect, false, 22187,
                new Class[]{PullToRefreshListView.class, CustomsEmptyView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Falls back to an empty bean so the adapter is never given null, for example when the
        // intent carried no extras.
        if (dataBean == null) {
            dataBean = new AppRuleRebateDetailsData.DataBean();
        }
        // With an adapter, the bean is shown and updateListState gets true; without one, it gets
        // false and nothing is set.
        if(getAdapter() != null){
            ((CPARebateAdapter)getAdapter()).setData(dataBean);
            updateListState(true,v1,v2);
        } else {
            updateListState(false,v1,v2);
        }

    }

    @Override
    public boolean needLoadData() {
        // Returns false, which matches loadData doing nothing: this record needs no request.
        return false;
    }
}
