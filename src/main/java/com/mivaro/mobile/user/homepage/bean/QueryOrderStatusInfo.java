package com.mivaro.mobile.user.homepage.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of an order status count query: its data is the count, as text.
 */
public class QueryOrderStatusInfo extends BaseRespBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
