/*
 * Queries the cart while changing the selection of the given items. setParams stores the item ids
 * and the selection flag. getRequestBody sends them together with the current store's address and
 * the user's mobile and customer number. onNetResponse maps the JSON into PSCShopCartResp. If
 * setParams is skipped, itemIds goes out as null and isSelected as 0. A parsed response yields
 * BasicNetResult(true, data); a null parse, a parse exception or a network error yields
 * BasicNetResult(false).
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询购物车
 */
public class ShopCartListRequest extends BaseNetRequest {

    private String itemIds;
    /**
     * Defaults to 0 when setParams is never called.
     */
    private int selectedFlag;

    /**
     * Both values are only stored here and take effect when the body is next built.
     */
    public void setParams(String itemIds, int selectedFlag) {
        this.itemIds = itemIds;
        this.selectedFlag = selectedFlag;
    }
    @Override
    public int getMethod() {
        return 1;
    }
    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartOneSelectItems;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // Store fields are optional: without store info they are omitted and the body has only
        // four entries.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // Unlike the settlement request, no employeeStore field is sent here.
        params.add(new BasicNameValuePair("mobile", AppContext.getInstance().getUserService().getUserInfo().getMobile()));
        params.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("itemIds", itemIds));
        // String conversion sends the int as its decimal text, so a flag of 1 goes out as "1".
        params.add(new BasicNameValuePair("isSelected", selectedFlag + ""));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        try {
            // Any exception from parsing is caught and printed, so the caller receives the false
            // result below instead.
            PSCShopCartResp respResult = JsonUtils.parseObject(object, PSCShopCartResp.class);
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
        // Network errors are reported only as an empty failure result, after the base handler has
        // run.
        return new BasicNetResult(false);
    }
}
