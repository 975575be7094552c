/*
 * Asks the server for the usage detail of one coupon, identified by its voucher number. The URL is
 * the configured base plus a fixed path, and the body carries a single voucherNo pair. The JSON
 * reply is mapped to CouponUsageDetailModel and counts as success only when its code is "000000".
 * setVoucherNo should be called before the request is sent, because getRequestBody reads the field
 * as it stands.
 */
package com.mivaro.mobile.psc.myinfo.payment.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CouponDetailRequest extends BaseJsonTask {
    private String voucherNo;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast sits outside handleResponse's try block, so a response that is not a JSONObject
        // raises ClassCastException instead of a failed result.
        return handleResponse((JSONObject) response);
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    @Override
    public int getMethod() {
        // Method code 0, the same as CouponListRequest and PaymentRequest; InitPayInfoRequest uses
        // 1.
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL).append("coupon/getCouponDetail.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("voucherNo", voucherNo));
        return nvps;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base class handling runs first and its return value is dropped; this method builds
        // its own result.
        super.handleResponse(jsonObject);
        try {
            CouponUsageDetailModel result = GsonHelper.toType(jsonObject, CouponUsageDetailModel.class);
            // A null mapping, or any code other than "000000", gives a failure result with no
            // payload.
            if (result != null && "000000".equals(result.getCode())) {
                return new BasicNetResult(true, result);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors still pass through the base class before failure is reported.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
