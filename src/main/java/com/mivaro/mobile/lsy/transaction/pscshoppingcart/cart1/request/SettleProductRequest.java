/*
 * Builds the cart settlement request. The URL joins the base URL with the settlement path. The
 * body packs the current store's address, the logged-in user's details and a flag set beforehand.
 * The reply is parsed into PSCSettleProductResp. Call setPrototypeFlag before the body is built,
 * or the flag goes out as null. Every outcome is a BasicNetResult whose first argument marks
 * success, and only a parsed, non-null response carries data.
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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleProductResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车结算商品请求
 */
public class SettleProductRequest extends BaseNetRequest {

    /**
     * Stays null until setPrototypeFlag is called; it is read only when getRequestBody builds the
     * parameters.
     */
    private String prototypeFlag;

    @Override
    public int getMethod() {
        // Fixed method code, the same value ShopCartListRequest returns.
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartOneSettlement;
    }

    public void setPrototypeFlag(String prototypeFlag) {
        this.prototypeFlag = prototypeFlag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // Without store info, all seven address and store fields are left out, so the body holds
        // only the three user fields and the flag.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // User fields are read through AppContext each time the body is built, so they reflect
        // whoever is logged in when the request is sent.
        params.add(new BasicNameValuePair("mobile", AppContext.getInstance().getUserService().getUserInfo().getMobile()));
        params.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("employeeStore", AppContext.getInstance().getUserService().getUserInfo().getEmployeeStore()));
        params.add(new BasicNameValuePair("prototypeFlag", prototypeFlag));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        // The base handler runs before parsing; if parsing throws, the stack trace is printed and
        // control falls through to the failure result.
        super.onNetResponse(object);
        try {
            PSCSettleProductResp response = JsonUtils.parseObject(
                    object, PSCSettleProductResp.class);
            if (response != null) {
                return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when parsing returns null or throws, so the caller gets no data in either case.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors never carry data; the caller only sees a false result after the base
        // handler has run.
        return new BasicNetResult(false);
    }
}
