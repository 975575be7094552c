/*
 * Fetches one page of goods for a rebate activity, driven entirely by a RebateActionParams object.
 * Its join flag picks one of two endpoints. Its store code, activity id, paging values and
 * keywords become the parameters, and the current store fills in a missing store code. The JSON
 * reply is converted into a RebateActionDetailRespBean.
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
import com.mivaro.mobile.lsy.sales.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取返利活动商品列表
 */
public class RebateActionDetailRequest extends BaseNetRequest {

    /**
     * Must be non-null, because getUrl and getRequestBody both read it without a check.
     */
    private RebateActionParams params;

    public RebateActionDetailRequest(RebateActionParams params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // A false join flag selects the activity-goods path and a true flag selects the
        // joined-goods path. Both paths send the same parameters and expect the same response
        // type.
        if (!params.isJoinAction()) {
            return UrlConfig.BASE_URL + UrlConstants.ACTION_GOODS_URL;

        } else {
            return UrlConfig.BASE_URL + UrlConstants.ACTION_JOINED_GOODS_URL;
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        String storeCodeParam = params.getStoreCode();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // fall back to the current store when no store code is given
        if (TextUtils.isEmpty(storeCodeParam) && storeInfo != null) {
            // Reached when the given code is null or empty and a current store exists. For
            // example, an empty code with current store code "A01" sends "A01", while a given code
            // "B02" is sent unchanged. If neither source has a code, the empty or null value is
            // sent as is.
            storeCodeParam = storeInfo.getStoreCode();
        }
        list.add(new BasicNameValuePair("storeCode", storeCodeParam));
        // Concatenating with an empty string turns the values into text, so page number 2 is sent
        // as "2".
        list.add(new BasicNameValuePair("activityId", params.getActivityId() + ""));
        list.add(new BasicNameValuePair("pageNum", params.getPageNum() + ""));
        list.add(new BasicNameValuePair("pageSize", params.getPageSize() + ""));
        list.add(new BasicNameValuePair("keywords", params.getKeywords()));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        super.onNetResponse(obj);
        try {
            RebateActionDetailRespBean rebateActionDetailRespBean = GsonHelper.toType(obj, RebateActionDetailRespBean.class);
            if (rebateActionDetailRespBean != null) {
                return new BasicNetResult(true, rebateActionDetailRespBean);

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
        super.onNetErrorResponse(error);
        // Unlike the other requests in this package, a network error here gives a failed result
        // that carries neither data nor the error's message.
        return new BasicNetResult(false);
    }
}
