package com.mivaro.mobile.lsy.base.net;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.network.FragmentRequestHelper;

/**
 * 描述：替 Fragment 发请求的宿主：绑定 Fragment，请求结果回到宿主（见 FragmentRequestHelper）
 */
public class RequestDispatcherHost extends FragmentRequestHelper {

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

    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
    }
}
