/*
 * Pages through the freight subsidy goods of one rebate order, loading each page through a
 * RuleRebateDetailPresenter and showing it in a FreightSubsidyAdapter. createParams builds the
 * paging params from the intent's order and store ids, and createLoader supplies the loader.
 * loadData sets the page number on those shared params and then asks the loader for that page.
 * isDataValid checks that a response holds goods. handleData reads the same page number to decide
 * whether to replace the adapter's data or extend it, so the page number in the params is what
 * ties a request to the way its result is shown.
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
import com.mivaro.mobile.lsy.sales.rebate.adapter.FreightSubsidyAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateDetailPresenter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.FreightSubsidiesParams;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RuleRebateDetailPresenter;

public class FreightSubsidyPresenter extends BaseRebateDetailPresenter<AppRuleRebateDetailsData, FreightSubsidyAdapter> {


    public static ChangeQuickRedirect patchRedirect;

    public FreightSubsidyPresenter(SuningLsyBaseActivity activity) {
        super(activity);
    }

    @Override
    public FreightSubsidyAdapter createAdapter(SuningLsyBaseActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22188,
                new Class[]{SuningLsyBaseActivity.class}, FreightSubsidyAdapter.class);
        if (result.isSupported) {

            return (FreightSubsidyAdapter) result.result;
        }

        return new FreightSubsidyAdapter(activity);
    }

    @Override
    public boolean handleData(Context context, AppRuleRebateDetailsData data, FreightSubsidyAdapter adapter, View wiseMenLayout, View footerView) {
        // True means data for page 1 or later was handed to the adapter. False
        // means the data, its bean, the adapter or the params were missing, or the page number was
        // 0.
        boolean hasData = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data, adapter, wiseMenLayout, footerView},
                this, patchRedirect, false, 22192, new Class[]{Context.class, AppRuleRebateDetailsData.class,
                        FreightSubsidyAdapter.class, View.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (data != null && data.getData() != null && adapter != null) {
            if (getParams() != null) {
                AppRuleRebateDetailsData.DataBean dataBean = data.getData();
                // The cast holds because initParams returns FreightSubsidiesParams; the value read
                // is the page that loadData last set.
                int pageNumber = ((FreightSubsidiesParams) getParams()).getPageNumber();
                // loadData only ever sets 1 or adds 1, so page 0 is the params' starting value;
                // the adapter is reset to an empty bean and this response is dropped.
                if (pageNumber == 0) {
                    adapter.setData(new AppRuleRebateDetailsData.DataBean());
                    hasData = false;
                } else {
                    // Page 1 replaces everything shown, while later pages hand the bean and its
                    // goods list to updateData. For example, starting at page 1, two
                    // loadData(false) calls move to page 3, whose goods then go through
                    // updateData.
                    if (pageNumber == 1) {
                        adapter.setData(dataBean);
                    } else if (pageNumber > 1) {
                        adapter.updateData(dataBean, dataBean.getAppRuleRebateDetailGoodsList());
                    }
                    hasData = true;
                }
            }
        }
        return hasData;
    }

    @Override
    public BaseRebateParams initParams(SuningLsyBaseActivity activity) {
        // Delegates to createParams so that the concrete params type is returned.
        return createParams(activity);
    }

    /**
     * Copies the orderId extra into the rebate number and the storeId extra into the store code; a
     * missing key yields null. The page number is left for loadData to set.
     */
    public FreightSubsidiesParams createParams(SuningLsyBaseActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22189,
                new Class[]{SuningLsyBaseActivity.class}, FreightSubsidiesParams.class);
        if (result.isSupported) {
            return (FreightSubsidiesParams) result.result;
        }
        FreightSubsidiesParams params = new FreightSubsidiesParams();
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
        return createLoader(activity);
    }

    /**
     * loadData casts getPresenter() to RuleRebateDetailPresenter, so initPresenter must keep
     * returning this type.
     */
    public RuleRebateDetailPresenter createLoader(SuningLsyBaseActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 22190,
                new Class[]{SuningLsyBaseActivity.class}, RuleRebateDetailPresenter.class);
        if (result.isSupported) {
            return (RuleRebateDetailPresenter) result.result;
        }

        return new RuleRebateDetailPresenter(activity);
    }

    /**
     * Valid only when the response, its bean and a non-empty goods list are all present. A page
     * with an empty goods list is invalid, even though handleData would still accept it.
     */
    @Override
    public boolean isDataValid(AppRuleRebateDetailsData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data},
                this, patchRedirect, false, 22193, new Class[]{AppRuleRebateDetailsData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isValid = false;

        if (null != data) {
            AppRuleRebateDetailsData.DataBean dataBean = data.getData();
            if (dataBean != null) {
                if (GeneralUtils.isNotNullOrZeroSize(dataBean.getAppRuleRebateDetailGoodsList())) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * clear=true restarts at page 1, and false moves on by one page, for example from 3 to 4. The
     * new number stays in the shared params so that handleData can tell a reload from a next page.
     */
    @Override
    public void loadData(boolean clear) {
        if (PatchProxy.proxy(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)},
                this, patchRedirect, false, 22191, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without params no request is made and the page number is untouched.
        FreightSubsidiesParams params = (FreightSubsidiesParams) getParams();
        if (params != null) {
            if (clear) {
                params.setPageNumber(1);
                ((RuleRebateDetailPresenter) getPresenter()).loadFreightSubsidies((FreightSubsidiesParams) getParams());
            } else {
                params.setPageNumber(params.getPageNumber() + 1);
            }
            ((RuleRebateDetailPresenter) getPresenter()).loadFreightSubsidies((FreightSubsidiesParams) getParams());
        }
    }

    /**
     * Left empty because the list is filled through loadData and handleData.
     */
    @Override
    public void initListData(PullToRefreshListView v1, CustomsEmptyView v2) {
    }
}
