package com.mivaro.mobile.yunxin.common.bean;

import java.util.List;

/**
 * The subscription list answer: its code, and the page of shops with the total count.
 */
public class SubscriptionListJsonBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One page of shops and how many there are in all.
     */
    public static class Data {
        private int cnt;
        private List<SubscriptionListEntity> dataList;

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public List<SubscriptionListEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<SubscriptionListEntity> dataList) {
            this.dataList = dataList;
        }
    }
}
