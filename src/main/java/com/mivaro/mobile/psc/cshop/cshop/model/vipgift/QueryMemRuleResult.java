/*
 * Wraps a list of QueryMemRuleModule entries with an isOpenLev string as the reply to a
 * membership-rule query. Nothing here fills the list, so getDatas returns null until setDatas
 * runs. Unless patched, toString prints each entry through its own toString.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class QueryMemRuleResult implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String isOpenLev;
    private List<QueryMemRuleModule> datas;

    public String getIsOpenLev() {
        return isOpenLev;
    }

    public List<QueryMemRuleModule> getDatas() {
        return datas;
    }

    public void setIsOpenLev(String isOpenLev) {
        this.isOpenLev = isOpenLev;
    }

    public void setDatas(List<QueryMemRuleModule> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33431, new Class[]{}, String.class);
        // datas is not quoted, so a null list prints as datas=null while an empty one prints as
        // datas=[].
        return result.isSupported ? (String) result.result : "QueryMemRuleResult{" +
                "isOpenLev='" + isOpenLev + '\'' +
                ", datas=" + datas +
                '}';
    }
}
