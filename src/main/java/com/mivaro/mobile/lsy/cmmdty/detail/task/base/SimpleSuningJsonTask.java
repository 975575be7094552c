/*
 * Base network task that leaves the request body, method, URL and bean class to subclasses and
 * hands replies and errors to a NetTaskProcessor. The constructor installs a
 * DefaultNetTaskProcessor with null params for the class returned by getJsonBeanClass, and
 * setNetTaskProcessor can replace it. Each response hook first calls the BaseNetRequest version,
 * then returns the processor's result, or a failure from ErrorBean.obtain() when the processor is
 * null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task.base;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;

import java.util.List;

import org.json.JSONObject;

public abstract class SimpleSuningJsonTask<T extends BaseRespBean> extends BaseNetRequest {

    /**
     * Field initialisers run before the constructor body, so TAG is already set when it is passed
     * to the default processor; getSimpleName gives the concrete subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    private NetTaskProcessor netTaskProcessor;


    public void setNetTaskProcessor(NetTaskProcessor netTaskProcessor) {
        this.netTaskProcessor = netTaskProcessor;
    }


    public SimpleSuningJsonTask() {
        //默认处理器，只适用于不需要参数的情况,如果需要参数单独写类实现请求处理器
        netTaskProcessor = new DefaultNetTaskProcessor<BaseParams, T>(null, getJsonBeanClass(), TAG);
    }


    @Override
    public abstract List<NameValuePair> getRequestBody();

    @Override
    public abstract int getMethod();

    @Override
    public abstract String getUrl();

    public abstract Class<T> getJsonBeanClass();


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        SuningNetResult result;
        if (netTaskProcessor != null) {
            result = netTaskProcessor.onNetResponse(response);
        } else {
            result = new BasicNetResult(false, ErrorBean.obtain());
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        super.onNetErrorResponse(volleyError);
        SuningNetResult result;
        if (netTaskProcessor != null) {
            result = netTaskProcessor.onNetErrorResponse(volleyError);
        } else {
            result = new BasicNetResult(false, ErrorBean.obtain());
        }
        return result;
    }
}
