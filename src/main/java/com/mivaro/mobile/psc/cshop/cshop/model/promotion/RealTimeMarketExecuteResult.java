/*
 * Pairs an outcome flag with the list of EnterShopPrizeList rewards that belongs to it. Both are
 * set only through setters, and neither has a default value.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class RealTimeMarketExecuteResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String flag;
    private List<EnterShopPrizeList> rewards;

    public String getFlag() {
        return flag;
    }

    public List<EnterShopPrizeList> getRewards() {
        return rewards;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The caller's list is kept by reference, not copied. Later changes to that list show through
     * getRewards, and the list stays null until this is called.
     */
    public void setRewards(List<EnterShopPrizeList> rewards) {
        this.rewards = rewards;
    }
    
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33413, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "RealTimeMarketExecuteResult{" +
                "flag='" + flag + '\'' +
                ", rewards=" + rewards +
                '}';
    }
}
