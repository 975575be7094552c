/*
 * Parameterless task that fetches the current invoice qualification from the qualification domain
 * and parses it into QualificationVoInfo. Success only means the body parsed to a non-null bean;
 * QualificationPresenter then checks for code "000000". Parse exceptions and network errors give a
 * failure with no data.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询发票资质
 *
 */
public class QualificationRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the network layer delivers a JSONObject; a response of any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.QUALIFICATION_DOMAIN).append(ApiUrls.QUALIFICATION_INFO).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No parameters are sent, and null is returned here rather than an empty list.
        return null;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        QualificationVoInfo qData;
        try {
            qData = GsonHelper.toType(response, QualificationVoInfo.class);
            // A reply with a non-success code still becomes a success result here, carrying that
            // code for the presenter to act on.
            result = (qData != null) ? new BasicNetResult(true, qData) : new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The network error's details are dropped, so the presenter leaves the view loading
        // without any message.
        return new BasicNetResult(false);
    }
}
