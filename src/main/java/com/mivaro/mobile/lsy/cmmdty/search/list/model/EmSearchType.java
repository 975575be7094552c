/*
 * Names the entry points a search can come from, each with a lowercase val, and converts positions
 * or constant names back to constants. Two constants share the val "distribute", so val alone does
 * not identify a constant.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum EmSearchType {
	//特别注意，val必须小写
	 TYPE_CATEGORY("category") , //分类
	 TYPE_SEARCH("search"),	//搜索
	 TYPE_DEFAULT("orginal"),	//默认
	 TYPE_HOT("hot"),			//热门
	 TYPE_HISTORY("history"),	//历史
	 TYPE_ASSOCIATE("associate"),	//联想
	 TYPE_ASSOCIATE_DISTRIBUTE("distribute"),	//联想配货标签
	 TYPE_INSHOP_DISTRIBUTE("distribute"),	//店内配货
	 TYPE_SEARCH_SCAN("scan"),//搜索通过扫码入口进入的搜索结果
	 TYPE_SEARCH_REWR("rewr"),
	 TYPE_SEARCH_REPL("repl");
	public static ChangeQuickRedirect changeQuickRedirect;
	public String val;
	EmSearchType(String val){
		this.val = val;
	}
	/**
	 * Indexes values() directly: 0 is TYPE_CATEGORY and 8 is TYPE_SEARCH_SCAN. Any value outside 0
	 * to 10 throws ArrayIndexOutOfBoundsException.
	 */
	public static EmSearchType getEmSearchType(int ordinal){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ordinal)}, null, changeQuickRedirect, true, 13757, new Class[]{Integer.TYPE}, EmSearchType.class);
		return result.isSupported ? (EmSearchType) result.result : EmSearchType.values()[ordinal];
	}

	/**
	 * Matches the constant name, not val, so "TYPE_HOT" returns TYPE_HOT while "hot" or null falls
	 * through to TYPE_SEARCH.
	 */
	public static EmSearchType getEmSearchType(String val){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 13758, new Class[]{String.class}, EmSearchType.class);
		if (!result.isSupported) {
			EmSearchType[] searchTypes = EmSearchType.values();
			EmSearchType[] typeArray = searchTypes;
			int length = searchTypes.length;

			for (int i = 0; i < length; ++i){
                EmSearchType searchType = typeArray[i];
				if (searchType.name().equals(val)){
					return searchType;
				}
			}

			return TYPE_SEARCH;
		} else {
			return (EmSearchType) result.result;
		}
	}


	public static boolean isScan(EmSearchType searchType){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{searchType}, null, changeQuickRedirect, true, 13759, new Class[]{EmSearchType.class}, Boolean.TYPE);
		// Calls equals on the constant, so a null searchType returns false instead of throwing.
		return !result.isSupported ? TYPE_SEARCH_SCAN.equals(searchType) : ((Boolean) result.result).booleanValue();
	}

}
