/*
 * Describes one welfare item after a receive call: its type and name, the rewards it holds, and a
 * result code and description. ReceiveGiftResult holds a list of these, and each one holds a list
 * of ReceiveRewards, so its toString pulls in every reward's toString. As in the other models
 * here, a Robust patch may answer toString before the built-in code runs.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class ReceiveWelfareResult implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String welType;
    private String welName;
    /**
     * Null until setRewards is called; the list given is stored, not copied.
     */
    private List<ReceiveRewards> rewards;
    /**
     * The code and description sit on each item rather than on ReceiveGiftResult, so one reply can
     * carry items with different codes.
     */
    private String resultCode;
    private String resultDesc;

    public String getWelType() {
        return welType;
    }

    public String getWelName() {
        return welName;
    }

    public List<ReceiveRewards> getRewards() {
        return rewards;
    }

    public void setWelType(String welType) {
        this.welType = welType;
    }

    public void setWelName(String welName) {
        this.welName = welName;
    }

    public void setRewards(List<ReceiveRewards> rewards) {
        this.rewards = rewards;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33434, new Class[]{}, String.class);
        return result.isSupported ? (String) result.result : "ReceiveWelfareResult{" +
                "welType='" + welType + '\'' +
                ", welName='" + welName + '\'' +
                ", rewards=" + rewards +
                ", resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }
}
