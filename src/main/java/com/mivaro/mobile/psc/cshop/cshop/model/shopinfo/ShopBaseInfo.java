/*
 * Holds the shop page's head, company, contact and supplier details as eight strings exposed
 * through getters only; the class declares no setter or constructor that fills them, so each
 * getter returns whatever the fields were given by other means, or null.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import java.io.Serializable;

/**
 * 店铺基本信息Model: the shop page's head (name, logo, type badge), company, contact and supplier
 * code.
 */
public class ShopBaseInfo implements Serializable {

    /**
     * Java serialization checks this value when reading an instance back, so it stays 1 while the
     * fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    private String shopName;
    private String logoUrl;
    private String shopTypeUrl;
    private String companyName;
    private String telephone;
    private String qrCode;
    private String location;
    private String mdmSupplierCode;

    public String getShopName() {
        return shopName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getShopTypeUrl() {
        return shopTypeUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getLocation() {
        return location;
    }

    public String getMdmSupplierCode() {
        return mdmSupplierCode;
    }
}
