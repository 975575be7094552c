package com.mivaro.mobile.psc.myinfo.payment.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The my-info payment list answer: code and msg from BaseRespBean, the payments in data.orderList.
 */
public class PaymentRet extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PaymentBean> orderList;

        public List<PaymentBean> getOrderList() {
            return orderList;
        }
    }
}
