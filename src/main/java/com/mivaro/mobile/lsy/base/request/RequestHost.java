package com.mivaro.mobile.lsy.base.request;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.network.ActivityRequestHelper;

/**
 * 描述：替页面发请求的宿主（presenter 等）：绑定页面，请求结果回到宿主（见 ActivityRequestHelper）
 */
public class RequestHost extends ActivityRequestHelper {

    /**
     * The presenters built on this host take their answers in onTaskResult; the helper's result calls hand them on.
     */
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        onTaskResult(task, result);
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        onTaskResult(task, result);
    }

    /** An upload's answer goes on to onNetResult, where the presenters that upload take it. */
    @Override
    public void onFileResult(SuningFileTask task, SuningNetResult result) {
        onNetResult(task, result);
    }

    public void onNetResult(SuningFileTask task, SuningNetResult result) {
    }

    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
    }
}
