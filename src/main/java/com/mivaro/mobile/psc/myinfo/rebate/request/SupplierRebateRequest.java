/*
 * Requests one supplier's sales-rebate detail list, filtered by shop, source type and time and
 * split into pages. The constructor stores six strings, and getRequestBody emits them in a
 * different order from the constructor's. handleResponse maps the reply to SupplierRebateData, and
 * onNetErrorResponse wraps the error message.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用于获取某个供货商的销售返利详情
 *
 */
public class SupplierRebateRequest extends BaseJsonTask {
    /**
     * Together with shopCode, these are sent as is, with no check for null or empty values.
     */
    private String wholesalerCode;
    private String shopCode;
    private String sourceType;
    private String time;
    private String page;
    private String pageNum;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return handleResponse((JSONObject) jsonObject);
    }

    /**
     * Six untyped string parameters: callers must follow this order (wholesalerCode, shopCode,
     * sourceType, time, page, pageNum), not the order used in the request body.
     */
    public SupplierRebateRequest(String wholesalerCode, String shopCode, String sourceType, String time, String page, String pageNum) {
        this.wholesalerCode = wholesalerCode;
        this.shopCode = shopCode;
        this.sourceType = sourceType;
        this.time = time;
        this.page = page;
        this.pageNum = pageNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + ApiUrls.getRebateDetailList;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Pairs are emitted as sourceType, time, page, pageNum and then the two codes, so the sent
        // order differs from the constructor order.
        params.add(new BasicNameValuePair("sourceType", sourceType));
        // time is forwarded exactly as the caller formatted it, with no parsing or validation
        // here.
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("wholesalerCode", wholesalerCode));
        params.add(new BasicNameValuePair("shopCode", shopCode));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base handling runs outside the try, so exceptions from it propagate instead of
        // becoming a failure result.
        super.handleResponse(jsonObject);

        BasicNetResult result;
        try {
            SupplierRebateData data = GsonHelper.toType(jsonObject,SupplierRebateData.class);
            // A null mapping or any caught exception produces a failure result without data.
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
        // Converts the error into a result holding only its message, after the base handler has
        // run.
        return new BasicNetResult(error.getMessage());
    }
}
