/*
 * PSCBaseResp carrying a PSCShopCartData; ShopCartPresenter shows it for tasks 1, 2 and 3.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

/**
 * 购物车聚合响应
 *
 */
public class PSCShopCartResp  extends PSCBaseResp{

	private PSCShopCartData data;

	public PSCShopCartData getData() {
		return data;
	}

	public void setData(PSCShopCartData data) {
		this.data = data;
	}

}
