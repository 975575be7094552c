/*
 * Holds one search-history entry, a search word and a retail-format name, as a Serializable bean
 * with plain accessors.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HistoryBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed serialVersionUID keeps previously serialized entries readable after compatible
     * edits; changing the value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 499523163911056168L;

    /**
     * 搜索词
     */
    private String historyWord;
    /**
     * 业态名称
     */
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
