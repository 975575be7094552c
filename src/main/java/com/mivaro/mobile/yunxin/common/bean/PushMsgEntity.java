/*
 * Holds one push message's display, navigation, expiry and subscription data on top of the fields
 * inherited from MsgEntity, and lets it travel between Android components as a Parcelable. Writing
 * goes through writeToParcel, and reading goes through the Parcel constructor, reached via
 * CREATOR. The two must handle the same fields in the same order and with the same read/write
 * types, because a Parcel carries no field names. Several methods first ask the Robust PatchProxy
 * whether a patch replaces them; if one does, they return its result instead of running their own
 * body. Everything else is plain getters and setters.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

/**
 * 推送消息
 */
public class PushMsgEntity extends MsgEntity {
    /**
     * Patch hook read by the PatchProxy.proxy calls in writeToParcel, equals and toString. The
     * Creator below declares its own separate field of the same name, so the two hooks are
     * consulted independently.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 推送消息标题
     */
    private String msgTitle;

    /**
     * 推送图片
     */
    private String msgImgs;

    /**
     * 回调action
     */
    private String msgAction;

    /**
     * 回调action
     */
    private String pushMsgAction;

    /**
     * 回调url
     */
    private String msgPath;

    /**
     * 回调url
     */
    private String pushMsgPath;

    /**
     * 跳转msgParams
     */
    private String msgParams;

    /**
     * 跳转pushMsgParams
     */
    private String pushMsgParams;

    /**
     * 消息过期显示不同文案、标识
     */
    private String msgExpiredLabel;

    /**
     * 点击消息event显示标识
     */
    private String msgExpiredDetailFlag;

    /**
     * 消息存续状态
     */
    private String msgTimeToLive;

    /**
     * 过期标识
     */
    private String msgExpiredMark;

    /**
     * 消息模板
     */
    private String msgTemplet;

    /**
     * 结束时间
     */
    private String expireTime;

    /**
     * Kept as a String rather than a boolean, and parceled with writeString and readString like
     * the other text fields.
     */
    private String isExpired;

    /**
     * 是否为静默消息
     */
    private int isSilent;

    /**
     * Carried unchanged through the parcel and toString; nothing in this class interprets its
     * content.
     */
    private String msgExpand;

    /**
     * Starts at "1" for objects built with the no-argument constructor. The Parcel constructor
     * also runs this initializer but then replaces the value with whatever was parceled, which is
     * null if the sender held null.
     */
    private String isDisplay = "1";

    /**
     * 推送通知栏的内容
     */
    private String pushContent = "";

    /**
     * 消息条目
     */
    private String msgItems = "";

    /**
     * 消息备注
     */
    private String msgRemark = "";

    /**
     * 消息声音
     */
    private String msgSound = "";

    /**
     * 消息订阅类别
     */
    private int subscriptionType;

    /**
     * 订阅者头像URL
     */
    private String subscriptionLogo;

    /**
     * 订阅者名称
     */
    private String subscriptionName;

    /**
     * 订阅者店铺编码
     */
    private String shopCode;

    /**
     * 消息展示类别
     */
    private int categoryType;

    /**
     * 订阅消息标题
     */
    private String pushTitle = "";

    /**
     * 订阅消息推送图片
     */
    private String pushImage = "";

    /**
     * 订阅消息详情标签
     */
    private String msgDetailLabel = "";

    /**
     * 订阅消息过期时间
     */
    private String pushExpireTime = "";

    /**
     * 订阅消息推送类别
     */
    private String pushType = "";

    /**
     * 订阅消息联系客服类别
     */
    private int pushContactType = 0;

    /**
     * Gives each locally created message a random UUID string as msgId, so two instances built
     * this way differ in msgId. Fields without an initializer, such as msgTitle or shopCode, stay
     * null, and the ones initialised to "" stay empty.
     */
    public PushMsgEntity() {
        msgId = UUID.randomUUID().toString();
    }

    /**
     * Rebuilds a message from a Parcel written by writeToParcel; no UUID is generated here,
     * because msgId comes from the parcel. Each read must match the position and type of the
     * corresponding write. For example, id is read first with readInt because it is written first
     * with writeInt. Reading msgTime with readInt instead of readLong would consume the wrong
     * number of bytes and garble every field after it.
     */
    public PushMsgEntity(Parcel in) {
        id = in.readInt();
        msgId = in.readString();
        channelId = in.readString();
        msgTitle = in.readString();
        msgContent = in.readString();
        msgContent1 = in.readString();
        msgImgs = in.readString();
        msgAction = in.readString();
        msgPath = in.readString();
        msgParams = in.readString();
        // The parcel order differs from the declaration order: msgAction, msgPath and msgParams
        // come first, then the three push* callback fields. It is the parcel order that has to be
        // preserved.
        pushMsgAction = in.readString();
        pushMsgPath = in.readString();
        pushMsgParams = in.readString();
        msgExpiredLabel = in.readString();
        msgExpiredDetailFlag = in.readString();
        msgTimeToLive = in.readString();
        msgExpiredMark = in.readString();
        msgTemplet = in.readString();
        expireTime = in.readString();
        isExpired = in.readString();
        // readState and msgTime are inherited fields interleaved with this class's own fields, so
        // changes to what is parceled from the superclass must be mirrored here and in
        // writeToParcel at the same positions.
        readState = in.readInt();
        msgTime = in.readLong();
        isSilent = in.readInt();
        msgExpand = in.readString();
        isDisplay = in.readString();
        pushContent = in.readString();
        msgItems = in.readString();
        msgRemark = in.readString();
        msgSound = in.readString();
        subscriptionType = in.readInt();
        // categoryType follows subscriptionType directly, while the other subscription fields are
        // read only at the very end.
        categoryType = in.readInt();
        pushTitle = in.readString();
        pushImage = in.readString();
        msgDetailLabel = in.readString();
        pushExpireTime = in.readString();
        pushType = in.readString();
        pushContactType = in.readInt();
        // subscriptionLogo, subscriptionName and shopCode close the stream after pushContactType.
        // A new field appended after shopCode must also be written last in writeToParcel.
        subscriptionLogo = in.readString();
        subscriptionName = in.readString();
        shopCode = in.readString();
    }

