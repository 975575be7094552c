package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import java.io.Serializable;

/**
 * One brand of a shop's contract list. CBrands parcels its list with writeList, so a brand is
 * Serializable.
 */
public class CBrand implements Serializable {

    private static final long serialVersionUID = 1L;
}
