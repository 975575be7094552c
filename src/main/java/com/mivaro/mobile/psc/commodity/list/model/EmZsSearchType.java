/*
 * Another set of search kinds with their wire strings, resolved from a position or a constant
 * name, where any unrecognised name resolves to TYPE_ILLEGAL instead of a real search kind.
 */
package com.mivaro.mobile.psc.commodity.list.model;

/**
 *          <p>Category: EmZsSearchType</p>
 *          <p>Description: 搜索类型</p>
 */

public enum EmZsSearchType {

    /**
     * 分类
     */
    TYPE_CATEGORY("category"),

    /**
     * 微聚搜索
     */
    TYPE_CATEGORY_CONSIST("category_consist"),

    /**
     * 关键词
     */
    TYPE_KEYWORD("keyword"),

    /**
     * 链接
     */
    TYPE_URL("url"),

    /**
     * 原始
     */
    TYPE_ORGINAL("orginal"),

    /**
     * 热搜
     */
    TYPE_HOT("hot"),

    /**
     * 历史
     */
    TYPE_HISTORY("history"),

    /**
     * 实时搜索
     */
    TYPE_ASSOCIATE_DISTRIBUTE("associate_distribute"),
    /**
     * 联想
     */
    TYPE_ASSOCIATE("associate"),

    TYPE_SEARCH("search"),

    /**
     * 无法识别的类型
     */
    TYPE_ILLEGAL("illegal");

    public String val;

    EmZsSearchType(String val) {
        this.val = val;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an ordinal outside 0 to 10; reordering the
     * constants changes what each ordinal returns.
     */
    public static EmZsSearchType getEmSearchType(int ordinal) {
        return EmZsSearchType.values()[ordinal];
    }


    /**
     * Compares against constant names such as "TYPE_URL", not against val; a null or unmatched
     * name returns TYPE_ILLEGAL rather than null, so callers need no null check.
     */
    public static EmZsSearchType getEmSearchType(String typeName) {
        EmZsSearchType[] types = EmZsSearchType.values();
        for (EmZsSearchType type : types) {
            if (type.name().equals(typeName)) {
                return type;
            }
        }
        return TYPE_ILLEGAL;
    }
}
