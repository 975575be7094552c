/*
 * Turns a raw JSON reply or a network failure into a BasicNetResult for the task classes, and
 * builds the request's name/value pairs from a params bean. onNetResponse returns a failure for a
 * null reply, for three known code strings, for a body that cannot be parsed, or for a bean whose
 * isSuccess is false. Only a parsed, successful bean yields a true result carrying that bean. The
 * params, bean class and log tag are fixed at construction.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task.base;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.ErrorHandler;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.List;

import org.json.JSONObject;

public class DefaultNetTaskProcessor<P extends BaseParams, T extends BaseRespBean> implements NetTaskProcessor {

    /**
     * May be null, which is what the no-argument SimpleSuningJsonTask constructor passes; only
     * getRequestBody reads it.
     */
    private P params;
    /**
     * Target type for JsonUtils.fromJson; the whole reply object is mapped onto it, not a nested
     * field.
     */
    private Class<T> clazz;
    private final String TAG;


    public DefaultNetTaskProcessor(P params, Class<T> clazz, String TAG) {
        this.params = params;
        this.clazz = clazz;
        this.TAG = TAG;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningNetResult result;
        if (response == null) {
            result = new BasicNetResult(false, ErrorBean.obtain());
        } else {
            LogUtils2.info(response.toString(), TAG);//打印返回的数据
            String responseCode = response.optString("code");
            // Any of these three code strings stops processing before parsing and yields the same
            // obtain(1) failure, so the body is never mapped to clazz.
            if ("DAS_COMMON_0001".equals(responseCode)) {
                result = new BasicNetResult(false, ErrorBean.obtain(1));
            } else if ("DAS_AUTH_STORE_FT".equals(responseCode) || "DAS_EXCEPTION_TIPS_LOGOUT_A".equals(responseCode)) {
                result = new BasicNetResult(false, ErrorBean.obtain(1));
            } else {
                //其他情况
                T requestObject;
                // A parse exception is logged and folded into the null case below, so a malformed
                // body and a body that maps to null give the same code-24 error.
                try {
                    String body = response.toString().trim();
                    requestObject = JsonUtils.fromJson(body, clazz);
                } catch (Exception e) {
                    requestObject = null;
                    LogUtils2.error(e.getMessage(), TAG);
                }


                if (requestObject == null) {
                    ErrorBean error = new ErrorBean();
                    // errorCode is set to null here, unlike the business-failure path, which
                    // copies the bean's own code.
                    error.setCustomErrorCode(24).setCustomErrorMsg("服务器返回结果解析为空")
                            .setErrorCode(null).setErrorMsg("服务器开小差，请您稍后再试");
                    result = new BasicNetResult(false, error);
                } else {
                    if (requestObject.isSuccess()) {
                        //正确返回数据
                        result = new BasicNetResult(true, requestObject);
                    } else {
                        //调用失败
                        result = handleBusinessInvokeFail(requestObject);
                    }

                }
            }
        }
        return result;
    }

    /**
     * Copies the bean's code, passes that code and msg through ErrorHandler to get the shown
     * message, and tags the result with custom code 23.
     */
    public BasicNetResult handleBusinessInvokeFail(T t) {
        ErrorBean error = new ErrorBean();
        error.setErrorCode(t.getCode()).setErrorMsg(ErrorHandler.getErrorMessage(t.getCode(), t.getMsg()))
                .setCustomErrorCode(23).setCustomErrorMsg("接口业务调用失败");
        return new BasicNetResult(false, error);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        // Only the error's own message is kept; custom code 22 sets this path apart from the parse
        // and business failures.
        LogUtils2.error(volleyError.getMessage(), TAG);
        ErrorBean error = new ErrorBean();
        error.setErrorMsg(volleyError.getMessage()).setCustomErrorCode(22).setCustomErrorMsg("服务器未响应").setErrorCode(null);

        return new BasicNetResult(false, error);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Logged after conversion, so the log shows exactly the pairs that are sent.
        List<NameValuePair> list = CmmdtyDetailUtils.toNameValuePairs(params, TAG);
        LogUtils2.info(list.toString(), TAG);   //打印请求参数
        return list;
    }
}
