package com.mivaro.mobile.user.payment.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The store payment list answer: code and msg from BaseRespBean, the payments in data.
 */
public class PaymentRet extends BaseRespBean {

    private List<PaymentBean> data;

    public List<PaymentBean> getData() {
        return this.data;
    }

    public void setData(List<PaymentBean> data) {
        this.data = data;
    }
}
