/*
 * Holds the list of ReceiveWelfareResult entries from a receive call. Each entry in turn holds its
 * ReceiveRewards, so toString prints all three levels.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class ReceiveGiftResult implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDatas is called; the list passed in is stored by reference.
     */
    private List<ReceiveWelfareResult> datas;

    public List<ReceiveWelfareResult> getDatas(){
        return datas;
    }

    public void setDatas(List<ReceiveWelfareResult> datas){
        this.datas = datas;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33432, new Class[]{}, String.class);
        return result.isSupported ? (String) result.result : "ReceiveGiftResult{" +
                "datas=" + datas +
                '}';
    }
}
