/*
 * Returns a settlement check's outcome as four plain fields: the return code and message, a
 * PSCSettleProductData under data1 and a PSCShopCartData under data. Every field has a getter and
 * a setter and starts null. The class itself doesn't check the code or which data part is set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

/**
 * 结算校验的结果：returnCode 与 resultMsg，失败商品 data1，购物车 data
 */
public class SettleProductData {
    private String returnCode;
    private String resultMsg;
    private PSCSettleProductData data1;
    private PSCShopCartData data;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public PSCSettleProductData getData1() {
        return data1;
    }

    public void setData1(PSCSettleProductData data1) {
        this.data1 = data1;
    }

    public PSCShopCartData getData() {
        return data;
    }

    public void setData(PSCShopCartData data) {
        this.data = data;
    }
}
