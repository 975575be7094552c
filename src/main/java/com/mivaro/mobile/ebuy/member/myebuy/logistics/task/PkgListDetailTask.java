/*
 * Fetches the user's package list for the logistics preview and turns the JSON reply into a
 * BasicNetResult whose data is the list of package items. The request carries only the client type
 * and the app version. A transport error and each reply that parseResult does not accept become a
 * failed result, so callers only need isSuccess, getData and the error message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.PackageOrderModel;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的包裹task
 *
 */
public class PkgListDetailTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors carry no message, so the activity falls back to its own default error
        // text.
        BasicNetResult result = null;
        result = new BasicNetResult(false);
        return result;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.ORDER_SUNING_COM + "mobile/v2/logistic/queryMyPkgListDetail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("clientType", "android"));
        nvps.add(new BasicNameValuePair("version", AppServiceLocator.getInstance().getAppVersionInfo().getVersion()));
        return nvps;
    }

    /**
     * Success requires retCode "0" and a non-empty package list; a "0" reply with an empty or
     * missing list still yields a failure with no message.
     */
    public SuningNetResult parseResult(JSONObject json) {
        BasicNetResult result = new BasicNetResult(false);
        try {
            if (json.has("retCode")) {
                String retCode = json.optString("retCode");
                if ("0".equals(retCode)) {
                    Gson gs = new Gson();
                    // The whole JSON object is turned back into text and mapped by Gson, so a
                    // mapping exception lands in the catch below and returns the failed result
                    // created at the top.
                    PackageOrderModel orderModel = gs.fromJson(String.valueOf(json), PackageOrderModel.class);
                    if (orderModel != null && orderModel.getPackageList() != null && orderModel.getPackageList().size() > 0) {
                        result = new BasicNetResult(true, orderModel.getPackageList());
                    }
                } else {
                    String errorMessage = json.optString("errMsg");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        // A non-zero retCode with a blank or missing errMsg keeps the plain failed
                        // result created at the top.
                        result = new BasicNetResult(0, -1, errorMessage);
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e("ebuy banner order crash when interface return");
        }
        return result;
    }
}
