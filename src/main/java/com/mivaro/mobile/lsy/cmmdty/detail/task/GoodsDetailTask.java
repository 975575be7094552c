/*
 * Loads the detail-page data of one product from one shop by GET and parses the reply into
 * PSCGoodsInfo through the inherited bean handling. setParam supplies the product and shop codes
 * and should run before getRequestBody, which otherwise reads both as null. Session and store data
 * are read when the body is built, so the request reflects the store selected at send time.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailTask extends SimpleSuningJsonTask<PSCGoodsInfo> {

    private String cmmdtyCode;

    private String shopCode;

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.DETAIL_DOMAIN + "fourthPage/getItemFourPage.tk";
    }

    /**
     * Stores the two codes: shopCode is sent as supplierCode and cmmdtyCode as partNumber.
     */
    public void setParam(String cmmdtyCode, String shopCode) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("supplierCode", shopCode));
        list.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        // The customer number and mobile are read from the current session each time a body is
        // built.
        list.add(new BasicNameValuePair("custNo", AppContext.getInstance().getSession().getCustNo()));
        list.add(new BasicNameValuePair("mobile", AppContext.getInstance().getSession().getMobile()));
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (storeInfo != null) {
            list.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            list.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            list.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            list.add(new BasicNameValuePair("townCode", storeInfo.getTownCode()));
            list.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            list.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            list.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            list.add(new BasicNameValuePair("provCode", ""));
            list.add(new BasicNameValuePair("cityCode", ""));
            list.add(new BasicNameValuePair("districtCode", ""));
            list.add(new BasicNameValuePair("townCode", ""));
            list.add(new BasicNameValuePair("addrDetail", ""));
            list.add(new BasicNameValuePair("receivingName", ""));
            list.add(new BasicNameValuePair("storeCode", ""));
        }
        // Logs the whole parameter list, including the customer number and mobile.
        LogUtils2.logInfo(list.toString());
        return list;
    }

    @Override
    public Class<PSCGoodsInfo> getJsonBeanClass() {
        return PSCGoodsInfo.class;
    }
}
