/*
 * Maps sort choices to the lowercase strings kept in val, either by constant position or from the
 * numeric sort codes. Unrecognized codes fall back to TYPE_DEFAUTL's value.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum  EmSearchSortType{
	 TYPE_DEFAUTL("original ") ,
	 TYPE_COMPREHENSIVE("comprehensive") , //综合
	 TYPE_SALES("sales"),	//人气    销量
	 TYPE_PRICEH2L("priceh2l"),	//价格从高到低
	 TYPE_PRICEL2H("pricel2h"),	//价格从低到高
	 TYPE_MAOLILV("maolilv"),	//毛利率
	 TYPE_ZHEKOU("zhekou"),
	 TYPE_YOUHAN("youhan");
	public static ChangeQuickRedirect changeQuickRedirect;
	String val;

	EmSearchSortType(String val){
		this.val = val;
	}
	/**
	 * Indexes values() directly, so 0 gives TYPE_DEFAUTL, 2 gives TYPE_SALES, and any value
	 * outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	 */
	public static EmSearchSortType getEmSearchType(int ordinal){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(ordinal)}, null, changeQuickRedirect, true, 13753, new Class[]{Integer.TYPE}, EmSearchSortType.class);
		return result.isSupported ? (EmSearchSortType) result.result : EmSearchSortType.values()[ordinal];
	}
	/**
	 * 1综合，2销量，3价格从低到高，4价格从高到低，5毛利率
     */
	public static String getSearchTypeVal(String saleSort){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{saleSort}, null, changeQuickRedirect, true, 13754, new Class[]{String.class}, String.class);
		// Example: "3" gives "pricel2h" and "4" gives "priceh2l", the reverse of the constants'
		// declared order. "7" gives "youhan" and "8" gives "zhekou". Null or "9" gives the default
		// value, since each "n".equals(null) is false.
		return result.isSupported ? (String) result.result : "1".equals(saleSort)? EmSearchSortType.TYPE_COMPREHENSIVE.val:"2".equals(saleSort)? EmSearchSortType.TYPE_SALES.val:
				"3".equals(saleSort)? EmSearchSortType.TYPE_PRICEL2H.val:"4".equals(saleSort)? EmSearchSortType.TYPE_PRICEH2L.val:"5".equals(saleSort)?EmSearchSortType.TYPE_MAOLILV.val:
				"6".equals(saleSort)?EmSearchSortType.TYPE_MAOLILV.val:"7".equals(saleSort)?EmSearchSortType.TYPE_YOUHAN.val:"8".equals(saleSort)?EmSearchSortType.TYPE_ZHEKOU.val:EmSearchSortType.TYPE_DEFAUTL.val;
	}
}
