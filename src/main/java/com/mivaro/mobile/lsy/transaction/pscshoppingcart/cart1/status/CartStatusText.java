/*
 * Static lookup tables that map cart item status codes and promotion type codes to Chinese display
 * labels. The static block fills them once, when the class loads. Keys are strings, so "1" and
 * "01" are different keys, and get on a code with no entry returns null.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.status;

import java.util.HashMap;

public class CartStatusText {
    public static final HashMap<String, String> statusMessages = new HashMap<>();
    public static final HashMap<String, String> promotionTypes = new HashMap<>();

    static {
        // The status codes skip "05" and "11", so those codes have no label.
        statusMessages.put("01", "暂不销售");
        statusMessages.put("02", "无货");
        statusMessages.put("03", "库存不足");
        statusMessages.put("04", "商品下架");
        statusMessages.put("06", "限购预热中");
        statusMessages.put("07", "配额已用完");
        statusMessages.put("08", "限购冻结中");
        statusMessages.put("09", "限购锁定中");
        statusMessages.put("10", "暂无价格");
        statusMessages.put("12", "暂时无法配送");
        statusMessages.put("13", "未达起订数量");
        statusMessages.put("14", "未达分销商起订数量");
        statusMessages.put("15", "预定商品需单独下单");
        statusMessages.put("16", "查询活动失败");
        statusMessages.put("17", "预定活动已结束");
        statusMessages.put("18", "已超付定金时间");
        statusMessages.put("19", "非样机商品不可申请");

        promotionTypes.put("1", "返利平台");
        promotionTypes.put("3", "平台劵抵扣");
        promotionTypes.put("4", "下单立减");
        promotionTypes.put("7", "满减");
    }
}
