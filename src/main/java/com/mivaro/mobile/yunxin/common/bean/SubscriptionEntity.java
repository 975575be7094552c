/*
 * Holds one subscription's display data and state, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same sixteen fields in the same
 * order. The other seven fields come back at their initial values after a round trip. The parent
 * id and the last message time are not stored but computed on demand from the linked parent and
 * last message objects. Instances sort by subscription code through compareTo. Several methods
 * begin with a PatchProxy guard: when it reports support, the proxy's result is returned (or, in
 * writeToParcel, the method returns) instead of running the body.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SubscriptionEntity implements Parcelable, Comparable<SubscriptionEntity> {

    /**
     * Rebuilds entities for Android's Parcelable machinery. createFromParcel defers to the Parcel
     * constructor, so a change to the field order must be made there and in writeToParcel
     * together.
     */
    public static final Parcelable.Creator<SubscriptionEntity> CREATOR = new Parcelable.Creator<SubscriptionEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SubscriptionEntity createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 39830, new Class[]{Parcel.class}, SubscriptionEntity.class);
            if (result.isSupported)
                return (SubscriptionEntity) result.result;
            return new SubscriptionEntity(parcel);
        }

        public SubscriptionEntity[] newArray(int size) {
            // The returned array has the requested size, and every slot starts as null.
            return new SubscriptionEntity[size];
        }
    };
    /**
     * Shared static value handed to the PatchProxy calls in the entity's own methods; the CREATOR
     * declares its own, and this one is not part of the parcelled data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appCode;
    private String categoryId;
    private int categoryType;
    private int deleteState;
    private int eventType;
    private boolean isShowTag;
    private long lastUpdateTime;
    /**
     * Stored as PushMsgEntity but handed out by getLastMsgEntity as MsgEntity, so PushMsgEntity
     * must be a MsgEntity. getLastMsgTime reads its time, and it is null after unparceling.
     */
    private PushMsgEntity lastMsgEntity;
    /**
     * getParentId reads this object's contact id; it is left null in an entity rebuilt from a
     * Parcel.
     */
    private ConversationEntity parent;
    private String shopCode;
    /**
     * Starts as an empty string rather than null. An entity rebuilt from a Parcel keeps that empty
     * value, because the Parcel constructor never sets it.
     */
    private String showParentId = "";
    private int subscriptionState;
    private int subscriptionType;
    private int unReadMsgCount = 0;
    private int unReadShowType;
    private String welcomes;
    private String currentUserId;
    private String subscriptionCode;
    private String subscriptionLogo;
    private String subscriptionName;
    private String subscriptionDesc;
    private String subscriptionTypeName;
    private String subscriptionTag;

    public SubscriptionEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong data. Field initializers run before this body, which is why showParentId is
     * still "" while unReadMsgCount is replaced by the value read last.
     */
    public SubscriptionEntity(Parcel parcel) {
        currentUserId = parcel.readString();
        subscriptionCode = parcel.readString();
        subscriptionType = parcel.readInt();
        subscriptionTypeName = parcel.readString();
        subscriptionLogo = parcel.readString();
        subscriptionName = parcel.readString();
        subscriptionDesc = parcel.readString();
        subscriptionState = parcel.readInt();
        unReadShowType = parcel.readInt();
        lastUpdateTime = parcel.readLong();
        categoryId = parcel.readString();
        categoryType = parcel.readInt();
        deleteState = parcel.readInt();
        shopCode = parcel.readString();
        subscriptionTag = parcel.readString();
        unReadMsgCount = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Nothing written by writeToParcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getSubscriptionTypeName() {
        return subscriptionTypeName;
    }

    public void setSubscriptionTypeName(String subscriptionTypeName) {
        this.subscriptionTypeName = subscriptionTypeName;
    }

    public String getSubscriptionLogo() {
        return subscriptionLogo;
    }

    public void setSubscriptionLogo(String subscriptionLogo) {
        this.subscriptionLogo = subscriptionLogo;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public String getSubscriptionDesc() {
        return subscriptionDesc;
    }

    public void setSubscriptionDesc(String subscriptionDesc) {
        this.subscriptionDesc = subscriptionDesc;
    }

    public int getSubscriptionState() {
        return subscriptionState;
    }

    public void setSubscriptionState(int subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public int getUnReadShowType() {
        return unReadShowType;
    }

    public void setUnReadShowType(int unReadShowType) {
        this.unReadShowType = unReadShowType;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getSubscriptionTag() {
        return subscriptionTag;
    }

    public void setSubscriptionTag(String subscriptionTag) {
        this.subscriptionTag = subscriptionTag;
    }

    /**
     * Returns the stored PushMsgEntity widened to MsgEntity, so callers that need the
     * push-specific type must cast.
     */
    public MsgEntity getLastMsgEntity() {
        return lastMsgEntity;
    }

    public void setLastMsgEntity(PushMsgEntity lastMsgEntity) {
        this.lastMsgEntity = lastMsgEntity;
    }

    public boolean getIsShowTag() {
        return isShowTag;
    }

    public void setIsShowTag(boolean isShowTag) {
        this.isShowTag = isShowTag;
    }

    public ConversationEntity getParent() {
        return parent;
    }

    public void setParent(ConversationEntity parent) {
        this.parent = parent;
    }

    public String getParentId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39826, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // Falls back to an empty string when no parent is set, so callers never get a
        // NullPointerException here just because the parent is missing.
        return this.parent == null ? "" : getParent().getContactId();
    }

    public String getShowParentId() {
        return showParentId;
    }

    public void setShowParentId(String showParentId) {
        this.showParentId = showParentId;
    }

    public String getWelcomes() {
        return welcomes;
    }

    public void setWelcomes(String welcomes) {
        this.welcomes = welcomes;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public long getLastMsgTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39827, new Class[0], Long.TYPE);
        if (result.isSupported)
            return ((Long) result.result).longValue();
        // Uses 0 when no last message is set. 0 is smaller than any positive message time, so such
        // an entity looks oldest to a caller that compares these values.
        return this.lastMsgEntity == null ? 0 : this.lastMsgEntity.getMsgTime();
    }

    public int compareTo(SubscriptionEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 39828, new Class[]{SubscriptionEntity.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // Orders by subscriptionCode with String.compareTo, which compares UTF-16 code units. For
        // example "B" sorts before "a" (66 < 97), and "ab" sorts before "abc" because it is a
        // prefix. Both codes and the argument must be non-null, or a NullPointerException is
        // thrown. Entities with equal codes compare as 0 whatever their other fields hold.
        return subscriptionCode.compareTo(entity.subscriptionCode);
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39829, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // Quotes most string fields but prints shopCode unquoted. lastMsgEntity and parent are
        // printed through their own toString, so the output grows with those objects.
        return "SubscriptionEntity{currentUserId='" + currentUserId + '\'' + ", subscriptionCode='" + subscriptionCode + '\'' + ", subscriptionType=" + subscriptionType + ", subscriptionTypeName='" + subscriptionTypeName + '\'' + ", subscriptionLogo='" + subscriptionLogo + '\'' + ", subscriptionName='" + subscriptionName + '\'' + ", subscriptionDesc='" + subscriptionDesc + '\'' + ", subscriptionState=" + subscriptionState + ", unReadShowType=" + unReadShowType + ", lastUpdateTime=" + lastUpdateTime + ", categoryId='" + categoryId + '\'' + ", categoryType=" + categoryType + ", deleteState=" + deleteState + ", shopCode=" + shopCode + ", lastMsgEntity=" + lastMsgEntity + ", isShowTag=" + isShowTag + ", parent=" + parent + ", showParentId='" + showParentId + '\'' + ", welcomes='" + welcomes + '\'' + ", appCode='" + appCode + '\'' + ", eventType=" + eventType + ", unReadMsgCount=" + unReadMsgCount + '}';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 39825, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // This write order is the wire format and must match the read order in the Parcel
        // constructor. Null strings are allowed, since Parcel.writeString accepts null and
        // readString returns it back.
        parcel.writeString(currentUserId);
        parcel.writeString(subscriptionCode);
        parcel.writeInt(subscriptionType);
        parcel.writeString(subscriptionTypeName);
        parcel.writeString(subscriptionLogo);
        parcel.writeString(subscriptionName);
        parcel.writeString(subscriptionDesc);
        parcel.writeInt(subscriptionState);
        parcel.writeInt(unReadShowType);
        parcel.writeLong(lastUpdateTime);
        parcel.writeString(categoryId);
        parcel.writeInt(categoryType);
        parcel.writeInt(deleteState);
        parcel.writeString(shopCode);
        parcel.writeString(subscriptionTag);
        parcel.writeInt(unReadMsgCount);
    }
}
