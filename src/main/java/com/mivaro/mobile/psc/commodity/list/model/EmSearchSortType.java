/*
 * Maps sort choices to the strings sent for searches: each constant holds its value,
 * getEmSearchType picks a constant by position, and getSearchTypeVal turns a numeric code string
 * into a value.
 */
package com.mivaro.mobile.psc.commodity.list.model;

/**
 *          <p>Category: EmSearchSortType</p>
 *          <p>Description: 搜索排序类型</p>
 */

public enum  EmSearchSortType {

    /**
     * 原始
     */
    TYPE_DEFAUTL("original "),

    /**
     * 综合
     */
    TYPE_COMPREHENSIVE("comprehensive"),

    /**
     * 销量
     */
    TYPE_SALES("sales"),

    /**
     * 价格降序
     */
    TYPE_PRICEH2L("priceh2l"),

    /**
     * 价格升序
     */
    TYPE_PRICEL2H("pricel2h");

    String val;

    EmSearchSortType(String val){
        this.val = val;
    }

    /**
     * Indexes values() directly, so an ordinal outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static EmSearchSortType getEmSearchType(int ordinal){
        return EmSearchSortType.values()[ordinal];
    }


    /**
     * Codes "1" to "4" give comprehensive, sales, ascending price and descending price; null or
     * any other string gives TYPE_DEFAUTL's value.
     */
    public static String getSearchTypeVal(String sortType) {
        return "1".equals(sortType) ? TYPE_COMPREHENSIVE.val : "2".equals(sortType) ?
                TYPE_SALES.val : "3".equals(sortType) ? TYPE_PRICEL2H.val : "4".equals(sortType) ?
                TYPE_PRICEH2L.val : TYPE_DEFAUTL.val;
    }
}
