/*
 * Builds two static lookup tables once, when the class is initialised. One maps cart status codes
 * to Chinese display texts; the other maps rebate type codes to their labels.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.constant;

import java.util.HashMap;

public class CartStatusTexts {

    /**
     * Keys are two-digit strings. Codes not in the table, such as "05" or "11", make HashMap.get
     * return null. Both maps are public and can be changed.
     */
    public static final HashMap<String, String> statusMessages;
    /**
     * Keys are "1", "3" and "4"; "2" has no entry.
     */
    public static final HashMap<String, String> rebateTypeMessages;

    static {
        HashMap<String, String> texts = new HashMap<String, String>();
        texts.put("01", "暂不销售");
        texts.put("02", "无货");
        texts.put("03", "库存不足");
        texts.put("04", "商品下架");
        texts.put("06", "限购预热中");
        texts.put("07", "配额已用完");
        texts.put("08", "限购冻结中");
        texts.put("09", "限购锁定中");
        texts.put("10", "暂无价格");
        texts.put("12", "暂时无法配送");
        texts.put("13", "未达起订数量");
        texts.put("14", "未达分销商起订数量");
        statusMessages = texts;

        HashMap<String, String> reTypes = new HashMap<String, String>();
        reTypes.put("1", "返利平台");
        reTypes.put("3", "平台劵抵扣");
        reTypes.put("4", "下单立减");
        rebateTypeMessages = reTypes;
    }
}
