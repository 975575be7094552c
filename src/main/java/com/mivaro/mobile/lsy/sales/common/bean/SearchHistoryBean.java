/*
 * A serializable holder for the text of one search history entry, with a getter and setter only.
 */
package com.mivaro.mobile.lsy.sales.common.bean;

import java.io.Serializable;

/**
 * 搜索历史纪录
 */
public class SearchHistoryBean implements Serializable {

    private String historyName;
    

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }
}
