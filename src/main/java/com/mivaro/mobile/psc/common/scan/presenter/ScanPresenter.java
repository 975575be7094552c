/*
 * Presenter that sends a scanned code through a ScanDispatcher, passing itself as the network
 * helper, and turns the JSON reply into ScanView callbacks.
 */
package com.mivaro.mobile.psc.common.scan.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.scan.bean.LongConnectionBean;
import com.mivaro.mobile.psc.common.scan.dispatch.ScanDispatcher;
import com.mivaro.mobile.psc.common.scan.view.ScanView;

public class ScanPresenter extends BaseActivityPresenter<ScanView> {

    private ScanDispatcher dispatcher;

    public ScanPresenter(SuningActivity activity) {
        // Passing this makes the presenter the executor, so onJsonResult below receives the
        // request's result.
        dispatcher = new ScanDispatcher(this, activity);
    }

    public void submitCode(String code) {
        dispatcher.submitCode(code);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // If the result or the attached view is null, neither callback fires.
        if (result != null && view != null) {
            // Success needs the success flag and a LongConnectionBean payload; anything else,
            // including a failed result carrying a bean, goes to onLoadFailed.
            if (result.isSuccess() && result.getData() != null
                    && result.getData() instanceof LongConnectionBean) {
                LongConnectionBean data = (LongConnectionBean) result.getData();
                view.onCodeLoaded(data.getData());
            } else {
                view.onLoadFailed();
            }
        }
    }
}
