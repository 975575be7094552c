/*
 * Wraps one search-history entry as a Serializable bean with a single String field, which is null
 * until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    private String historyName;

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }
}
