/*
 * Fills two lookup tables once, in a static block at class load; both are public mutable HashMaps,
 * so a put from any caller changes them for every reader.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.constants;

import java.util.HashMap;

/**
 * 车二的两张对照表：优惠类型的标题（"1" 可抵、"2" 共抵），与支付方式弹窗能展示的支付方式（值为 "1"）：
 * 01 在线支付、05 支付宝、07 采购贷、08 预存款、10 余额、11 企业易付宝代扣
 */
public class DiscountTypeMap {
    public static final HashMap<String, String> couponMap = new HashMap<>();
    public static final HashMap<String, String> payModeFlags = new HashMap<>();

    static {
        couponMap.put("1", "可抵 ");
        couponMap.put("2", "共抵 ");

        // A code that is missing yields null from get, not "0".
        payModeFlags.put("01", "1");
        payModeFlags.put("05", "1");
        payModeFlags.put("07", "1");
        payModeFlags.put("08", "1");
        payModeFlags.put("10", "1");
        payModeFlags.put("11", "1");
    }
}
