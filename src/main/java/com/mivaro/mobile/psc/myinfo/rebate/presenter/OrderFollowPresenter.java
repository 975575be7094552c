/*
 * Looks up logistics tracking for the given number through the rebate repository and shows it on
 * the attached view. onJsonResult handles task id 9 only. A successful result whose payload code
 * is "000000" and whose data is present goes to showLogistics, while the same code with no data
 * calls showLoading. A payload with any other code leads to no view call, and a failed call or
 * empty payload is reported to statistics before showLoading.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.RebateLogisticsView;

public class OrderFollowPresenter extends BaseActivityPresenter<RebateLogisticsView> {
    private SupplierRebateRepository repository;


    public OrderFollowPresenter(SuningActivity activity) {
        // The repository is built with this presenter and the activity.
        repository = new SupplierRebateRepository(this, activity);
    }


    /**
     * 查询佣金卡退货单物流信息
     */
    public void loadOrderFollow(String mApplicationWorkSheetNumber) {
        // The number is forwarded unchanged.
        repository.getOrderFollow(mApplicationWorkSheetNumber);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing happens when the result is null or no view is attached.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 9:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    RebateLogisticsRespBean mRebateLogisticsRespBean = (RebateLogisticsRespBean) result.getData();
                    if (mRebateLogisticsRespBean != null) {
                        // Only the code is compared here; a null code simply fails the equals
                        // test, and no view method is called.
                        if ("000000".equals(mRebateLogisticsRespBean.getCode())) {
                            if(mRebateLogisticsRespBean.getData()!=null){
                                view.showLogistics(mRebateLogisticsRespBean.getData());
                            } else {
                                view.showLoading();
                            }


                        }

                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showLoading();
                    }
                } else {
                    // A failed call or empty payload is reported before showLoading.
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}
