/*
 * Holds a membership-flag string and a list of WelfareResult entries for a gift query. toString
 * prints the list through each WelfareResult's own toString unless a Robust patch answers first.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class ISGiftResult implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as a String, not a boolean, so callers must compare text values.
     */
    private String isMem;
    /**
     * Null until setDatas is called; nothing here creates an empty list.
     */
    private List<WelfareResult> datas;

    public String getIsMem(){
        return isMem;
    }

    public List<WelfareResult> getDatas(){
        return datas;
    }

    public void setIsMem(String isMem){
        this.isMem = isMem;
    }

    public void setDatas(List<WelfareResult> datas){
        this.datas = datas;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33429, new Class[]{}, String.class);
        return result.isSupported ? (String) result.result : "ISGiftResult{" +
                "isMem='" + isMem + '\'' +
                ", datas=" + datas +
                '}';
    }
}
