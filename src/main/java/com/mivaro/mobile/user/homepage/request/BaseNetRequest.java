/*
 * Turns a JSON reply into a result object by parsing it into the bean type a subclass names
 * through getBeanClass, then splitting on the bean's own success flag. onNetResponse routes each
 * reply one of three ways: a null parse gives a failure carrying custom code 25, a bean reporting
 * success is wrapped as a success, and any other bean goes to handleFailure. Transport errors go
 * through onNetErrorResponse instead and come back as failures with custom code 22.
 */
package com.mivaro.mobile.user.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.homepage.bean.ErrorBean;

import org.json.JSONObject;

/**
 * 网络请求基类，按子类给出的 Bean 类型解析返回结果
 */

public abstract class BaseNetRequest<T extends BaseRespBean> extends BaseJsonTask {

    /**
     * Simple class name of the concrete subclass, used as the log tag so entries show which
     * request replied.
     */
    protected final String tag = getClass().getSimpleName();

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningLog.e(tag, object.toString());
        T bean = JsonUtils.fromJson(object, getBeanClass());
        if (bean == null) {
            ErrorBean errorBean = new ErrorBean();
            // The server's error code is left null because no bean exists to read one from.
            errorBean.setCustomErrorCode(25).setErrorCode(null).setErrorMsg("服务器返回结果解析为空");
            return new BasicNetResult(false, errorBean);
        }

        if (bean.isSuccess()) {
            return new BasicNetResult(true, bean);
        } else {
            return handleFailure(bean);
        }
    }

    /**
     * Public and not final, so a subclass can replace the failure mapping; by default it copies
     * the server's code and message into the error bean and marks it with custom code 24.
     */
    public BasicNetResult handleFailure(T bean) {
        //服务器返回失败信息
        ErrorBean errorBean = new ErrorBean();
        errorBean.setErrorCode(bean.getCode()).setCustomErrorCode(24).setErrorMsg(bean.getMsg());
        return new BasicNetResult(false, errorBean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        SuningLog.e("onNetErrorResponse: ", error);
        ErrorBean errorBean = new ErrorBean();
        errorBean.setErrorMsg(error.getMessage()).setCustomErrorCode(22).setErrorCode(null);
        return new BasicNetResult(false, errorBean);
    }

    /**
     * Each subclass returns its concrete bean class, which fixes the type onNetResponse parses
     * into and whose isSuccess decides the outcome.
     */
    public abstract Class<T> getBeanClass();
}
