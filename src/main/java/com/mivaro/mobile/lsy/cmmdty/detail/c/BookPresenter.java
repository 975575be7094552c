/*
 * Issues the booking requests of the detail screen through one request helper, bound to the
 * activity at construction. requestBook sends the booking params as a CmmdtyBookTask, and
 * requestSkuInfo sends a GoodsNumChangeTask for a new quantity. Both tag the task with an id and
 * loading type 0 before execute.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.TASK_ID_PAY_FRONT_MONEY;
import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.TASK_ID_UPDATE_NUMBER;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.DetailContract;
import com.mivaro.mobile.lsy.cmmdty.detail.task.CmmdtyBookTask;
import com.mivaro.mobile.lsy.cmmdty.detail.task.GoodsNumChangeTask;

public class BookPresenter implements DetailContract.DetailPresenter {
    private ActivityRequestHelper view;

    public BookPresenter(SuningLsyBaseActivity activity,ActivityRequestHelper helper) {
        this.view = helper;
        this.view.setActivity(activity);
    }

    /**
     * 提交预约
     *
     * @param params
     */
    @Override
    public void requestBook(BookRequestParams params) {
        if (this.view != null) {
            CmmdtyBookTask cmmdtyBookTask = new CmmdtyBookTask(params);
            cmmdtyBookTask.setId(TASK_ID_PAY_FRONT_MONEY);
            cmmdtyBookTask.setLoadingType(0);
            view.execute(cmmdtyBookTask);
        }
    }

    @Override
    public void requestSkuInfo(String cmmdtyCode, String supplierCode, String number) {
        if (this.view != null) {
            GoodsNumChangeTask goodsDetailTask = new GoodsNumChangeTask();
            // The fourth slot is the store code, which CommodityActionPresenter.changeNum takes
            // from its caller; here it is fixed to "0". So requestSkuInfo("A", "B", "2") builds
            // the same parameters as changeNum("A", "2", "B", "0"), but under
            // TASK_ID_UPDATE_NUMBER.
            goodsDetailTask.setParam(cmmdtyCode, supplierCode, number, "0");
            goodsDetailTask.setId(TASK_ID_UPDATE_NUMBER);
            goodsDetailTask.setLoadingType(0);
            view.execute(goodsDetailTask);
        }
    }
}
