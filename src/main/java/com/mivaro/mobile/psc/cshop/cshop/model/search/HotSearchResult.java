/*
 * Carries a response code and message plus two separate string lists, hotrec and hotWord. Neither
 * list has a default, so each stays null until set, and callers must check before iterating. The
 * two lists are stored independently, with no merging or de-duplication between them.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 热搜词
 */
public class HotSearchResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String result;
    private String resultMsg;
    /**
     * setHotrec keeps the caller's list by reference, so later changes to it show here.
     */
    private List<String> hotrec;
    private List<String> hotWord;

    public String getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<String> getHotrec() {
        return hotrec;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setHotrec(List<String> hotrec) {
        this.hotrec = hotrec;
    }

    public List<String> getHotWord() {
        return hotWord;
    }

    public void setHotWord(List<String> hotWord) {
        this.hotWord = hotWord;
    }
    @Override
    public String toString() {
        // When a patch supports this method, its result is returned. Otherwise both lists print
        // after the code and message.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33418, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "HotSearchResult{" +
                "result='" + result + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", hotrec=" + hotrec +
                ", hotWord=" + hotWord +
                '}';
    }
}
