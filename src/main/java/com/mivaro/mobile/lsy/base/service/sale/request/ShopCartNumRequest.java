/*
 * Builds the cart-count request and turns its JSON reply into a net result. The URL joins
 * AppConfig.CART_BASE_URL with ApiPaths.cartCountPath. The body carries one pair, custNo, taken
 * from the user service behind BridgeHub. A reply that parses into a PSCShopCartNumResp becomes a
 * successful BasicNetResult holding it. A null parse, a parse exception or a network error becomes
 * a failed result with no data.
 */
package com.mivaro.mobile.lsy.base.service.sale.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.ApiPaths;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.util.GsonHelper2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopCartNumRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.CART_BASE_URL + ApiPaths.cartCountPath;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // custNo is read each time the body is built, so the request carries whatever getCustNo
        // returns at that moment.
        nameValuePairs.add(new BasicNameValuePair("custNo", BridgeHub.getInstance().getServiceBridge().getUserService().getCustNo()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jo) {
        // The super call runs first so BaseJsonTask's own handling of the raw JSON happens before
        // this parse.
        super.onNetResponse(jo);
        BasicNetResult cr = null;
        try {
            PSCShopCartNumResp shopCartNumResp = GsonHelper2.fromJsonObject(jo,PSCShopCartNumResp.class);
            if (shopCartNumResp != null) {
                cr = new BasicNetResult(true, shopCartNumResp);
            } else {
                cr = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cr = new BasicNetResult(false);
        }
        return cr;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Errors never carry data, so the listener sees isSuccess false and a null getData.
        return new BasicNetResult(false);
    }
}
