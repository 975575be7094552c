/*
 * Describes a loan-service request to the checkIsWhite endpoint that sends the current store's
 * code, and names XiaoBEnterResult through getBeanClass as the bean BaseBeanTask parses the reply
 * into.
 */
package com.mivaro.mobile.psc.myinfo.homepage.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.common.net.BaseBeanTask;
import com.mivaro.mobile.psc.myinfo.homepage.bean.XiaoBEnterResult;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;

import java.util.ArrayList;
import java.util.List;

public class CheckWhiteRequest extends BaseBeanTask<XiaoBEnterResult> {

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.LOAN_BASE_URL + "loan/checkIsWhite.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // With no current store the body goes out as an empty list, not null, and carries no
        // storeCode entry.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    protected Class<XiaoBEnterResult> getBeanClass() {
        return XiaoBEnterResult.class;
    }
}
