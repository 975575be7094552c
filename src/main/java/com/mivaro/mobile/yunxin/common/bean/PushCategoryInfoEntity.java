/*
 * Models one node of a push category tree: code, name, image, description, level, display flags,
 * silence status, an optional block entity and a link to its parent node. Parent links run upward
 * only, and getParentId turns the parent's category code into an id through
 * PushUtils.prefixPushChannelId. The leaf and display flags are ints with defaults set at
 * construction, and the setters accept any value.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;

public class PushCategoryInfoEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MsgBlockEntity blockEntity;
    private String categoryCode;
    private String description;
    private String headImage;
    private int level;
    private String name;
    /**
     * Null for a node without a parent; getParentId and toString both follow this reference.
     */
    private PushCategoryInfoEntity parent;
    private int silentStatus;
    /**
     * Starts at 1, as showUp does, while showNum starts at 0; these are plain ints with no range
     * checks.
     */
    private int isLeaf = 1;
    private int showNum = 0;
    private int showUp = 1;

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsLeaf() {
        return this.isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public int getShowNum() {
        return this.showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PushCategoryInfoEntity getParent() {
        return this.parent;
    }

    public void setParent(PushCategoryInfoEntity parent) {
        this.parent = parent;
    }

    public int getShowUp() {
        return this.showUp;
    }

    public void setShowUp(int showUp) {
        this.showUp = showUp;
    }

    public String getParentId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39813, new Class[0], String.class);
        // With no parent the result is an empty string; otherwise the parent's categoryCode is
        // passed to PushUtils.prefixPushChannelId and that call's result is returned.
        return proxy.isSupported ? (String) proxy.result : this.parent == null ? "" : PushUtils.prefixPushChannelId(getParent().getCategoryCode());
    }

    public int getSilentStatus() {
        return this.silentStatus;
    }

    public void setSilentStatus(int silentStatus) {
        this.silentStatus = silentStatus;
    }

    public MsgBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    public void setBlockEntity(MsgBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39814, new Class[0], String.class);
        // Prints parent through its own toString, so the text holds the whole chain up to the
        // root; parent links must not form a loop, or the recursion never ends and overflows the
        // stack.
        return proxy.isSupported ? (String) proxy.result : "PushCategoryInfoEntity{categoryCode='" + this.categoryCode + "', headImage='" + this.headImage + "', name='" + this.name + "', level=" + this.level + ", isLeaf=" + this.isLeaf + ", showNum=" + this.showNum + ", description='" + this.description + "', showUp=" + this.showUp + ", silentStatus=" + this.silentStatus + ", parent=" + this.parent + ", blockEntity=" + this.blockEntity + '}';
    }
}