    /**
     * Writes the inherited fields and this class's fields in the fixed order the Parcel
     * constructor reads back; the flags argument is not used by the body. Null strings are
     * recorded by writeString and come back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch claims this method, the patched code does the writing and the body
        // below is skipped entirely.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 39815, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(id);
        dest.writeString(msgId);
        dest.writeString(channelId);
        dest.writeString(msgTitle);
        dest.writeString(msgContent);
        dest.writeString(msgContent1);
        dest.writeString(msgImgs);
        dest.writeString(msgAction);
        dest.writeString(msgPath);
        dest.writeString(msgParams);
        dest.writeString(pushMsgAction);
        dest.writeString(pushMsgPath);
        dest.writeString(pushMsgParams);
        dest.writeString(msgExpiredLabel);
        dest.writeString(msgExpiredDetailFlag);
        dest.writeString(msgTimeToLive);
        dest.writeString(msgExpiredMark);
        dest.writeString(msgTemplet);
        dest.writeString(expireTime);
        dest.writeString(isExpired);
        // readState goes in as an int and msgTime as a long; the constructor must use readInt and
        // readLong at these same two positions.
        dest.writeInt(readState);
        dest.writeLong(msgTime);
        dest.writeInt(isSilent);
        dest.writeString(msgExpand);
        dest.writeString(isDisplay);
        dest.writeString(pushContent);
        dest.writeString(msgItems);
        dest.writeString(msgRemark);
        dest.writeString(msgSound);
        // subscriptionType and categoryType are written as ints, matching the two readInt calls in
        // the constructor.
        dest.writeInt(subscriptionType);
        dest.writeInt(categoryType);
        dest.writeString(pushTitle);
        dest.writeString(pushImage);
        dest.writeString(msgDetailLabel);
        dest.writeString(pushExpireTime);
        dest.writeString(pushType);
        // pushContactType is the last int in the stream; only the three subscription strings
        // follow it.
        dest.writeInt(pushContactType);
        dest.writeString(subscriptionLogo);
        dest.writeString(subscriptionName);
        dest.writeString(shopCode);
    }

    /**
     * Android uses this public static final CREATOR to rebuild instances from a Parcel, for
     * example when the object arrives in an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<PushMsgEntity> CREATOR = new Parcelable.Creator<PushMsgEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PushMsgEntity createFromParcel(Parcel source) {
            // Returns the patch's object when a patch handles creation; otherwise it delegates to
            // the Parcel constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 39818, new Class[]{Parcel.class}, PushMsgEntity.class);
            return proxyResult.isSupported ? (PushMsgEntity) proxyResult.result : new PushMsgEntity(source);
        }

        @Override
        public PushMsgEntity[] newArray(int size) {
            // Allocates an array of the requested length whose slots are all null; the caller
            // fills them.
            return new PushMsgEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgImgs() {
        return msgImgs;
    }

    public void setMsgImgs(String msgImgs) {
        this.msgImgs = msgImgs;
    }

    public String getMsgAction() {
        return msgAction;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }

    public String getPushMsgAction() {
        return pushMsgAction;
    }

    public void setPushMsgAction(String pushMsgAction) {
        this.pushMsgAction = pushMsgAction;
    }

    public String getMsgPath() {
        return msgPath;
    }

    public void setMsgPath(String msgPath) {
        this.msgPath = msgPath;
    }

    public String getPushMsgPath() {
        return pushMsgPath;
    }

    public void setPushMsgPath(String pushMsgPath) {
        this.pushMsgPath = pushMsgPath;
    }

    public String getMsgParams() {
        return msgParams;
    }

    public void setMsgParams(String msgParams) {
        this.msgParams = msgParams;
    }

    public String getPushMsgParams() {
        return pushMsgParams;
    }

    public void setPushMsgParams(String pushMsgParams) {
        this.pushMsgParams = pushMsgParams;
    }

    public String getMsgTemplet() {
        return msgTemplet;
    }

    public void setMsgTemplet(String msgTemplet) {
        this.msgTemplet = msgTemplet;
    }

    public String getMsgExpand() {
        return msgExpand;
    }

    public void setMsgExpand(String msgExpand) {
        this.msgExpand = msgExpand;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public int getIsSilent() {
        return isSilent;
    }

    public void setIsSilent(int isSilent) {
        this.isSilent = isSilent;
    }

    public String getMsgExpiredLabel() {
        return msgExpiredLabel;
    }

    public void setMsgExpiredLabel(String msgExpiredLabel) {
        this.msgExpiredLabel = msgExpiredLabel;
    }

    public String getMsgExpiredDetailFlag() {
        return msgExpiredDetailFlag;
    }

    public void setMsgExpiredDetailFlag(String msgExpiredDetailFlag) {
        this.msgExpiredDetailFlag = msgExpiredDetailFlag;
    }

    public String getMsgTimeToLive() {
        return msgTimeToLive;
    }

    public void setMsgTimeToLive(String msgTimeToLive) {
        this.msgTimeToLive = msgTimeToLive;
    }

    public String getMsgExpiredMark() {
        return msgExpiredMark;
    }

    public void setMsgExpiredMark(String msgExpiredMark) {
        this.msgExpiredMark = msgExpiredMark;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getMsgItems() {
        return msgItems;
    }

    public void setMsgItems(String msgItems) {
        this.msgItems = msgItems;
    }

    public String getMsgRemark() {
        return msgRemark;
    }

    public void setMsgRemark(String msgRemark) {
        this.msgRemark = msgRemark;
    }

    public String getMsgSound() {
        return msgSound;
    }

    public void setMsgSound(String msgSound) {
        this.msgSound = msgSound;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushImage() {
        return pushImage;
    }

    public void setPushImage(String pushImage) {
        this.pushImage = pushImage;
    }

    public String getMsgDetailLabel() {
        return msgDetailLabel;
    }

    public void setMsgDetailLabel(String msgDetailLabel) {
        this.msgDetailLabel = msgDetailLabel;
    }

    public String getPushExpireTime() {
        return pushExpireTime;
    }

    public void setPushExpireTime(String pushExpireTime) {
        this.pushExpireTime = pushExpireTime;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public int getPushContactType() {
        return pushContactType;
    }

    public void setPushContactType(int pushContactType) {
        this.pushContactType = pushContactType;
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

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Equality rests on getId() alone. Other fields such as msgId, msgTitle or pushContent are
     * ignored. For example, two messages whose getId() both return 5 compare true even if their
     * content differs, while ids 5 and 6 compare false.
     */
    public boolean equals(PushMsgEntity entity) {
        // If a Robust patch handles this method, its boolean result is returned unchanged and the
        // checks below are not run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 39816, new Class[]{PushMsgEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == entity)
            return true;

        // A null argument gives false. The exact class check means an instance of a subclass never
        // equals a PushMsgEntity, even with the same id.
        if (entity == null || getClass() != entity.getClass())
            return false;

        if (getId() != entity.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text lists only the fields declared in this class. Inherited ones such as id, msgId,
        // channelId, msgContent and msgTime are not shown, and null fields print as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39817, new Class[0], String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : "PushMsgEntity{" + "msgTitle='" + msgTitle + '\''
                + ", msgImgs='" + msgImgs + '\'' + ", msgAction='" + msgAction + '\'' + ", pushMsgAction='"
                + pushMsgAction + '\'' + ", msgPath='" + msgPath + '\'' + ", pushMsgPath='" + pushMsgPath + '\''
                + ", msgParams='" + msgParams + '\'' + ", pushMsgParams='" + pushMsgParams + '\''
                + ", msgExpiredLabel='" + msgExpiredLabel + '\'' + ", msgExpiredDetailFlag='" + msgExpiredDetailFlag
                + '\'' + ", msgTimeToLive='" + msgTimeToLive + '\'' + ", msgExpiredMark='" + msgExpiredMark + '\''
                + ", msgTemplet='" + msgTemplet + '\'' + ", expireTime='" + expireTime + '\'' + ", isExpired='"
                + isExpired + '\'' + ", isSilent=" + isSilent + ", msgExpand='" + msgExpand + '\'' + ", isDisplay='"
                + isDisplay + '\'' + ", pushContent='" + pushContent + '\'' + ", msgItems='" + msgItems + '\''
                + ", msgRemark='" + msgRemark + '\'' + ", msgSound='" + msgSound + '\'' + ", subscriptionType="
                + subscriptionType + ", subscriptionLogo='" + subscriptionLogo + '\'' + ", subscriptionName='"
                + subscriptionName + '\'' + ", shopCode='" + shopCode + '\'' + ", categoryType=" + categoryType
                + ", pushTitle='" + pushTitle + '\'' + ", pushImage='" + pushImage + '\'' + ", msgDetailLabel='"
                + msgDetailLabel + '\'' + ", pushExpireTime='" + pushExpireTime + '\'' + ", pushType='" + pushType
                + '\'' + ", pushContactType=" + pushContactType + '}';
    }
}
