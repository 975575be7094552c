/*
 * Describes the GET request for the full express company list and parses its reply. The reply JSON
 * is mapped onto ExpressRespBean and wrapped in a success result only when the bean's code is
 * "000000". A null bean, any other code or a parsing exception gives a failure result with no
 * data. Transport errors end the same way, so the presenter sees a bad reply and a network error
 * alike.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpressListRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getExpressCompanys;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No query parameters are sent for the full list.
        List<NameValuePair> parameter = new ArrayList<>();
        return parameter;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            ExpressRespBean respBean = GsonHelper.toType(jsonObject, ExpressRespBean.class);
            if (respBean != null) {
                // TextUtils.equals treats a null code as a mismatch, so a reply without a code
                // counts as a failure.
                if(TextUtils.equals(respBean.getCode(),"000000")){
                    result = new BasicNetResult(true, respBean);
                }else {
                    result = new BasicNetResult(false);
                }

            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        super.onNetErrorResponse(volleyError);
        return new BasicNetResult(false);
    }
}
