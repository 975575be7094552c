/*
 * Fetches the product list of the current cart from the list-products URL. The body holds the
 * customer number, the store code when StoreUtil.getStoreInfo returns a store, and the cart id
 * from a static field of the confirm-order activity. The reply goes through onNetResponse, which
 * parses it into the same products bean the prototype list request uses and succeeds only on a
 * matching code.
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
 * 功能描述:PSC 购物车 2.0 版本
 */
public class ShopCartProductsRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        // Returns 0, as the list and delivery requests do.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer().append(UrlConfig.BASE_URL).append(TransactionUrls.cartTwoListProducts);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("custNo", AppContext.getInstance().getAppData().getUserInfo().getCustNo()));
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // Without store info, the storeCode pair is omitted rather than sent.
        if (storeInfo != null) {
            paramList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // Whatever cart id the activity's static field holds at build time is sent.
        paramList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        try {
            PSCShopCart2ProductsResp pscShopCart2ProductsResp = JsonUtils.fromJson(response, PSCShopCart2ProductsResp.class);
            // Success requires a non-null parsed bean whose code equals "000000". Every other
            // outcome, including a null code, returns a failed result with no data.
            return pscShopCart2ProductsResp != null ? ("000000".equals(pscShopCart2ProductsResp.getCode()) ?
                    new BasicNetResult(true, pscShopCart2ProductsResp) :
                    new BasicNetResult(false)) : new BasicNetResult(false);
        } catch (Exception e) {
            // A thrown parse error is printed and reaches the failed result below.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Once base handling is done, network errors always return a failed result.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
