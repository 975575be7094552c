/*
 * Loads the goods categories for one store. The store code is the single request parameter, the
 * URL is the base URL plus a path constant, and the JSON reply is converted into a
 * RebateActionGoodsTypeBean wrapped in a success result.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.constants.UrlConstants;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionGoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品分类接口
 */
public class RebateActionGoodsTypeRequest extends BaseNetRequest {

    /**
     * Sent unchanged as the only "storeCode" parameter; the constructor does not check it.
     */
    private String storeCode;

    public RebateActionGoodsTypeRequest(String storeCode) {
        this.storeCode = storeCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + UrlConstants.GOODS_TYPE_URL;

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("storeCode", storeCode));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        // The base class handles the reply first, and its return value is dropped.
        super.onNetResponse(obj);
        try {
            // A null conversion result or any exception during conversion gives a failed result
            // without data.
            RebateActionGoodsTypeBean typeBean = GsonHelper.toType(obj, RebateActionGoodsTypeBean.class);
            if (typeBean != null) {
                    return new BasicNetResult(true, typeBean);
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
        // Network errors produce a result that holds only the error's message.
        return new BasicNetResult(error.getMessage());
    }
}
