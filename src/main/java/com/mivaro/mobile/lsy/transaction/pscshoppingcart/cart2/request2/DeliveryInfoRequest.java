/*
 * Queries the cart page's delivery data for the current user, the current store and the cart id
 * held by PSCConfirmOrderInfoActivity, and parses the reply into PSCShopCart2DeliveryResp. It has
 * no setter. Every field is read from shared state when getRequestBody runs: the user from
 * AppContext's user service, the store from StoreUtil.getCurrentStoreInfo and the cart id from the
 * activity's static cartHeadId. Those must hold the intended values before the request is built.
 * DiscountDeliveryRequest sends the same address block and parses into the same response type.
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
 * 类    描  述：原型图展示请求
 * =======================================================
 */
public class DeliveryInfoRequest extends BaseNetRequest {
    @Override
    public int getMethod() {
        // Method code 0, shared with the other query requests in this package.
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartTwoPrototypeShow;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        // custNo and mainFlag are read through AppContext's user service each time the body is
        // built; they are not stored in the request.
        nameValuePairArrayList.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        //是否主账号
        nameValuePairArrayList.add(new BasicNameValuePair("mainFlag", AppContext.getInstance().getUserService().getUserInfo().getMainFlag()));
        //当前门店地址
        StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
        // With no current store, all nine address and contact fields are left out as a group
        // rather than sent empty. The body then carries only custNo, mainFlag and cartHeadId.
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

        // cartHeadId is a static field of PSCConfirmOrderInfoActivity, so the value it holds at
        // body-build time is what gets sent.
        nameValuePairArrayList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return nameValuePairArrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            // A null bean from JsonUtils.fromJson and any exception during parsing both become a
            // failed result with no data.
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
        // Network errors go to the base handler first and then always give a failed result.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
