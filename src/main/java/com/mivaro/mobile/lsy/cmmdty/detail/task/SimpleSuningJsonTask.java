/*
 * Turns a server reply into a SuningNetResult for the network layer. Subclasses supply the URL,
 * method, request body and the bean class. onNetResponse parses the JSON into that class and
 * returns a success result holding the bean only when isSuccess() is true; otherwise
 * handleBusinessInvokeFail builds an ErrorBean failure. A parse that yields null, and any network
 * error through onNetErrorResponse, also become ErrorBean failures. The three failure paths are
 * told apart by custom codes 24, 23 and 22.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DebugLog;

import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 描述：回调处理类
 * </p>
 */
public abstract class SimpleSuningJsonTask<T extends BaseRespBean> extends BaseJsonTask {

    /**
     * Taken from the runtime class, so log lines from both callbacks carry the concrete subclass
     * name rather than this abstract one.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public abstract String getUrl();

    @Override
    public abstract int getMethod();

    @Override
    public abstract List<NameValuePair> getRequestBody();

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        DebugLog.infoWithTag(jsonObject.toString(), TAG);

        // A null here means the JSON could not be mapped to getJsonBeanClass(), and leads to the
        // failure with custom code 24.
        BaseRespBean bean = JsonUtils.fromJsonObject(jsonObject, getJsonBeanClass());

        SuningNetResult result;

        if (bean == null) {
            ErrorBean errorBean = new ErrorBean();
            errorBean
                    .setCustomErrorCode(24)
                    .setCustomErrorMsg("")
                    .setErrorCode(null)
                    .setErrorMsg(null);
            result = new BasicNetResult(false, errorBean);
        } else {
            if (bean.isSuccess()) {
                result = new BasicNetResult(true, bean);
            } else {
                // The cast is unchecked, but the bean was built from getJsonBeanClass(), which
                // returns Class<T>.
                result = handleBusinessInvokeFail((T) bean);
            }
        }
        return result;
    }

    /**
     * Overridable hook for replies that parsed but report failure. By default it keeps the server
     * code, takes the text from ErrorMessages for this bean and sets custom code 23.
     */
    protected BasicNetResult handleBusinessInvokeFail(T bean) {
        ErrorBean errorBean = new ErrorBean();
        errorBean.setErrorCode(bean.getCode())
                .setErrorMsg(ErrorMessages.getErrorMessage(bean))
                .setCustomErrorCode(23)
                .setCustomErrorMsg("接口业务调用失败");
        return new BasicNetResult(false, errorBean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        DebugLog.errorWithTag(error.getMessage(), TAG);

        ErrorBean errorBean = new ErrorBean();
        errorBean.setErrorMsg(error.getMessage())
                .setCustomErrorCode(22)
                .setCustomErrorMsg("")
                .setErrorCode(null);
        return new BasicNetResult(false, errorBean);
    }

    /**
     * Must match T, because onNetResponse hands it to JsonUtils and later casts the bean to T.
     */
    protected abstract Class<T> getJsonBeanClass();
}
