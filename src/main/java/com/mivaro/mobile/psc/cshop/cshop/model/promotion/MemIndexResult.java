/*
 * Holds a response outcome as three strings: result, resultMsg and flag. None of them is
 * interpreted here, so the caller decides which values mean success. A missing value stays null,
 * and toString prints it as 'null' in quotes.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class MemIndexResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String result;
    private String resultMsg;
    private String flag;

    public String getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getFlag() {
        return flag;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Patched text, when a supporting patch is present, is returned before any field is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33411, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "MemIndexResult{" +
                "result='" + result + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
