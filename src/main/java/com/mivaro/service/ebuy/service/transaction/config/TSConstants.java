/*
 * Shared string constants for the transaction module: KEY_ values are lookup keys and FROM_ values
 * are source markers, so writers and readers must use these same strings for a lookup to match.
 */
package com.mivaro.service.ebuy.service.transaction.config;

/**
 * 常量
 */
public class TSConstants {

    //KEY
    public static final String KEY_PINGOU_MIN_CNT = "pingou_sale_min_count"; // 最少购买数

    public static final String KEY_PINGOU_HWG = "pingou_haiwaigou_product"; // 海外购

    public static final String KEY_DELIVERY_INFO = "delivery_info";

    public static final String KEY_CONFDELIINFO_DATA = "pin_confDeliInfo_data";

    public static final String KEY_FROM = "from";

    public static final String FROM_PINGO = "PINGO";

    public static final String FROM_CART2 = "cart2";
    public static final String FROM_PRODUCT_DETAIL = "product_detail";
}
