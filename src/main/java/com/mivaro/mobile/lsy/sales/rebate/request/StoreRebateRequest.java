/*
 * Fetches a page of a store's rebate activity details from STORE_REBATE_URL. When the caller
 * passed no store code, getRequestBody fills in the current store's code from StoreUtil, then
 * sends storeCode, page and pageNum. A reply that parses into StoreRebateData is a success
 * whatever its content. A null parse or an exception is a plain failure, and a network error
 * carries its message.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 返利活动明细请求
 */
public class StoreRebateRequest extends BaseNetRequest {
    /**
     * Can be overwritten inside getRequestBody, so its value is not fixed after construction.
     */
    private String storeCode;
    /**
     * Sent under the key page, separate from pageNum below.
     */
    private String page;
    private String pageNum;

    public StoreRebateRequest(String storeCode, String page, String pageNum) {
        this.storeCode = storeCode;
        this.page = page;
        this.pageNum = pageNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.STORE_REBATE_URL;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        // The resolved code is written back into the field, so a later getRequestBody call reuses
        // it. If both the argument and the store info are missing, storeCode stays null or empty
        // and is still sent as a pair.
        if (TextUtils.isEmpty(storeCode)) {
            // getStoreInfo is called twice, once for the null check and once to read the code.
            if (StoreUtil.getStoreInfo() != null) {
                storeCode = StoreUtil.getStoreInfo().getStoreCode();
            }
        }
        nameValuePairList.add(new BasicNameValuePair("storeCode", storeCode));
        nameValuePairList.add(new BasicNameValuePair("page", page));
        nameValuePairList.add(new BasicNameValuePair("pageNum", pageNum));
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            StoreRebateData bean = GsonHelper.toType(object, StoreRebateData.class);
            // Any non-null bean is treated as success, without looking at its content.
            if (bean != null) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = new BasicNetResult(false);
            }

        } catch (Exception e) {
            // Exceptions during parsing end in a plain failure result.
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
