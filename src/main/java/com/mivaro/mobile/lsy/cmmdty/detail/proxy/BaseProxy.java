/*
 * Base for request proxies that each fetch one piece of commodity detail data into a shared
 * CommodityInfoSet and report the outcome through ProxyCallback, tagged with the requestType given
 * at construction. The host's results go through onTaskResult into onNetResult, which subclasses
 * override; startRequest begins a fetch. onDestroy drops the activity, info set and callback
 * references, so subclass code that reads them afterwards finds null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import android.support.annotation.CallSuper;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

public class BaseProxy extends RequestHost{
    /**
     * Defaults to the runtime subclass's simple name; a subclass whose getTag assigns the field
     * replaces it.
     */
    protected String tag = BaseProxy.this.getClass().getSimpleName();

    public static interface ProxyCallback {
        void onSuccess(int requestType);
        void onError(int requestType, ErrorBean result);
    }

    protected SuningLsyBaseActivity activity;
    protected CommodityInfoSet commodityInfo;
    protected ProxyCallback callback;

    protected int requestType;

    public BaseProxy(SuningLsyBaseActivity activity,
                     CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        this.activity = activity;
        this.commodityInfo = commodityInfo;
        this.callback = callback;
        this.requestType = requestType;

        // init runs before any subclass constructor body, so an init override cannot yet see
        // fields that the subclass assigns there.
        init();
    }

    @CallSuper
    public void init() {
        LogUtils2.debug(getTag() + " is created!");
    }

    public String getTag() {
        return tag;
    }

    @CallSuper
    public void onDestroy() {
        activity = null;
        callback = null;
        commodityInfo = null;
        LogUtils2.debug(getTag() + " is destroyed!");
    }

    /** The host's answers reach each proxy's onNetResult. */
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        onNetResult(task, result);
    }

    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
    }

    @CallSuper
    public void startRequest(Object params) {
        LogUtils2.debug(getTag() + " start request!");
    }

}
