/*
 * Fetches one page of coupon usage records for a store. It sends storeCode, pageNumber and
 * pageSize, taken from a CouponUsageRequest, to a fixed path under the base URL. The JSON reply is
 * mapped to CouponUsageModel and is a success only when its code is "000000". Parse errors, other
 * codes and network errors all come back as a plain failure result.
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
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CouponListRequest extends BaseJsonTask {
    private CouponUsageRequest request;

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast happens before the try in handleResponse, so a non-JSONObject response throws
        // instead of failing quietly.
        return handleResponse((JSONObject) response);
    }

    /**
     * Must be called before getRequestBody, which reads all three values straight from this
     * object.
     */
    public void setRequest(CouponUsageRequest request) {
        this.request = request;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(AppConfig.BASE_URL).append("coupon/getCouponListNoDetail.tk")
                .toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        // The paging values are sent exactly as the request object returns them, with no defaults
        // filled in here.
        nvps.add(new BasicNameValuePair("storeCode", request.getStoreCode()));
        nvps.add(new BasicNameValuePair("pageNumber", request.getPageNumber()));
        nvps.add(new BasicNameValuePair("pageSize", request.getPageSize()));
        return nvps;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handling runs first; its result is discarded.
        super.handleResponse(jsonObject);
        try {
            CouponUsageModel result = GsonHelper.toType(jsonObject, CouponUsageModel.class);
            // For example, a reply with code "000000" yields success with the model attached,
            // while a missing model or any other code yields failure without a payload.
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
        // Network errors are passed to the base class, then reported as failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
