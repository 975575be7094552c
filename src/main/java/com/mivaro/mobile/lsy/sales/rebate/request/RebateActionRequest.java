/*
 * Loads a page of rebate activities for a store from one of two endpoints, chosen by the params'
 * join flag. getRequestBody builds the store code, paging and keyword parameters. When the caller
 * gave no store code, it falls back to the current store from StoreUtil. Any reply that parses
 * into a RebateActionRespBean is reported as success without checking a status flag, and every
 * network error becomes a plain failure.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RebateActionRequest extends BaseNetRequest {
    /**
     * May be null: getUrl then picks the join endpoint and getRequestBody returns an empty list.
     */
    private RebateActionParams params;

    public RebateActionRequest(RebateActionParams params) {
        this.params = params;
    }
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Only a non-null params with isJoinAction false selects REBATE_ACTION_URL; a null params
        // or a join flag of true both lead to JOIN_REBATE_ACTION_URL.
        if(params != null && !params.isJoinAction()) {
            return UrlConfig.BASE_URL + SalesUrlConstants.REBATE_ACTION_URL;
        } else {
            return UrlConfig.BASE_URL + SalesUrlConstants.JOIN_REBATE_ACTION_URL;
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        if(params != null) {
            // A caller-supplied store code is used first. An empty or null one falls back to the
            // stored store info, and if that is also null, no storeCode pair is added at all.
            if(!TextUtils.isEmpty(params.getStoreCode())) {
                nameValuePairList.add(new BasicNameValuePair("storeCode", params.getStoreCode()));
            } else {
                StoreInfo storeInfo = StoreUtil.getStoreInfo();
                if(storeInfo != null) {
                    nameValuePairList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
                }
            }
            // Concatenating with "" turns the getter's value into text, so 2 becomes "2"; a null
            // object reference would become "null".
            nameValuePairList.add(new BasicNameValuePair("pageNum", params.getPageNum() + ""));
            nameValuePairList.add(new BasicNameValuePair("pageSize", params.getPageSize() + ""));
            nameValuePairList.add(new BasicNameValuePair("keywords", params.getKeywords()));
        }
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            RebateActionRespBean bean = GsonHelper.toType(object, RebateActionRespBean.class);
            // Success needs only a non-null bean; the body's own status is not consulted here.
            if (bean != null) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = new BasicNetResult(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningError) {
        super.onNetErrorResponse(suningError);
        // The error's message is dropped, so callers receive only a failure flag, unlike the
        // sibling requests that pass the message on.
        return new BasicNetResult(false);
    }
}
