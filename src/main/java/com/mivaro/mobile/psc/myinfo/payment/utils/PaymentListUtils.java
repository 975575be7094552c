/*
 * Helpers for lists of payment beans: order-preserving de-duplication, and copying the checked
 * flag from one list to another by order number.
 */
package com.mivaro.mobile.psc.myinfo.payment.utils;

import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费------辅助类
 */

public class PaymentListUtils {

    /**
     * 去重
     */
    public static List<PaymentBean> removeDuplicates(List<PaymentBean> list) {
        // contains uses PaymentBean.equals, so the first equal bean wins and order is kept. The
        // cost is quadratic in list size, and a null list throws.
        List<PaymentBean> newList = new ArrayList<>();
        for (PaymentBean s : list) {
            if (!newList.contains(s))
                newList.add(s);
        }
        return newList;
    }

    /**
     * 按订单号把 list 中的选中状态同步到 checkedList
     */
    public static void syncCheckedState(List<PaymentBean> checkedList, List<PaymentBean> list) {
        for (PaymentBean unCheckedPay : list) {
            for (PaymentBean checkedPay : checkedList) {
                // Each bean is matched to the first checked-list bean with the same order number.
                // Beans with no match are skipped.
                if (checkedPay.getOrderNo().equals(unCheckedPay.getOrderNo())) {
                    checkedPay.setChecked(unCheckedPay.isChecked());
                    break;
                }
            }
        }
    }
}
