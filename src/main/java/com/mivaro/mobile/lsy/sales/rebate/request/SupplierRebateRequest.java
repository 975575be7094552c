/*
 * Fetches a page of supplier rebate detail records from a fixed endpoint. The six strings given to
 * the constructor are sent unchanged as form parameters, in the order built by getRequestBody. The
 * reply is parsed into SupplierRebateData. A non-null parse counts as success, a null parse or any
 * exception becomes a plain failure, and a network error becomes a result built from its message.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 供货商返利
 */
public class SupplierRebateRequest extends BaseNetRequest {
    /**
     * wholesalerCode and shopCode are the first constructor arguments but the last pairs in the
     * request body.
     */
    private String wholesalerCode;
    private String shopCode;
    private String sourceType;
    private String time;
    private String pageNum;
    private String rebateApplyType;

    /**
     * All six arguments are positional strings, so swapping two of them, such as time and pageNum,
     * still compiles.
     */
    public SupplierRebateRequest(String wholesalerCode, String shopCode, String sourceType, String time, String pageNum, String rebateApplyType) {
        this.wholesalerCode = wholesalerCode;
        this.shopCode = shopCode;
        this.sourceType = sourceType;
        this.time = time;
        this.pageNum = pageNum;
        this.rebateApplyType = rebateApplyType;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "rebate/supplier/getDetailListAndCps.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No value is checked or defaulted, and a null argument is still added as a pair.
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("sourceType", sourceType));
        nameValuePairList.add(new BasicNameValuePair("time", time));
        nameValuePairList.add(new BasicNameValuePair("pageNum", pageNum));
        nameValuePairList.add(new BasicNameValuePair("rebateApplyType", rebateApplyType));
        nameValuePairList.add(new BasicNameValuePair("wholesalerCode", wholesalerCode));
        nameValuePairList.add(new BasicNameValuePair("shopCode", shopCode));
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            SupplierRebateData bean = GsonHelper.toType(object, SupplierRebateData.class);
            // Success needs only a non-null bean; no status field is checked.
            if (bean != null) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = new BasicNetResult(false);
            }

        } catch (Exception e) {
            // Any exception while parsing is turned into a plain failure.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningError) {
        super.onNetErrorResponse(suningError);
        // A network failure becomes a result built from the error's message.
        return new BasicNetResult(suningError.getMessage());
    }
}
