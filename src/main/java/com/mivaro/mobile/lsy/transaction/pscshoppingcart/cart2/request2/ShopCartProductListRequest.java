/*
 * Fetches the product list held in a prototype for the current cart. The body sends the customer
 * number, the store code when StoreUtil.getStoreInfo finds a store, and the cart id kept in a
 * static field of the confirm-order activity. The base request calls onNetResponse with the reply,
 * which parses it into the shared products bean and accepts it only on a success code.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2;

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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductsResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述:查询提案中的商品列表
 */
public class ShopCartProductListRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        // Returns 0, the same value as the delivery and product requests.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer().append(UrlConfig.BASE_URL).append(TransactionUrls.cartTwoPrototypeList);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("custNo", AppContext.getInstance().getAppData().getUserInfo().getCustNo()));
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // If no store info exists, storeCode is not added at all.
        if (storeInfo != null) {
            paramList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // Read from the activity's static field when the body is built.
        paramList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        try {
            PSCShopCart2ProductsResp pscShopCart2ProductsResp = JsonUtils.fromJson(response, PSCShopCart2ProductsResp.class);
            // A non-null bean whose code is "000000" yields success with the bean. A null bean or
            // any other code yields failure without data.
            return pscShopCart2ProductsResp != null ? ("000000".equals(pscShopCart2ProductsResp.getCode()) ?
                    new BasicNetResult(true, pscShopCart2ProductsResp) :
                    new BasicNetResult(false)) : new BasicNetResult(false);
        } catch (Exception e) {
            // Exceptions while parsing are printed, and execution falls through to the failure
            // below.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // After base handling, errors always map to a failed result.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
