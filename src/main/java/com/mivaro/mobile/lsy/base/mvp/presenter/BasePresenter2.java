/*
 * The Fragment counterpart of BasePresenter, built on RequestDispatcherHost. The view set by
 * attachView stays until detachView. Each JSON or JSON-array answer goes from onJsonResult or
 * onJsonArrayResult to onTaskResult, then to onCallBack, which subclasses override to take it.
 * Answers they don't override end in the empty defaults.
 */
package com.mivaro.mobile.lsy.base.mvp.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;

/**
 * 描述：Fragment 的 presenter：持有 view，并经 FragmentRequestHelper 发请求
 */
public abstract class BasePresenter2<V extends BaseView> extends RequestDispatcherHost {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Whatever view is passed, the field becomes null; code that runs after this, such as a later
     * answer's onCallBack, sees no view.
     */
    public void detachView(V view) {
        this.view = null;
        clearFragment();
    }

    /**
     * Hands each answer on to onCallBack, where the presenters that name it take their answers.
     */
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        onCallBack(task, result);
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        onCallBack(task, result);
    }

    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
    }

    public void onCallBack(SuningJsonArrayTask task, SuningNetResult result) {
    }
}
