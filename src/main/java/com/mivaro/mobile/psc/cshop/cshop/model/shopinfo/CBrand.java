package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import java.io.Serializable;

/**
 * One brand of a shop's contract list: the name that the brands grid shows. CBrands parcels its
 * list with writeList, so a brand is Serializable.
 */
public class CBrand implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
