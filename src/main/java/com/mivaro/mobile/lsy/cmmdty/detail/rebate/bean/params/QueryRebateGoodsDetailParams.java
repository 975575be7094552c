/*
 * Bundles a query for extra details on rebate goods: store code, location codes, a version number,
 * a chat-source flag and the goods themselves packed into one string. The location keys here are
 * provinceCode and streetCode, whereas the cart requests use provCode and townCode, so values
 * cannot be copied between them by key name alone. Chained setters fill the fields, Gson writes
 * them under their @SerializedName keys, and the annotation ties the type to its per-environment
 * endpoints and to QueryRebateGoodsDetailResult.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BaseParams;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

/**
 * reqMethod 0 is shared with the goods-list and cart-query requests; the delete, quantity-update
 * and pre-cart check requests use 1.
 */
@SimpleParamsTask(
        sitUrl = "http://searchapisit.shop.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk",
        xzPreUrl = "http://searchapiprexz.shop.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk",
        xgPreUrl = "http://searchapipre.shop.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk",
        prdUrl = "https://searchapi.shop.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk",
        prefix = "QueryRebateGoodsDetail",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QueryRebateGoodsDetailResult",
        reqMethod = 0)
public class QueryRebateGoodsDetailParams extends BaseParams {
    /**
     * Robust hook; in this class only toString consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("districtCode")
    private String districtCode;
    @SerializedName("streetCode")
    private String streetCode;
    /**
     * goodsList is a String, not a collection, so the caller must pack all the goods into one
     * value before setting it.
     */
    @SerializedName("goodsList")
    private String goodsList;
    /**
     * Also a String rather than a boolean, so whatever text is set is sent as it stands.
     */
    @SerializedName("useChatSourceFlag")
    private String useChatSourceFlag;

    @Override
    public String getPrefix() {
        return "QueryRebateGoodsDetail";
    }

    /**
     * Declared apart from the other fields but serialized like them; toString prints it just
     * before goodsList.
     */
    @SerializedName("versionNo")
    private String versionNo;

    @Override
    public String toString() {
        // If a Robust patch handles the call its string is returned; otherwise the fields are
        // joined below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12642, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Order differs from declaration, with versionNo ahead of goodsList; unset values read as
        // 'null', for example streetCode='null'.
        return "QueryRebateGoodsDetailParams{" +
                "storeCode='" + storeCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", streetCode='" + streetCode + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", goodsList='" + goodsList + '\'' +
                ", useChatSourceFlag='" + useChatSourceFlag + '\'' +
                '}';
    }

    public String getStoreCode() {
        return storeCode;
    }

    public QueryRebateGoodsDetailParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public QueryRebateGoodsDetailParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public QueryRebateGoodsDetailParams setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public QueryRebateGoodsDetailParams setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public QueryRebateGoodsDetailParams setStreetCode(String streetCode) {
        this.streetCode = streetCode;
        return this;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public QueryRebateGoodsDetailParams setVersionNo(String versionNo) {
        this.versionNo = versionNo;
        return this;
    }

    public String getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the already packed goods string unchanged; nothing here splits or checks it.
     */
    public QueryRebateGoodsDetailParams setGoodsList(String goodsList) {
        this.goodsList = goodsList;
        return this;
    }

    public String getUseChatSourceFlag() {
        return useChatSourceFlag;
    }

    public QueryRebateGoodsDetailParams setUseChatSourceFlag(String useChatSourceFlag) {
        this.useChatSourceFlag = useChatSourceFlag;
        return this;
    }
}
