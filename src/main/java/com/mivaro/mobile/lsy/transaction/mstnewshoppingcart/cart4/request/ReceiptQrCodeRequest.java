/*
 * Asks the share-image service for a QR code tied to one order's receipt in the current store. The
 * request sends the store code from CartUtils and the order code passed to the constructor, using
 * the share-image base URL rather than the order one. A reply mapped onto WxmpQrCodeBean counts as
 * success only when its inherited code is "000000", and the bean is then returned with the result.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.WxmpQrCodeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiptQrCodeRequest extends BaseNetRequest {
    private String orderCode;

    public ReceiptQrCodeRequest(String orderCodeL) {
        this.orderCode = orderCodeL;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SHARE_IMG_BASE_URL).append("shareImgs/getWxmpQrCodeForReceipt.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));//storeCode 门店code
        nvps.add(new BasicNameValuePair("orderCode", orderCode));//订单code
        SuningLog.e("", "getRequestBody: " + nvps);
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            WxmpQrCodeBean wxmpQRCodeResponse = JsonUtils.fromJson(jsonObject, WxmpQrCodeBean.class);
            // The null check comes first, so a reply that maps to nothing does not throw on
            // getCode.
            if (wxmpQRCodeResponse != null && "000000".equals(wxmpQRCodeResponse.getCode())) {
                return new BasicNetResult(true, wxmpQRCodeResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception, like a transport error below, gives the same bare failure as a
            // non-success code.
            return new BasicNetResult(false);
        }
        // Unlike PaySuccessRequest, a non-success code returns no bean here, so a failed result
        // never exposes the server's message or fields.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
