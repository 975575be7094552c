/*
 * Serializable pair of a DiscountDetailVO list and an allDiscount string; the class never computes
 * allDiscount from the list entries, so the two are only as consistent as whoever sets them.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

public class Cart2DiscountMessageVO implements Serializable{

	private List<DiscountDetailVO> discountDetailList;
	private String allDiscount;
	
	public List<DiscountDetailVO> getDiscountDetailList() {
		return discountDetailList;
	}
	public void setDiscountDetailList(List<DiscountDetailVO> discountDetailList) {
		this.discountDetailList = discountDetailList;
	}
	public String getAllDiscount() {
		return allDiscount;
	}
	public void setAllDiscount(String allDiscount) {
		this.allDiscount = allDiscount;
	}
}
