/*
 * Relative request paths appended to the base URL when request URLs are built.
 */
package com.mivaro.mobile.lsy.base.config;

public class ApiPaths {
    public static String cartCountPath = "cart1/getCartOneCount.tk";

    public static String mallAddressPath = "mallAddress/queryMallAddress.tk";
}
