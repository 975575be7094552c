/*
 * Carries routing data for the home page: shop id, city code, platform code, business type,
 * purchase mode, channel code and an add-to-cart flag. The strings start null and isAddCart starts
 * false. toString lets PatchProxy supply the text first; otherwise it prints the five routing
 * strings, while channelCode and isAddCart are not part of its output.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 首页 路由信息Model
 */

public class HomeRouting implements Serializable {

    /**
     * Static, so skipped by Java serialization; no serialVersionUID is declared, so changing
     * fields changes the computed one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shopId;
    private String cityCode;
    private String platformCode;
    private String businessType;
    private String purchaseMode;

    private String channelCode;
    /**
     * Primitive, so it defaults to false and can never be null.
     */
    private boolean isAddCart;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Follows the JavaBeans boolean naming, so the bean property is addCart while the field is
     * isAddCart.
     */
    public boolean isAddCart() {
        return isAddCart;
    }

    /**
     * The parameter name differs from the field name, so the plain assignment writes the field
     * without needing this.
     */
    public void setAddCart(boolean addCart) {
        isAddCart = addCart;
    }

    public String getShopId() {
        return shopId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPurchaseMode() {
        return purchaseMode;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPurchaseMode(String purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned directly; otherwise the five routing strings are
        // printed in declaration order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33400, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeRouting{" +
                "shopId='" + shopId + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", platformCode='" + platformCode + '\'' +
                ", businessType='" + businessType + '\'' +
                ", purchaseMode='" + purchaseMode + '\'' +
                '}';
    }
}
