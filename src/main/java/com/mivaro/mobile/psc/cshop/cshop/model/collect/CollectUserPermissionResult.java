/*
 * Serializable response carrying a result code, a message and a powerFlag string, with plain
 * accessors and a toString that a Robust patch can replace.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.collect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CollectUserPermissionResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String result;
    private String resultMsg;
    /**
     * powerFlag is stored as received and nothing here interprets it, so any check on its value
     * belongs to the caller.
     */
    private String powerFlag;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getPowerFlag() {
        return powerFlag;
    }

    public void setPowerFlag(String powerFlag) {
        this.powerFlag = powerFlag;
    }

    @Override
    public String toString() {
        // The local result hides the field, hence this.result in the fallback string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33379, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CollectUserPermissionResult{" +
                "result='" + this.result + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", powerFlag='" + powerFlag + '\'' +
                '}';
    }
}
