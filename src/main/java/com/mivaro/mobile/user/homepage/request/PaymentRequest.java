/*
 * Queries the payment service for a payment result, using parameters the caller sets with
 * setRequestBody before the task runs. onNetResponse turns the reply into a PaymentRet with Gson
 * and reports success only when its code field equals the success code in the class comment. Every
 * failure path returns a failure whose payload is an empty string: a different code, a null parse,
 * an exception or a network error. Callers therefore cannot tell these cases apart from the result
 * alone.
 */
package com.mivaro.mobile.user.homepage.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.user.util.UserApiPaths;
import com.mivaro.mobile.user.payment.bean.PaymentRet;

import java.util.List;

import org.json.JSONObject;

/**
 * 支付结果请求，返回码 000000 视为成功
 */
public class PaymentRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.PAYMENT_BASE_URL + UserApiPaths.PAYMENT_RESULT_PATH;
    }

    /**
     * Kept as the caller gives it; null until setRequestBody is called.
     */
    private List<NameValuePair> requestBody;

    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult result;
        try {
            // Parsed with Gson from the JSON text rather than JsonUtils; malformed content
            // lands in the catch below.
            PaymentRet ret = new GsonBuilder().create().fromJson(object.toString(), PaymentRet.class);

            // The literal comes first in the comparison, so a null code counts as a failure
            // instead of throwing. For example, code "000001" yields a failure with payload "".
            if (ret != null && "000000".equals(ret.getCode())) {
                result = new BasicNetResult(true, ret);
            } else {
                result = new BasicNetResult(false, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false, "");
    }
}
