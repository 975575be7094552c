/*
 * Fetches rebate details for one item of a return order, identified by omsOrderNo, orderItemNo,
 * storeCode and omsOrderItem. The four constructor strings are sent unchanged, as pairs with the
 * same names, to the return-rebate endpoint with method code 0. handleResponse maps the reply to
 * ReturnOrderRebateDetailsData, and onNetErrorResponse handles the error path.
 */
package com.mivaro.mobile.psc.myinfo.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReturnOrderRebateDetailsRequest extends BaseJsonTask {
    /**
     * The names are close to each other, so callers must keep the constructor order exactly:
     * omsOrderNo, orderItemNo, storeCode, omsOrderItem. A swap compiles but sends each value under
     * the wrong name.
     */
    private String omsOrderNo;
    private String orderItemNo;
    private String storeCode;
    private String omsOrderItem;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The cast to JSONObject is the only type check, and a different response type throws
        // before handleResponse runs.
        return handleResponse((JSONObject) jsonObject);
    }

    public ReturnOrderRebateDetailsRequest(String omsOrderNo, String orderItemNo, String storeCode, String omsOrderItem) {
        this.omsOrderNo = omsOrderNo;
        this.orderItemNo = orderItemNo;
        this.storeCode = storeCode;
        this.omsOrderItem = omsOrderItem;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getAppReturnRebateOrder;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body follows the constructor order, with one pair per field and no null or empty
        // check.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("omsOrderNo", omsOrderNo));
        params.add(new BasicNameValuePair("orderItemNo", orderItemNo));
        params.add(new BasicNameValuePair("storeCode", storeCode));
        params.add(new BasicNameValuePair("omsOrderItem", omsOrderItem));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handling runs first and outside the try, so its exceptions are not converted
        // into a failure result.
        super.handleResponse(jsonObject);

        BasicNetResult result;
        try {
            ReturnOrderRebateDetailsData data = GsonHelper.toType(jsonObject,ReturnOrderRebateDetailsData.class);
            // Success only when Gson mapping yields a non-null object; a null result or any caught
            // exception gives a failure with no data.
            if (data != null){
                result = new BasicNetResult(true,data);
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Only the error message survives into the returned result.
        return new BasicNetResult(error.getMessage());
    }
}
