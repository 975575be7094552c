/*
 * PSCBaseResp whose data is a PSCShopCartNumData, stored and returned as is.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

/**
 * 
 *购物车数量查询接口
 */
public class PSCShopCartNumResp extends PSCBaseResp {
	private PSCShopCartNumData data;

	public PSCShopCartNumData getData() {
		return data;
	}

	public void setData(PSCShopCartNumData data) {
		this.data = data;
	}

}
