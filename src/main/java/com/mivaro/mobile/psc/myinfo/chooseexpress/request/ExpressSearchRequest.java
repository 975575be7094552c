/*
 * Describes the GET request that looks up express companies by name and parses its reply. The name
 * given to the constructor is sent as the single expressName parameter. The reply is mapped onto
 * ExpressSearchRespBean and counts as success only when its code is "000000". A null bean, another
 * code, a parsing exception or a transport error yields a failure result with no data.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressSearchRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpressSearchRequest extends BaseJsonTask {

    /**
     * Set once in the constructor, so each search needs a new request object.
     */
    private String expressName;

    public ExpressSearchRequest(String expressName) {
        this.expressName = expressName;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getExpressCompanysByName;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        // The value goes out exactly as passed to the constructor, without trimming.
        parameter.add(new BasicNameValuePair("expressName", expressName));
        return parameter;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        BasicNetResult result;
        try {
            // Any exception from mapping the JSON is caught below and becomes a failure result
            // instead of propagating.
            ExpressSearchRespBean respBean = GsonHelper.toType(jsonObject, ExpressSearchRespBean.class);
            if (respBean != null) {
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
        // The base class sees the error first. The returned result carries no data, so the
        // presenter takes its failure branch.
        super.onNetErrorResponse(volleyError);
        return new BasicNetResult(false);
    }

}
