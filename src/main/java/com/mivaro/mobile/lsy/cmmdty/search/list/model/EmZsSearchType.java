/*
 * Lists search kinds, each with a lowercase val, and resolves a constant from its position or its
 * exact name, returning TYPE_ILLEGAL for names that match none.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum EmZsSearchType {
	//特别注意，val必须小写
	 TYPE_CATEGORY("category") , //分类
	 TYPE_CATEGORY_CONSIST("category_consist"),
	 TYPE_KEYWORD("keyword") , //关键字
	 TYPE_URL("url") , //URL
	 TYPE_ORGINAL("orginal"),	//默认
	 TYPE_HOT("hot"),			//热门
	 TYPE_HISTORY("history"),	//历史
	 TYPE_ASSOCIATE_DISTRIBUTE("distribute"),	//联想配货标签
	 TYPE_ASSOCIATE("associate"),	//联想
	 TYPE_SEARCH("search"),	//搜索
	 TYPE_ILLEGAL("illegal");	//非法入参
	public static ChangeQuickRedirect changeQuickRedirect;
	public String val;
	EmZsSearchType(String val){
		this.val = val;
	}
	/**
	 * ordinal must lie in 0 to 10. For example, 2 gives TYPE_KEYWORD, and 11 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static EmZsSearchType getEmSearchType(int ordinal){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ordinal)}, null, changeQuickRedirect, true, 13762, new Class[]{Integer.TYPE}, EmZsSearchType.class);
		return result.isSupported ? (EmZsSearchType) result.result : EmZsSearchType.values()[ordinal];
	}

	/**
	 * Compares constant names, not val, so "TYPE_URL" resolves to TYPE_URL but "url" or null
	 * returns TYPE_ILLEGAL.
	 */
	public static EmZsSearchType getEmSearchType(String val){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 13763, new Class[]{String.class}, EmZsSearchType.class);
		if (!result.isSupported) {
			EmZsSearchType[] searchTypes = EmZsSearchType.values();
			EmZsSearchType[] typeArray = searchTypes;
			int length = searchTypes.length;

			for (int i = 0; i < length; ++i){
                EmZsSearchType searchType = typeArray[i];
				if (searchType.name().equals(val)){
					return searchType;
				}
			}

			// Unmatched input maps to the TYPE_ILLEGAL marker, whereas EmSearchType falls back to
			// an ordinary search kind.
			return TYPE_ILLEGAL;
		} else {
			return (EmZsSearchType) result.result;
		}
	}
}
