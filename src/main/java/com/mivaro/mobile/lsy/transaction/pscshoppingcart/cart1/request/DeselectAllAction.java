package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 快速清理：按门店所在市、区、镇查询可清理的商品
 */
public class DeselectAllAction extends BaseNetRequest {

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartOneQuickClear;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        try {
            PSCQuickClearListResp respResult = JsonUtils.parseObject(object, PSCQuickClearListResp.class);
            if (respResult != null) {
                return new BasicNetResult(true, respResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
