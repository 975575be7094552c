/*
 * Maps a raw JSON response or a network error to a SuningNetResult holding either the parsed bean
 * or an ErrorBean2. The "code" field of a JSON response is checked first, and three specific codes
 * fail at once with custom code 1. Any other response is parsed whole into beanClass, and the
 * bean's isSuccess picks a success or a business error. Failures are tagged by custom code: 24
 * when parsing gives no bean, 23 for a business failure, and 22 for a network error.
 */
package com.mivaro.mobile.lsy.netwrapper;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.ErrorHandler;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import org.json.JSONObject;

public class DefaultNetTaskProcessor<P extends EmptyNetWrapper,T extends BaseRespBean> implements NetResultProcessor{
    private P netTask;
    private Class<T> beanClass;
    public DefaultNetTaskProcessor(P task,Class<T> beanClass){
        this.netTask=task;
        this.beanClass=beanClass;
    }

    @Override
    public SuningNetResult onJsonResponse(JSONObject response) {
        final SuningNetResult netResult;
        // A null response gives the default error instead of an exception.
        if (response == null) {
            netResult = new BasicNetResult(false, ErrorBean2.defaultError());
        } else {
            SuningLog.e("DefaultNetTaskProcessor",response.toString());
            String code = response.optString("code");
            // Both special-code branches produce custom code 1 with no server code or message set,
            // and the body is never parsed for these codes.
            if ("DAS_COMMON_0001".equals(code)) {
                netResult = new BasicNetResult(false, ErrorBean2.createWithCustomCode(1));
            } else if ("DAS_AUTH_STORE_FT".equals(code)||"DAS_EXCEPTION_TIPS_LOGOUT_A".equals(code)) {
                netResult = new BasicNetResult(false, ErrorBean2.createWithCustomCode(1));
            } else {
                String result = response.toString().trim();
                T bean = null;
                try {
                    bean= JsonUtils.fromJson(result, beanClass);
                } catch (Exception e) {
                    SuningLog.e("DefaultNetTaskProcessor",e.getMessage());
                }
                // The bean is null either after the exception above or when fromJson itself
                // returns null.
                if (bean == null) {
                    ErrorBean2 errorBean=new ErrorBean2();
                    errorBean.setErrorCode(null)
                            .setCustomErrorCode(24)
                            .setErrorMsg("服务器返回结果解析为空")
                            .setCustomErrorMsg("服务器返回结果解析为空");
                    netResult = new BasicNetResult(false, errorBean);
                }
                else if (bean.isSuccess()) {//处理成功
                    // A successful result carries the parsed bean itself as its payload.
                    netResult = new BasicNetResult(true, bean);
                } else {
                    netResult = handleBusinessError(bean);
                }
            }
        }
        return netResult;
    }
    /**
     * Keeps the server's code and turns the code and msg into a display message through
     * ErrorHandler. It then tags the error with custom code 23.
     */
    public BasicNetResult handleBusinessError(T bean){
        ErrorBean2 errorBean=new ErrorBean2();
        errorBean.setErrorCode(bean.getCode())
                .setErrorMsg(ErrorHandler.getErrorMessage(bean.getCode(),bean.getMsg()))
                .setCustomErrorCode(23)
                .setCustomErrorMsg("接口业务调用失败");
       return new BasicNetResult(false, errorBean);
    }

    @Override
    public SuningNetResult onErrorResponse(SuningNetError error) {
        final SuningNetResult netResult;
        // The error must be non-null. Its message becomes errorMsg, with custom code 22 and no
        // server code.
        SuningLog.e("DefaultNetTaskProcessor",error.getMessage());
        ErrorBean2 errorBean=new ErrorBean2();
        errorBean.setErrorMsg(error.getMessage())
                .setCustomErrorCode(22)
                .setCustomErrorMsg("服务器未响应")
                .setErrorCode(null);
        netResult = new BasicNetResult(false, errorBean);
        return netResult;
    }
}
