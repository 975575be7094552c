/*
 * Asks the server to compute delivery for the current cart. It sends the receiver address and
 * contact taken from the current store, plus the user's customer numbers, main flag and the cart
 * id held in a static field of the confirm-order activity. The base request sends it to the
 * cart-show URL and passes the reply to onNetResponse, which wraps the parsed delivery bean in a
 * result.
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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述: 配送计算接口
 */
public class ShopCartDeliveryRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer().append(UrlConfig.BASE_URL).append(TransactionUrls.mallCartTwoShow);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<>();
        // Uses getCurrentStoreInfo, as the submit request does, not the getStoreInfo call used by
        // the list requests.
        StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
        // When no store is found, all nine address, contact and store pairs are skipped. Only the
        // four user and cart pairs are sent.
        if (storeInfo != null) {
            paramList.add(new BasicNameValuePair("reciverProvince", storeInfo.getProvCode()));
            paramList.add(new BasicNameValuePair("receiverCity", storeInfo.getCityCode()));
            paramList.add(new BasicNameValuePair("reciverDistrict", storeInfo.getDistrictCode()));
            paramList.add(new BasicNameValuePair("reciverTown", storeInfo.getTownCode()));
            paramList.add(new BasicNameValuePair("detailAddress", storeInfo.getDetailAddress()));
            paramList.add(new BasicNameValuePair("receiverName", storeInfo.getContactPerson()));
            paramList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            paramList.add(new BasicNameValuePair("addressId", storeInfo.getAddressId()));
            paramList.add(new BasicNameValuePair("receiverMobile", storeInfo.getContactPhone()));
        }
        // These user pairs are sent whether or not a store was found.
        paramList.add(new BasicNameValuePair("custNo", AppContext.getInstance().getAppData().getUserInfo().getCustNo()));
        paramList.add(new BasicNameValuePair("mainFlag", AppContext.getInstance().getAppData().getUserInfo().getMainFlag()));
        paramList.add(new BasicNameValuePair("merchantCustNo", AppContext.getInstance().getAppData().getUserInfo().getMerchantCustNo()));
        // Taken from the activity's static field as it stands when the body is built.
        paramList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Success depends only on parsing a non-null bean; no code field is compared here, unlike
        // the list requests.
        super.onNetResponse(response);
        try {
            PSCShopCart2DeliveryResp pscShopCart2DeliveryResp = JsonUtils.fromJson(response, PSCShopCart2DeliveryResp.class);
            return pscShopCart2DeliveryResp != null ? new BasicNetResult(true, pscShopCart2DeliveryResp) : new BasicNetResult(false);
        } catch (Exception e) {
            // Parse exceptions are printed and fall through to a failed result.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors always end in a failed result with no data.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
