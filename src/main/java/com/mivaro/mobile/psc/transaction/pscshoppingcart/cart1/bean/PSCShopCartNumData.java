/*
 * String pair wrapped as the data of PSCShopCartNumResp; neither the count nor the return code is
 * parsed or checked here.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

public class PSCShopCartNumData {
	private String cartOneCount;//加入购物车商品总数
	private String returnCode;//返回码

	public String getCartOneCount() {
		return cartOneCount;
	}
	public void setCartOneCount(String cartOneCount) {
		this.cartOneCount = cartOneCount;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

}
