/*
 * Loads rule rebate line items, either for freight subsidies or for rule-limit rebates, through a
 * RuleRebateDetailSource and reports the outcome of task id 18 to a RebateListView. Both load
 * methods unpack their parameter bean into the same four-argument request, turning page number and
 * size into strings. The result handler checks the payload type rather than a response code. An
 * AppRuleRebateDetailsData payload goes to the loaded or failed callback depending on
 * result.isSuccess(), and anything else goes to the failed callback with null.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.FreightSubsidiesParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailParams;
import com.mivaro.mobile.lsy.sales.rebate.model.RuleRebateDetailRepository;
import com.mivaro.mobile.lsy.sales.rebate.model.RuleRebateDetailSource;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateListView;

public class RuleRebateDetailPresenter extends BaseRebatePresenter<RebateListView> {
    /**
     * Held as the interface type; the constructor chooses RuleRebateDetailRepository with this
     * presenter as its callback target.
     */
    private RuleRebateDetailSource dataSource;

    public RuleRebateDetailPresenter(SuningLsyBaseActivity activity) {
        dataSource = new RuleRebateDetailRepository(this, activity);
    }

    /**
     * 加载运费补贴数据
     */
    public void loadFreightSubsidies(FreightSubsidiesParams freightSubsidiesParams) {
        // Concatenating with "" turns the paging values into strings, e.g. page number 2 becomes
        // "2".
        dataSource.getAppRebateDetails(freightSubsidiesParams.getStoreCode(), freightSubsidiesParams.getPageNumber() + "", freightSubsidiesParams.getPageSize() + "", freightSubsidiesParams.getRebateNo());
    }

    /**
     * 规则限额返利明细
     */
    public void loadRuleRebateDetail(RuleRebateDetailParams ruleRebateDetailParams) {
        // Builds the same request as loadFreightSubsidies; the two differ only in the parameter
        // bean they accept.
        dataSource.getAppRebateDetails(ruleRebateDetailParams.getStoreCode(), ruleRebateDetailParams.getPageNumber() + "", ruleRebateDetailParams.getPageSize() + "", ruleRebateDetailParams.getRebateNo());
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null || null == view) return;
        switch (task.getId()) {
            case 18:
                // instanceof also rejects a null payload, so a missing body takes the else branch.
                if (result.getData() instanceof AppRuleRebateDetailsData) {
                    AppRuleRebateDetailsData data = (AppRuleRebateDetailsData) result.getData();
                    if (result.isSuccess())
                        view.onAppRuleDetailsLoaded(data);
                    else
                        view.onAppRuleDetailsFailed(data);
                } else
                    view.onAppRuleDetailsFailed((BaseRespBean) null);
                break;
        }
    }


}
