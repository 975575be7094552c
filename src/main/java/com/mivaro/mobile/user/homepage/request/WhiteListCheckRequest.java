/*
 * Checks whether the current store is on the white list named in the class comment, sending the
 * cached store's code with method code 1. The parsing and the split into success or failure come
 * from BaseNetRequest, with XiaoBEnterResult as the bean type.
 */
package com.mivaro.mobile.user.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.user.homepage.bean.XiaoBEnterResult;
import com.mivaro.mobile.user.receiveaddr.cache.ReceiveAddressCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断是否拥有小额白条白名单
 */

public class WhiteListCheckRequest extends BaseNetRequest<XiaoBEnterResult> {
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.LOAN_BASE_URL + "loan/checkIsWhite.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        StoreInfo mStoreInfo = ReceiveAddressCache.getStoreInfo();
        if (mStoreInfo != null) {
            // With no cached store the list is sent empty, so the server gets no storeCode.
            nameValuePairList.add(new BasicNameValuePair("storeCode", mStoreInfo.getStoreCode()));
        }
        return nameValuePairList;
    }

    @Override
    public Class<XiaoBEnterResult> getBeanClass() {
        // Sets the type that BaseNetRequest parses replies into; that bean's success flag decides
        // the outcome.
        return XiaoBEnterResult.class;
    }
}
