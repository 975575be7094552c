/*
 * Sends a stockholder's form values (sex, stock number, check code, uuid, two picture values and
 * rsaEncry) as name-value pairs to a fixed mrs-web path and turns the JSON reply into a pass or
 * fail result. The constructor stores all seven values, and getRequestBody reads them when the
 * request body is built. A reply whose errCode is "0" succeeds; any other reply fails with the
 * server's errMessage, and a null reply or a network error fails with no message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubmitStockholderInfoTask extends SuningJsonTask {

    private String sex;
    private String stockNum;
    private String picProve;
    private String picAccountCard;
    private String checkcode;
    private String uuid;
    private String rsaEncry;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // A null reply passes through the cast and is handled by parseResponse; a non-null reply
        // of another type would throw ClassCastException here.
        return parseResponse((JSONObject) result);
    }

    /**
     * Parameter order differs from the field order: checkcode and uuid come before picProve and
     * picAccountCard, so callers must pass them in this order.
     */
    public SubmitStockholderInfoTask(String sex, String stockNum, String checkcode, String uuid,
                                     String picProve, String picAccountCard, String rsaEncry) {
        super();
        this.sex = sex;
        this.stockNum = stockNum;
        this.checkcode = checkcode;
        this.uuid = uuid;
        this.picProve = picProve;
        this.picAccountCard = picAccountCard;
        this.rsaEncry = rsaEncry;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MRS_SUNING_COM + "mrs-web"
                + "/identification/app/submitStockHolderInfo.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Pairs are built in the same fixed order on every call, and null field values go into the
        // pairs as they are.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("sex", sex));
        nvps.add(new BasicNameValuePair("stockNum", stockNum));
        nvps.add(new BasicNameValuePair("checkcode", checkcode));
        nvps.add(new BasicNameValuePair("uuid", uuid));
        nvps.add(new BasicNameValuePair("picProve", picProve));
        nvps.add(new BasicNameValuePair("picAccountCard", picAccountCard));
        nvps.add(new BasicNameValuePair("rsaEncry", rsaEncry));
        return nvps;
    }

    public SuningNetResult parseResponse(JSONObject result) {
        if (null != result) {
            // optString converts a numeric errCode to text, so both 0 and "0" in the JSON count as
            // success.
            if ("0".equals(result.optString("errCode"))) {
                return new BasicNetResult(true);
            } else {
                // For example, {"errCode":"1","errMessage":"x"} gives a failed result carrying
                // "x".
                return new BasicNetResult(false, result.optString("errMessage"));
            }
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error is not inspected, so the caller cannot tell a network failure from a null
        // reply.
        return new BasicNetResult(false);
    }

}
