/*
 * Backs a fragment that lists orders awaiting return, using a WaitReturnDispatcher bound to the
 * fragment and a RefundsRecordListView. queryWaitReturn asks for the list filtered by order number
 * and time range. queryReturnOrder hands one listed order back to the dispatcher's submitReturn.
 * onJsonResult routes replies by task id: 3 is read as WaitReturnInfo and 2 as
 * RefundsRecordTagInfo. Each case has its own fallback view.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.WaitReturnDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.RefundsRecordListView;

/**
 * 待退货订单列表工具
 */

public class WaitReturnPresenter extends BaseFragmentPresenter<RefundsRecordListView> {
    /**
     * Created with this presenter as listener, so its replies come back through onJsonResult.
     */
    private WaitReturnDispatcher waitReturnModel;

    public WaitReturnPresenter(BaseFragment fragment){
        waitReturnModel = new WaitReturnDispatcher(this,fragment);
    }

    /**
     * 查询待退货订单
     */
    public void queryWaitReturn(String url, String orderNo, String startTime, String endTime){
        // All four arguments, including the start and end times, go unchanged to the dispatcher's
        // queryWait.
        waitReturnModel.queryWait(url,orderNo,startTime,endTime);
    }


    /**
     * 提交退货订单
     */
    public void queryReturnOrder(WaitReturnInfo.PaginationVo.ReturnOrderVo info){
        // Takes one ReturnOrderVo from a WaitReturnInfo page and passes it as-is to the
        // dispatcher's submitReturn.
        waitReturnModel.submitReturn(info);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A null result or detached view ends handling after the base class has run.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //待退货订单列表
            case 3:
                if (result.isSuccess() && result.getData() != null) {
                    WaitReturnInfo info = (WaitReturnInfo) result.getData();
                    if (info != null) {
                        // Only "000000" shows the list; any other code, null included, goes to
                        // showMessage with the server text.
                        if ("000000".equals(info.getCode())) {
                            view.showWaitReturn(info);
                        } else {
                            view.showMessage(info.getCode(), info.getMsg());
                        }
                    } else {
                        // An empty payload sets the view back to loading and logs the error.
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            //退款标签
            case 2:
                if (result.isSuccess() && result.getData() != null) {
                    RefundsRecordTagInfo tagInfo = (RefundsRecordTagInfo) result.getData();
                    if (tagInfo != null) {
                        // A successful tag reply goes to showTagInfo; other codes are shown
                        // through showAlert.
                        if ("000000".equals(tagInfo.getCode())) {
                            view.showTagInfo(tagInfo);
                        } else {
                            view.showAlert(tagInfo.getCode(), tagInfo.getMsg());
                        }
                    } else {
                        view.showNetworkError();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    // A failed or empty tag reply shows a network error. Task ids other than 2 and
                    // 3 match no case and are ignored.
                    view.showNetworkError();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
        }
    }
}
