package com.mivaro.mobile.yunxin.common.bean;

import java.util.List;

/**
 * The subscription list answer: its code and the shops.
 */
public class SubscriptionListJsonBean {
    private String code;
    private String msg;
    private List<SubscriptionListEntity> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SubscriptionListEntity> getData() {
        return data;
    }

    public void setData(List<SubscriptionListEntity> data) {
        this.data = data;
    }
}
