/*
 * Combines a member status flag, a welType string and a list of EnterShopPrizeList rewards.
 * QueryActivityPermissionResult holds one of these as its shopMemberWelfare part. No value is
 * checked, so the flag and the reward list can disagree without any error here.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.promotion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class ShopMemberWelfare implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shopMemberFlag;//店铺会员有礼状态
    private String welType;
    /**
     * The list starts null rather than empty. setEnterShopPrizeList keeps the caller's list
     * itself, so edits made to that list afterwards are visible through the getter.
     */
    private List<EnterShopPrizeList> enterShopPrizeList;

    public String getShopMemberFlag() {
        return shopMemberFlag;
    }

    public String getWelType() {
        return welType;
    }

    public List<EnterShopPrizeList> getEnterShopPrizeList() {
        return enterShopPrizeList;
    }

    public void setShopMemberFlag(String shopMemberFlag) {
        this.shopMemberFlag = shopMemberFlag;
    }

    public void setWelType(String welType) {
        this.welType = welType;
    }

    public void setEnterShopPrizeList(List<EnterShopPrizeList> enterShopPrizeList) {
        this.enterShopPrizeList = enterShopPrizeList;
    }
    
    @Override
    public String toString() {
        // Patched output, if supported, replaces the string built from the three fields.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33415, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ShopMemberWelfare{" +
                "shopMemberFlag='" + shopMemberFlag + '\'' +
                ", welType='" + welType + '\'' +
                ", enterShopPrizeList=" + enterShopPrizeList +
                '}';
    }
}
