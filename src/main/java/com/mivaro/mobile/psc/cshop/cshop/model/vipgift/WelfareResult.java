/*
 * One welfare entry in an ISGiftResult, with five string fields and plain accessors. Only
 * recStatus has a starting value; the others are null until set.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class WelfareResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String welType;
    private String isCreate;
    private String isWelDay;
    /**
     * A new instance reports "2" until setRecStatus runs. Code that fills this object but skips
     * that setter keeps "2", and passing null replaces it with null.
     */
    private String recStatus = "2";
    private String tipStatus;

    public String getWelType() {
        return welType;
    }

    public String getIsCreate() {
        return isCreate;
    }

    public String getIsWelDay() {
        return isWelDay;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public String getTipStatus() {
        return tipStatus;
    }

    public void setWelType(String welType) {
        this.welType = welType;
    }

    public void setIsCreate(String isCreate) {
        this.isCreate = isCreate;
    }

    public void setIsWelDay(String isWelDay) {
        this.isWelDay = isWelDay;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public void setTipStatus(String tipStatus) {
        this.tipStatus = tipStatus;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33435, new Class[]{}, String.class);
        // Unless a Robust patch answers, all five fields print quoted in declaration order.
        return result.isSupported ? (String) result.result : "WelfareResult{" +
                "welType='" + welType + '\'' +
                ", isCreate='" + isCreate + '\'' +
                ", isWelDay='" + isWelDay + '\'' +
                ", recStatus='" + recStatus + '\'' +
                ", tipStatus='" + tipStatus + '\'' +
                '}';
    }
}
