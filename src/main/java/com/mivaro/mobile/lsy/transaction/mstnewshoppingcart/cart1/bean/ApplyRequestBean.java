/*
 * Payload for the apply-auth call. It can only be written: callers fill it through setters, and
 * ApplyAuthRequest serializes the whole bean to JSON as the form field "content".
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ApplyRequestBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String requestId;
    private String storeCode;
    private String cartCode;
    /**
     * Items being applied for. Each CartItem carries a cart item code and an apply price.
     */
    private List<CartItem> cartItemList;
    private String applyType;
    private String operateType;



    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setCartCode(String cartCode) {
        this.cartCode = cartCode;
    }

    public void setCartItemList(List<CartItem> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    @Override
    public String toString() {
        // The call goes through the Robust PatchProxy first. When a loaded patch reports
        // isSupported, its string is returned and the default text below is never built.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22976, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // requestId and operateType do not appear in this text, so two beans that differ only in
        // those fields print alike.
        return "MSTApplyRequestBean [storeCode=" + storeCode + ", cartCode=" + cartCode + ", cartItemList=" + cartItemList + ", applyType=" + applyType;
    }
}
