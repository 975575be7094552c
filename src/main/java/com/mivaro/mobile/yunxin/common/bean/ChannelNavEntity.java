/*
 * Groups a parent channel's id, name and company id with its list of child ChannelItemEntity
 * objects, two boolean flags and a tip string, all as plain settable data. toString asks the patch
 * proxy first; otherwise it prints the fields and nests each child's own toString inside the list.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ChannelNavEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 父渠道id
    private String defChannelId;
    // 父渠道名称
    private String channelName;
    // 客服中心(组织)id
    private String companyId;
    private boolean isSuper;
    private boolean isOrdinary;
    // 子渠道列表
    private List<ChannelItemEntity> channelItemList;
    // 显示的提示语
    private String tip;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isSuper() {
        return isSuper;
    }

    /**
     * The setter name drops the is prefix of the boolean property, so setSuper writes isSuper and
     * isSuper() reads it.
     */
    public void setSuper(boolean aSuper) {
        isSuper = aSuper;
    }

    public boolean isOrdinary() {
        return isOrdinary;
    }

    public void setOrdinary(boolean ordinary) {
        isOrdinary = ordinary;
    }

    public String getDefChannelId() {
        return defChannelId;
    }

    public void setDefChannelId(String defChannelId) {
        this.defChannelId = defChannelId;
    }

    public List<ChannelItemEntity> getChannelItemList() {
        return channelItemList;
    }

    /**
     * Keeps the caller's list reference as passed, so later changes to that list show through
     * getChannelItemList; null is accepted.
     */
    public void setChannelItemList(List<ChannelItemEntity> channelItemList) {
        this.channelItemList = channelItemList;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39705, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The list prints through List.toString, which calls ChannelItemEntity.toString for each
        // element; isOrdinary is not part of this text.
        return "ChannelNavEntity{" +
                "defChannelId='" + defChannelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", isSuper=" + isSuper +
                ", channelItemList=" + channelItemList +
                ", tip='" + tip + '\'' +
                '}';
    }
}
