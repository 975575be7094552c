/*
 * Sends a request with method code 0 to the configured base address plus the cart-one count path,
 * carrying the current store code and the user's customer number. The answer JSON is parsed into
 * PSCShopCartNumResp, and a parsed object comes back as a successful result holding it. A null
 * parse, a parse exception or a network error each give a failed result with no data. The parent's
 * handler runs first on both the answer path and the error path.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The number of goods in the user's cart one (ApiUrls.getCartOneCount) for the current store.
 */
public class CartCountRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Casts the raw answer to JSONObject; any other type throws ClassCastException here,
        // outside the try in handleResponse.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrl + ApiUrls.getCartOneCount;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // Without a current store the storeCode pair is left out and only custNo is sent.
        if (storeInfo != null) {
            paramsList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // The customer number is read afresh on each call; the bridge, its service bridge and the
        // user info must all be non-null here, or this line throws.
        paramsList.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo()));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject json) {
        // The parent handler runs before parsing, whatever the parse turns out to be.
        super.handleResponse(json);
        try {
            PSCShopCartNumResp resp = GsonHelper.toType(json, PSCShopCartNumResp.class);
            return resp != null ? new BasicNetResult(true, resp) : new BasicNetResult(false);
        } catch (Exception e) {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
