/*
 * Builds a POST that uploads an evaluation photo as Base64 text, together with its file name and
 * order number. It then reads the JSON answer into a result that carries the photo's server
 * address. setParams must come before the body is built. onNetResponse turns the answer's code and
 * data into success or failure.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uploads a photo of a logistics evaluation (the file's bytes in Base64); a success hands on the
 * photo's address on the server.
 */
public class UploadEvaluationImgRequest extends BaseJsonRequest {

    /**
     * Not final and null until setParams is called. getRequestBody reads both, so it relies on
     * setParams having come first.
     */
    private File file;
    private String orderNo;

    public void setParams(File file, String orderNo) {
        this.file = file;
        this.orderNo = orderNo;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "evaluation/uploadEvaluationImg.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Uses the same three parameter names as the attorney-letter upload.
        params.add(new BasicNameValuePair("omsOrderNo", orderNo));
        params.add(new BasicNameValuePair("fileName", file.getName()));
        params.add(new BasicNameValuePair("file", UploadFiles.readBase64(file)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // The parent handling runs first, then this result replaces whatever the parent would
        // give.
        super.onNetResponse(jsonObject);
        if (jsonObject == null) {
            return new BasicNetResult(false);
        }
        // optString yields "" when "data" is absent, so the length check below needs no null test.
        String url = jsonObject.optString("data");
        // Success needs both the code "000000" and a non-empty data. For example,
        // {"code":"000000","data":""} fails and falls through to the msg result.
        if ("000000".equals(jsonObject.optString("code")) && url.length() > 0) {
            return new BasicNetResult(true, url);
        }
        // A failure carries the answer's "msg", which is "" when the answer has none.
        return new BasicNetResult(jsonObject.optString("msg"));
    }
}
