package com.mivaro.mobile.user.payment.util;

import android.text.TextUtils;

import com.mivaro.mobile.user.payment.bean.PaymentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment lists' rows: the list to show (each order once, the first of its order number kept, in the order the
 * server gave), and the checked marks carried from the rows shown before a refresh to the new ones.
 */
public final class PaymentListUtil {

    private PaymentListUtil() {
    }

    public static List<PaymentBean> buildShowList(List<PaymentBean> list) {
        List<PaymentBean> showList = new ArrayList<>();
        List<String> orderNos = new ArrayList<>();
        for (PaymentBean bean : list) {
            String orderNo = bean.getOrderNo();
            if (TextUtils.isEmpty(orderNo) || !orderNos.contains(orderNo)) {
                orderNos.add(orderNo);
                showList.add(bean);
            }
        }
        return showList;
    }

    /**
     * Each new row whose order number was shown before gets the checked mark it had.
     */
    public static void mergeOldList(List<PaymentBean> newList, List<PaymentBean> oldList) {
        for (PaymentBean oldBean : oldList) {
            for (PaymentBean newBean : newList) {
                if (newBean.getOrderNo() != null && newBean.getOrderNo().equals(oldBean.getOrderNo())) {
                    newBean.setChecked(oldBean.isChecked());
                    break;
                }
            }
        }
    }
}
