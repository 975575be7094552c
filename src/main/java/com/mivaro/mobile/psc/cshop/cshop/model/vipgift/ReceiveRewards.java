/*
 * One reward inside a ReceiveWelfareResult: a type string and a value string, both stored exactly
 * as set.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ReceiveRewards implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String rwdType;
    /**
     * Kept as text; no parsing or check against rwdType happens here.
     */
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33433, new Class[]{}, String.class);
        // Unless a Robust patch supplies the string, both fields print quoted, so a null shows as
        // 'null'.
        return result.isSupported ? (String) result.result : "ReceiveRewards{" +
                "rwdType='" + rwdType + '\'' +
                ", rwdVal='" + rwdVal + '\'' +
                '}';
    }
}
