/*
 * Carries the parameters of a goods query: shop, data type, city, goods type, sort order, paging,
 * and the customer, channel, platform, business and purchase settings. Every value is a string.
 * Several fields have defaults, so a request built with only setShopId still has a city, a page
 * size and empty strings for the other filters. toString can be replaced by a Robust redirect and
 * otherwise renders the fields as text.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.goods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SSGoodsRequest implements Serializable {
    /**
     * This is static, so it is not part of the serialized request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This starts as the empty string rather than null, as do dataType, type, orderType and
     * pageNum. The five fields from custNum down start null.
     */
    private String shopId = "";

    private String dataType = "";

    /**
     * The default "010" is kept as a string; a numeric type would drop the leading zero.
     */
    private String cityCode = "010";

    private String type = "";//商品类型

    private String orderType = "";//排序方式

    /**
     * The default page size is "20". It is text, so any range check belongs to whoever parses it.
     */
    private String pageSize = "20";//每页显示数目

    /**
     * This stays empty until set, so no page number is assumed here.
     */
    private String pageNum = "";//分页PageNum

    /**
     * This has no default: it is null until set, and toString prints it as 'null'.
     */
    private String custNum;//顾客ID

    private String channelCode;//渠道号

    private String platformCode;//平台编码

    private String businessType;//业务类型

    private String purchaseMode;//采购方式

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCustNum() {
        return custNum;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPurchaseMode() {
        return purchaseMode;
    }

    public void setPurchaseMode(String purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33390, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Defaulted fields show their text and unset ones print 'null'. For example, a fresh
        // request gives cityCode='010', pageSize='20', custNum='null'.
        return "SSGoodsRequest{" +
                "shopId='" + shopId + '\'' +
                ", dataType='" + dataType + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", type='" + type + '\'' +
                ", orderType='" + orderType + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", custNum='" + custNum + '\'' +
                ", platformCode='" + platformCode + '\'' +
                ", businessType='" + businessType + '\'' +
                ", purchaseMode='" + purchaseMode + '\'' +
                '}';
    }

}
