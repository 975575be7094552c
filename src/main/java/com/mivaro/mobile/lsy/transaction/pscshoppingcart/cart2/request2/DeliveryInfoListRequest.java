/*
 * Loads the delivery-info list for the current cart. The body carries the user's customer number,
 * the store code when StoreUtil.getStoreInfo returns a store, and the cart id from a static field
 * of the confirm-order activity. The base request sends it and hands the reply to onNetResponse.
 * There it is parsed into a delivery-info list bean and checked against a response code.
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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCGetDeliveryInfoListResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述:配送信息列表
 */
public class DeliveryInfoListRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        // Returns 0, like the product and delivery requests; the submit request returns 1.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.BASE_URL).append(TransactionUrls.cartTwoDeliveryInfoList);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("custNo", AppContext.getInstance().getAppData().getUserInfo().getCustNo()));
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // With no store info, the storeCode pair is left out entirely.
        if (storeInfo != null) {
            paramList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // Taken from the activity's static field at build time.
        paramList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        try {
            PSCGetDeliveryInfoListResp pscGetDeliveryInfoListResp = JsonUtils.fromJson(response,PSCGetDeliveryInfoListResp.class);
            // Success needs both a parsed bean and a code equal to "000000". A null bean, or any
            // other code including null, gives a failed result with no data.
            return pscGetDeliveryInfoListResp != null ? ("000000".equals(pscGetDeliveryInfoListResp.getCode()) ?
                    new BasicNetResult(true, pscGetDeliveryInfoListResp) :
                    new BasicNetResult(false)) : new BasicNetResult(false);
        } catch (Exception e) {
            // Parse exceptions are printed and fall through to the failed result below.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Errors always give a failed result once base handling has run.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
