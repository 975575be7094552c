/*
 * Serializable holder for one search-history entry: the word that was searched and a retail format
 * types name, each set and read through plain accessors.
 */
package com.mivaro.mobile.psc.commodity.list.model;

import java.io.Serializable;

public class HistoryBean implements Serializable {
    /**
     * Fixed value, so serialized instances stay readable as long as the class keeps a compatible
     * shape.
     */
    private static final long serialVersionUID = 499523163911056168L;
    private String historyWord;

    private String retailFormatTypesName;

    public String getRetailFormatTypesName() {
        return retailFormatTypesName;
    }

    public void setRetailFormatTypesName(String retailFormatTypesName) {
        this.retailFormatTypesName = retailFormatTypesName;
    }

    public String getHistoryWord() {
        return historyWord;
    }

    public void setHistoryWord(String historyWord) {
        this.historyWord = historyWord;
    }
}
