/*
 * Asks for the cart's delivery data when a discount is deleted. It sends the current store's
 * address, the account's mainFlag, a caller-supplied discounts string and the static cart id from
 * PSCConfirmOrderInfoActivity. The reply parses into PSCShopCart2DeliveryResp, the same type
 * DeliveryInfoRequest uses. Call setDiscounts before the request runs; every other field is read
 * from shared state when getRequestBody builds the body.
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
 * =======================================================
 * 类    描  述：购物车2.0删除折扣时的接口
 * =======================================================
 */
public class DiscountDeliveryRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        // Method code 0, matching DeliveryInfoRequest.
        return 0;
    }

    /**
     * Sent exactly as given. If setDiscounts was never called, the discounts pair is still added,
     * holding null.
     */
    private String discounts;

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartTwoIsDeleteFlag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();

        //当前门店地址
        StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
        // Carries the same nine address fields as DeliveryInfoRequest, omitted together when no
        // current store exists. Unlike that request, this body does not include custNo.
        if (null != storeInfo) {
            nameValuePairArrayList.add(new BasicNameValuePair("reciverProvince", storeInfo.getProvCode()));
            nameValuePairArrayList.add(new BasicNameValuePair("receiverCity", storeInfo.getCityCode()));
            nameValuePairArrayList.add(new BasicNameValuePair("reciverDistrict", storeInfo.getDistrictCode()));
            nameValuePairArrayList.add(new BasicNameValuePair("reciverTown", storeInfo.getTownCode()));
            nameValuePairArrayList.add(new BasicNameValuePair("detailAddress", storeInfo.getDetailAddress()));
            nameValuePairArrayList.add(new BasicNameValuePair("receiverName", storeInfo.getContactPerson()));
            nameValuePairArrayList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
            nameValuePairArrayList.add(new BasicNameValuePair("addressId", storeInfo.getAddressId()));
            nameValuePairArrayList.add(new BasicNameValuePair("receiverMobile", storeInfo.getContactPhone()));
        }
        // mainFlag is read from the user info through AppContext at body-build time, after the
        // address block.
        nameValuePairArrayList.add(new BasicNameValuePair("mainFlag", AppContext.getInstance().getUserService().getUserInfo().getMainFlag()));
        nameValuePairArrayList.add(new BasicNameValuePair("discounts", discounts));
        // Taken from the activity's static cartHeadId, so that field must be set before this body
        // is built.
        nameValuePairArrayList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return nameValuePairArrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            // Parsing failures and a null bean both return a failed result; only a non-null bean
            // is returned with success true.
            PSCShopCart2DeliveryResp cartResp =
                    JsonUtils.fromJson(result, PSCShopCart2DeliveryResp.class);
            if (null != cartResp) {
                return new BasicNetResult(true, cartResp);
            }
            return new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base error handler runs first, then the result is always a failure.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
