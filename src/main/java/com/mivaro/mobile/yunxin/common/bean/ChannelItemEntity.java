/*
 * Holds one channel entry as plain data: a display name and an int icon value that come in through
 * the constructors, plus string attributes filled through setters. Those strings cover ids,
 * reporting codes, navigation behaviour, logo, per-channel JSON and display flags. Nothing is
 * validated or derived, so each getter returns what was last set, or null (0 for iconSourceId)
 * when nothing was. toString first offers the call to the patch proxy and builds its own text only
 * when the proxy reports the call as unsupported.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChannelItemEntity {
    /**
     * Static patch hook handed to PatchProxy.proxy in toString; the proxy's isSupported answer
     * decides whether the proxy's result or the built string is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelName;
    /**
     * A plain int set through the two-argument constructor or the setter; it stays 0 when either
     * of the other constructors is used.
     */
    private int iconSourceId;
    // 渠道id
    private String channelId;
    // 头路渠道id，会话工单归因上报时携带
    private String channelStatistics;
    // 页面编码
    private String pageCode;
    // 区域编码
    private String blockCode;
    // 元素编码
    private String elementCode;
    // 头路渠道类型 各渠道行为
    private String navModel;
    // 是否可以进行下一步操作 1默认可以下一步操作, 0不可以下一步操作
    private String navOpenSelect;
    // 客服事件编码(消息中使用)，用于H5渠道反馈
    private String navServiceCode;
    // 渠道icon
    private String navLogo;
    // 不同渠道下，各渠道特有json字段
    private String navServiceData;
    // 是否可点击，1：可点击，0：不可点击
    private String isDis;
    // 分组id，相同分组id可以使用同一个旋转入口
    private String groupId;
    // 渠道显示状态，1显示 0不显示
    private String navShowStatus;

    /**
     * Sets only the name and icon; every other field stays null until its setter is called.
     */
    public ChannelItemEntity(String channelName, int iconSourceId) {
        this.channelName = channelName;
        this.iconSourceId = iconSourceId;
    }

    /**
     * Name-only form: iconSourceId keeps its default 0 and the remaining strings are null.
     */
    public ChannelItemEntity(String name) {
        this.channelName = name;
    }

    /**
     * Creates an empty entity to be filled through setters, so a getter called first returns null,
     * or 0 for the icon.
     */
    public ChannelItemEntity() {

    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelStatistics() {
        return channelStatistics;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getIconSourceId() {
        return iconSourceId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIconSourceId(int iconSourceId) {
        this.iconSourceId = iconSourceId;
    }

    public void setChannelStatistics(String channelStatistics) {
        this.channelStatistics = channelStatistics;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public String getNavModel() {
        return navModel;
    }

    public void setNavModel(String navModel) {
        this.navModel = navModel;
    }

    public String getNavServiceCode() {
        return navServiceCode;
    }

    public void setNavServiceCode(String navServiceCode) {
        this.navServiceCode = navServiceCode;
    }

    public String getNavOpenSelect() {
        return navOpenSelect;
    }

    /**
     * The flag is stored as text with no check, so a caller has to compare it against the string
     * "1" or "0" rather than a number; null or any other value is kept as given.
     */
    public void setNavOpenSelect(String navOpenSelect) {
        this.navOpenSelect = navOpenSelect;
    }

    public String getNavLogo() {
        return navLogo;
    }

    public void setNavLogo(String navLogo) {
        this.navLogo = navLogo;
    }

    public String getNavServiceData() {
        return navServiceData;
    }

    public void setNavServiceData(String navServiceData) {
        this.navServiceData = navServiceData;
    }

    public String getIsDis() {
        return isDis;
    }

    public void setIsDis(String isDis) {
        this.isDis = isDis;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNavShowStatus() {
        return navShowStatus;
    }

    public void setNavShowStatus(String navShowStatus) {
        this.navShowStatus = navShowStatus;
    }

    @Override
    public String toString() {
        // The proxy gets no arguments and expects a String back; when it reports the call as
        // supported, its result is returned and the field listing below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39704, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists all fifteen fields in declaration order; string fields are wrapped in single
        // quotes and a null one prints as the text null, while the int icon prints bare, for
        // example iconSourceId=0.
        return "ChannelItemEntity{" +
                "channelName='" + channelName + '\'' +
                ", iconSourceId=" + iconSourceId +
                ", channelId='" + channelId + '\'' +
                ", channelStatistics='" + channelStatistics + '\'' +
                ", pageCode='" + pageCode + '\'' +
                ", blockCode='" + blockCode + '\'' +
                ", elementCode='" + elementCode + '\'' +
                ", navModel='" + navModel + '\'' +
                ", navOpenSelect='" + navOpenSelect + '\'' +
                ", navServiceCode='" + navServiceCode + '\'' +
                ", navLogo='" + navLogo + '\'' +
                ", navServiceData='" + navServiceData + '\'' +
                ", isDis='" + isDis + '\'' +
                ", groupId='" + groupId + '\'' +
                ", navShowStatus='" + navShowStatus + '\'' +
                '}';
    }
}
