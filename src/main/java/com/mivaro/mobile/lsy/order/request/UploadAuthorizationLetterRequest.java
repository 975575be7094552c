/*
 * Builds a POST to the attorney-letter upload endpoint under UrlConfig.BASE_URL. It sends the
 * order number, the file's name and the file's whole content as Base64 text, all read from the
 * fields set in the constructor. The answer is a plain BaseRespBean.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the photo of an order's letter of authorisation (the file's bytes in Base64).
 */
public class UploadAuthorizationLetterRequest extends BaseBeanRequest<BaseRespBean> {

    private final String orderNo;
    /**
     * Must not be null: its name is read while the body is built.
     */
    private final File file;

    public UploadAuthorizationLetterRequest(String orderNo, File file) {
        this.orderNo = orderNo;
        this.file = file;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "order/uploadAttorneyLetter.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The server expects the order number under the name "omsOrderNo".
        params.add(new BasicNameValuePair("omsOrderNo", orderNo));
        params.add(new BasicNameValuePair("fileName", file.getName()));
        // The file is read again on each call and held whole in memory. If it cannot be read, the
        // value is "" and the POST is still built.
        params.add(new BasicNameValuePair("file", UploadFiles.readBase64(file)));
        return params;
    }
}
