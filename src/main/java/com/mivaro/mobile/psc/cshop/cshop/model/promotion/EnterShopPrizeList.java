/*
 * Describes one reward as a type string plus a value string. Neither is parsed or checked, so null
 * or unexpected text passes through unchanged. Lists of these are held by ShopMemberWelfare and
 * RealTimeMarketExecuteResult.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class EnterShopPrizeList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String rwdType;
    private String rwdVal;

    public String getRwdType() {
        return rwdType;
    }

    public String getRwdVal() {
        return rwdVal;
    }

    public void setRwdType(String rwdType) {
        this.rwdType = rwdType;
    }

    public void setRwdVal(String rwdVal) {
        this.rwdVal = rwdVal;
    }
    
    @Override
    public String toString() {
        // A supporting patch's result is returned first. Otherwise each field prints in single
        // quotes, so a null value shows as 'null'.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33409, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "EnterShopPrizeList{" +
                "rwdType='" + rwdType + '\'' +
                ", rwdVal='" + rwdVal + '\'' +
                '}';
    }
}
