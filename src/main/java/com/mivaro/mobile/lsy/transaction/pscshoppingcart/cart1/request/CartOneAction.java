/*
 * Base for the first cart's requests: a subclass supplies its path and reply class, and the URL is
 * that path appended to UrlConfig.BASE_URL. beanResult parses a reply into the given class, and a
 * network error becomes a failed result with no data. storeAndUserParams builds the shared part of
 * a request body from the kept store and from the user service's current user info.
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
import com.mivaro.mobile.lsy.base.util.StoreUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车1的操作：POST 到购物车1的路径，应答解析为给定的类型；网络出错或解析不出时失败
 */
public abstract class CartOneAction extends BaseNetRequest {
    private final String path;
    private final Class<?> respType;

    /**
     * Package-private, so only request classes in this package can extend it.
     */
    CartOneAction(String path, Class<?> respType) {
        this.path = path;
        this.respType = respType;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + path;
    }

    /**
     * The store's address (when a store is kept) and the user, as the cart one requests send them.
     */
    static List<NameValuePair> storeAndUserParams() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // Without a kept store, the seven store and address pairs are left out and only mobile and
        // custNo are sent. Example: with a store the list has nine pairs; without one it has two.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // Read from the user service on every call, so the values match the user at the moment the
        // body is built.
        params.add(new BasicNameValuePair("mobile", AppContext.getInstance().getUserService().getUserInfo().getMobile()));
        params.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        // respType comes from the subclass constructor, so each action parses its own reply type.
        return beanResult(object, respType);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
