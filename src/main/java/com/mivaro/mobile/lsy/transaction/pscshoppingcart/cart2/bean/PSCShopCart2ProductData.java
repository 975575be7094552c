/*
 * Carries a success flag and the list of product detail entries for the second cart step, and adds
 * them up with getProductNum into one total count.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.util.List;

public class PSCShopCart2ProductData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String isSuccess;
    private List<PSCCart2ProdDetails> cart2ProdDetails;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setCart2ProdDetails(List<PSCCart2ProdDetails> cart2ProdDetails) {
        this.cart2ProdDetails = cart2ProdDetails;
    }

    public List<PSCCart2ProdDetails> getCart2ProdDetails() {
        return cart2ProdDetails;
    }

    public int getProductNum(){
        // A supported patch result replaces the sum below.
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,24724,new Class[0],Integer.TYPE);
        if(proxyResult.isSupported){
            return ((Integer)proxyResult.result).intValue();
        }
        // Sums each non-null entry's own getProductNum. Entries of 2 and 3 with a null between
        // them give 5, and a list rejected by isNotEmpty gives 0.
        int productNunm=0;
        if(CollectionUtils.isNotEmpty(cart2ProdDetails)){
            for(PSCCart2ProdDetails product :cart2ProdDetails){
                if(product!=null){
                    productNunm+=product.getProductNum();
                }
            }
        }
        return productNunm;
    }
}
