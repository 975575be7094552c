/*
 * Lists the kinds of search, each with the string sent for it, and resolves a kind either from its
 * position or from its constant name.
 */
package com.mivaro.mobile.psc.commodity.list.model;

/**
 *          <p>Category: EmSearchType</p>
 *          <p>Description: 搜索类型</p>
 */

public enum  EmSearchType {

    /**
     * 分类
     */
    TYPE_CATEGORY("category"),

    /**
     * 搜索
     */
    TYPE_SEARCH("search"),

    /**
     * 原始
     */
    TYPE_DEFAULT("orginal"),

    /**
     * 热搜
     */
    TYPE_HOT("hot"),

    /**
     * 历史
     */
    TYPE_HISTORY("history"),

    /**
     * 联想
     */
    TYPE_ASSOCIATE("associate"),

    /**
     * 实时搜索
     */
    TYPE_ASSOCIATE_DISTRIBUTE("associate_distribute");

    public String val;

    EmSearchType(String val){
        this.val = val;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an ordinal outside 0 to 6, and reordering the
     * constants changes what each ordinal returns.
     */
    public static EmSearchType getEmSearchType(int ordinal){
        return EmSearchType.values()[ordinal];
    }


    /**
     * Matches the constant name, such as "TYPE_HOT", not val, and the match is case-sensitive;
     * null or an unknown name falls back to TYPE_SEARCH.
     */
    public static EmSearchType getEmSearchType(String typeName) {
        EmSearchType[] types = EmSearchType.values();
        for (EmSearchType type : types) {
            if (type.name().equals(typeName)) {
                return type;
            }
        }
        return TYPE_SEARCH;
    }
}
