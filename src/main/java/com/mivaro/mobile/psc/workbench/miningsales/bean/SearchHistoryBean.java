/*
 * One search-history entry holding a single name. Implementing Serializable lets Java object
 * streams write and read it.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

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
