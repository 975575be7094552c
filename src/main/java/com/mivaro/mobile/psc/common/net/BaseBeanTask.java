/*
 * Turns each JSON response into a typed result bean and wraps it in a BasicNetResult for the
 * caller. handleResponse first runs the parent's reporting and result-code handling, then parses
 * the response into the class given by getBeanClass. It builds an ErrorBean with custom code 25
 * when parsing yields null, 24 when the bean reports failure, and 22 on a network error.
 * Subclasses supply the bean class and may override buildErrorResult to shape the business error.
 */
package com.mivaro.mobile.psc.common.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.common.bean.BaseRespBean;
import com.mivaro.mobile.psc.common.bean.ErrorBean;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

public abstract class BaseBeanTask<T extends BaseRespBean> extends BaseJsonTask {

    /**
     * Simple class name of the concrete subclass, used as the log tag for each response.
     */
    protected final String logTag = this.getClass().getSimpleName();

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The response must be non-null, because toString is called on it for the log.
        SuningNetResult result = null;
        super.handleResponse(response);
        SuningLog.e(logTag, response.toString());
        BaseRespBean bean = GsonHelper.toType(response, getBeanClass());
        if (bean == null) {
            ErrorBean errorBean = new ErrorBean();
            errorBean.setCustomErrorCode(25).setErrorCode(null).setErrorMsg("服务器返回结果解析为空");
            result = new BasicNetResult(false, errorBean);
        } else {
            if (bean.isSuccess()) {
                result = new BasicNetResult(true, bean);
            } else {
                result = buildErrorResult((T) bean);
            }
        }

        return result;
    }

    /**
     * Copies the server's code and message into the error and marks it with custom code 24.
     */
    protected BasicNetResult buildErrorResult(T bean) {
        ErrorBean errorBean = new ErrorBean();
        errorBean.setErrorCode(bean.getCode()).setCustomErrorCode(24).setErrorMsg(bean.getMsg());
        return new BasicNetResult(false, errorBean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        SuningLog.e("onNetErrorResponse: ", error);
        ErrorBean bean = new ErrorBean();
        bean.setErrorMsg(error.getMessage()).setCustomErrorCode(22).setErrorCode(null);
        return new BasicNetResult(false, bean);
    }

    protected abstract Class<T> getBeanClass();

}
