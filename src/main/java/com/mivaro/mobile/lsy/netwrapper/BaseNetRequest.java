/*
 * Converts the base request's parsed JSON and transport errors into SuningNetResult objects by
 * delegating to a NetResultProcessor. The constructor installs a DefaultNetTaskProcessor with no
 * task and the subclass's bean class. Each handler calls the superclass first and then delegates.
 * If the processor is null, the handler returns a failed result carrying the default error.
 */
package com.mivaro.mobile.lsy.netwrapper;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import org.json.JSONObject;

public abstract class BaseNetRequest<T extends BaseRespBean> extends com.mivaro.mobile.lsy.base.net.BaseNetRequest{
    protected final String tag = getClass().getSimpleName();
    private NetResultProcessor processor;
    public BaseNetRequest(){
        super();
        // getBeanClass is called from this constructor, before subclass field initializers run.
        // Implementations must therefore return a class without relying on their own instance
        // fields.
        processor=new DefaultNetTaskProcessor(null,getBeanClass());
    }
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        final SuningNetResult netResult;
        super.onNetResponse(response);
        if(processor!=null){
            netResult=processor.onJsonResponse(response);
        }else{
            netResult = new BasicNetResult(false, ErrorBean2.defaultError());
        }
       return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        final SuningNetResult netResult;
        super.onNetErrorResponse(error);
        if(processor!=null){
            netResult=processor.onErrorResponse(error);
        }else{
            netResult = new BasicNetResult(false, ErrorBean2.defaultError());
        }
        return netResult;
    }
    /**
     * The class that a whole response JSON is deserialized into before its isSuccess is checked.
     */
    public abstract Class<T> getBeanClass();
}
