/*
 * Holds two static lookup tables filled once when the class loads: order error codes mapped to
 * user-facing message text, and discount type codes mapped to the title label that
 * CouponExpandableAdapter shows on each discount group.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.constants;

import java.util.HashMap;

public class OrderErrorMessages {

    /**
     * Keyed by codes of the form ORDER_ERROR_0nn; codes not listed, such as 027 to 030, return
     * null from get.
     */
    public static final HashMap<String, String> errorMessages;

    /**
     * Only types "1" and "2" have labels, each ending with a space; any other type returns null
     * from get.
     */
    public static final HashMap<String, String> discountTypeLabels;

    static {
        errorMessages = new HashMap<String, String>();
        errorMessages.put("ORDER_ERROR_021", "价格发生变动");
        errorMessages.put("ORDER_ERROR_022", "不支持货到付款现金");
        errorMessages.put("ORDER_ERROR_023", "不支持货到付款POS");
        errorMessages.put("ORDER_ERROR_024", "订单提交失败，请您稍后再试");
        errorMessages.put("ORDER_ERROR_025", "未查询到配送区域信息");
        errorMessages.put("ORDER_ERROR_026", "订单已存在，请勿重复提交");
        errorMessages.put("ORDER_ERROR_031", "下单过于频繁请稍后再试");
        errorMessages.put("ORDER_ERROR_032", "支付方式不支持");
        errorMessages.put("ORDER_ERROR_034", "有不在商品池内的商品存在");
        errorMessages.put("ORDER_ERROR_035", "POS下单存在非法入参");
        errorMessages.put("ORDER_ERROR_036", "订单审核入参必填项为空");
        errorMessages.put("ORDER_ERROR_037", "订单审核中台接口异常");
        errorMessages.put("ORDER_ERROR_038", "oms订单超时补发任失败");
        errorMessages.put("ORDER_ERROR_039", "代扣失败");
        errorMessages.put("ORDER_ERROR_040", "订单状态不满足审核条件");
        errorMessages.put("ORDER_ERROR_041", "审核过于频繁请稍后再试");
        errorMessages.put("ORDER_ERROR_042", "不支持易付宝代扣支付未签约");
        errorMessages.put("ORDER_ERROR_043", "单个下单中台服务异常");
        errorMessages.put("ORDER_ERROR_044", "所有订单都失败");
        errorMessages.put("ORDER_ERROR_045", "商品寻源失败");
        errorMessages.put("ORDER_ERROR_046", "价格同步POS失败");
        errorMessages.put("ORDER_ERROR_062", "自营和C店不能合并支付");
        discountTypeLabels = new HashMap<>();
        discountTypeLabels.put("1", "可抵 ");
        discountTypeLabels.put("2", "共抵 ");
    }

}
