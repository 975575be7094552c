/*
 * Base network task whose request body, reply handling and error handling all go through a
 * NetTaskProcessor, with a typed params bean given at construction. By default that processor is a
 * DefaultNetTaskProcessor holding the same params, so the body comes from the params bean's
 * properties. Subclasses supply only the method, URL and bean class. Every hook falls back when
 * the processor is null, to an empty body or to a failure result from ErrorBean.obtain().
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class SimpleSuningJsonTask2<P extends BaseParams, T extends BaseRespBean> extends BaseNetRequest {

    protected final String TAG = getClass().getSimpleName();
    protected P params;
    private NetTaskProcessor netTaskProcessor;

    public SimpleSuningJsonTask2(P p) {
        // params must be assigned before the processor is built, because the processor takes its
        // value at that point; reassigning params later does not reach the default processor.
        this.params = p;
        // getJsonBeanClass runs during construction, before subclass fields are initialised.
        netTaskProcessor = new DefaultNetTaskProcessor<P, T>(params, getJsonBeanClass(), TAG);
    }


    public void setNetTaskProcessor(NetTaskProcessor netTaskProcessor) {
        this.netTaskProcessor = netTaskProcessor;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list;
        if (netTaskProcessor != null) {
            list = netTaskProcessor.getRequestBody();
        } else {
            list = new ArrayList<NameValuePair>();
        }
        return list;
    }

    @Override
    public abstract int getMethod();

    @Override
    public abstract String getUrl();

    public abstract Class<T> getJsonBeanClass();


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The base hook runs first and its return value is discarded; only the processor's result
        // is returned.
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
