/*
 * Builds the goods-list URL for a waterfall view and returns the raw JSON reply without parsing
 * it. setParams stores the path values, optionally with a channel code. getUrl formats them into
 * twelve slots with the page size fixed at "20", adding the channel code as a thirteenth slot only
 * when one is set. parseResponse logs the reply and wraps the JSONObject in a true result, so
 * callers read the data from the result; network errors yield a plain false result.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品列表load
 */

public class GoodsWaterfallTask extends SuningJsonTask {
    private String shopId;
    private String dataType;
    private String type;
    private String orderType;
    private String cityCode;
    private String pageNum;
    private String custNum;
    /**
     * Fills slot 8, which GoodsListTask fixes at "1".
     */
    private String pageFlag;
    private String platformCode;
    private String businessType;
    private String purchaseMode;
    private String channelCode;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject json = (JSONObject) o;
        return parseResponse(json);
    }

    /**
     * Set all values before getUrl; MessageFormat writes any null field as the text "null".
     */
    public void setParams(String shopId, String dataType, String type, String orderType,
                          String cityCode, String pageNum, String custNum, String pageFlag, String platformCode, String businessType, String purchaseMode) {
        this.shopId = shopId;
        this.dataType = dataType;
        this.type = type;
        this.orderType = orderType;
        this.cityCode = cityCode;
        this.pageNum = pageNum;
        this.custNum = custNum;
        this.pageFlag = pageFlag;
        this.platformCode = platformCode;
        this.businessType = businessType;
        this.purchaseMode = purchaseMode;
    }

    /** The same, for a shop reached through a sales channel: its code is one more path slot. */
    public void setParams(String shopId, String dataType, String type, String orderType,
                          String cityCode, String pageNum, String custNum, String pageFlag, String platformCode,
                          String businessType, String purchaseMode, String channelCode) {
        // The eleven-argument overload never clears channelCode, so a value set here stays in the
        // URL for later calls on the same task.
        setParams(shopId, dataType, type, orderType, cityCode, pageNum, custNum, pageFlag, platformCode, businessType,
                purchaseMode);
        this.channelCode = channelCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The pattern has no ".html" suffix yet, unlike the other tasks, because the channel code
        // may still follow.
        String url = MessageFormat.format(ShopUrls.productUrl + "{0}_{1}_{2}_{3}_{4}_{5}_{6}_{7}_{8}_{9}_{10}_{11}",
                shopId, dataType, type, orderType,
                cityCode, "20", pageNum, custNum, pageFlag, platformCode, businessType, purchaseMode);
        // With channelCode "C" the path ends "..._{purchaseMode}_C.html"; with null it ends
        // "..._{purchaseMode}.html".
        return (channelCode == null ? url : url + "_" + channelCode) + ".html";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        SuningLog.i("GoodsAllWaterFallTask", response.toString());
        // The JSONObject itself is the result data; nothing is checked, so any reply counts as
        // success.
        return new BasicNetResult(true, response);
    }
}
