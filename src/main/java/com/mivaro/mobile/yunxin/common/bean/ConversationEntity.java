/*
 * Holds one conversation-list row as a mutable bean and carries it between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must stay in step field by field,
 * because a Parcel stores values by position, not by name. Identity depends on chartType: contact
 * charts "2" and "3" match on contactId, and all other types match on conversationType plus
 * channelId, while compareTo orders on channelId alone. The getLastMsg* accessors read through the
 * optional lastMsgEntity and return fixed fallbacks when it is absent. Most methods with logic
 * first ask the Robust PatchProxy whether a hot patch replaces them, and return the patched result
 * if so.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConversationEntity implements Parcelable, Comparable<ConversationEntity> {
    /**
     * Null until a patch assigns it. The PatchProxy.proxy calls in this class's own methods pass
     * it, so the proxy can tell whether to redirect the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int unreadMsgCount;
    private int conversationType;
    private String contactNo;
    private String companyID;
    private String contactUrl;
    private String contactName;
    private String contactType;
    private String channelId;
    private String superChannelId;
    private String chartType;
    private String chatId;
    private String contactId;
    private String shopCode;
    /**
     * Parceled, so a rebuilt copy gets the sender's value rather than this default of "1".
     */
    private String channelState = "1";
    private String appcode;
    private String draftContent = "";
    private int chatState;
    private long lastUpdateTime;
    private int queueNum;
    private int isDisable;
    private int isTop;
    private int isMute;
    /**
     * contactNikeName through channelStatus are never written to the parcel, so a copy rebuilt
     * from a Parcel has all five as null.
     */
    private String contactNikeName;
    private String transferChannelId;
    private String offlineMsg;
    private String welcomeMsg;
    private String channelStatus;
    /**
     * The show* and isLeaf defaults hold for a fresh entity, and each is overwritten by the parcel
     * on rebuild.
     */
    private int showUp = 1;
    private String showParentId = "";
    private String showDescription = "";
    private int isLeaf = 1;
    private int showNum = 0;
    private int showUnread = 1;
    /**
     * Not parceled, so a rebuilt copy has no parent. toString prints it through the parent's own
     * toString.
     */
    private ConversationEntity parent;
    private int showUnreadCount = 0;
    /**
     * Not parceled. The Parcel constructor leaves this initializer value "2" in place whatever the
     * sender held.
     */
    private String floorType = "2";
    private int categoryType;
    private String categoryId;
    private String blockSort;
    private String channelType;
    private String intelligenceAssociate;
    private String channelChildType = "1";
    private String channelTitleAnim = "0";
    private String businessNavSwitch = "0";
    private String userReadSeq = "";
    /**
     * Not parceled, so it reads 0 after a rebuild from a Parcel.
     */
    private int isSub;
    private String hasAt = "0";
    private int groupUserNum = 0;
    /**
     * isManager treats values 1 and 2 as managers, so the default 0 is a non-manager.
     */
    private int groupRole = 0;
    private String groupDismissState = "0";
    private String groupQuitState = "0";

    /**
     * The source for every getLastMsg* accessor. It is written last in the parcel and may be null.
     */
    private MsgEntity lastMsgEntity;
    /**
     * Not parceled. It is consulted only while lastMsgEntity is null.
     */
    private long lastMsgTime;


    public ConversationEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Field initializers run first,
     * so fields absent from the parcel keep their declared defaults, for example floorType "2" and
     * isSub 0.
     */
    public ConversationEntity(Parcel in) {
        unreadMsgCount = in.readInt();
        conversationType = in.readInt();
        contactNo = in.readString();
        companyID = in.readString();
        contactUrl = in.readString();
        contactName = in.readString();
        contactType = in.readString();
        channelId = in.readString();
        superChannelId = in.readString();
        chartType = in.readString();
        chatId = in.readString();
        contactId = in.readString();
        shopCode = in.readString();
        channelState = in.readString();
        appcode = in.readString();
        draftContent = in.readString();
        // Read a second time because writeToParcel writes unreadMsgCount again at this position.
        // Dropping either side alone would shift every later field by one int.
        unreadMsgCount = in.readInt();
        chatState = in.readInt();
        lastUpdateTime = in.readLong();
        queueNum = in.readInt();
        isDisable = in.readInt();
        isTop = in.readInt();
        isMute = in.readInt();
        showUp = in.readInt();
        showParentId = in.readString();
        showDescription = in.readString();
        isLeaf = in.readInt();
        showNum = in.readInt();
        showUnread = in.readInt();
        showUnreadCount = in.readInt();
        categoryType = in.readInt();
        categoryId = in.readString();
        blockSort = in.readString();
        channelType = in.readString();
        channelChildType = in.readString();
        intelligenceAssociate = in.readString();
        channelTitleAnim = in.readString();
        businessNavSwitch = in.readString();
        userReadSeq = in.readString();
        hasAt = in.readString();
        groupUserNum = in.readInt();
        groupRole = in.readInt();
        groupDismissState = in.readString();
        groupQuitState = in.readString();
        // MsgEntity's class loader lets readParcelable find that type's CREATOR. A null written by
        // writeParcelable comes back as null.
        lastMsgEntity = in.readParcelable(MsgEntity.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static CREATOR. The framework calls createFromParcel to
     * rebuild an entity and newArray to size typed arrays.
     */
    public static final Creator<ConversationEntity> CREATOR = new Creator<ConversationEntity>() {
        // A separate redirect field belonging to the anonymous creator, independent of the outer
        // class's field.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ConversationEntity createFromParcel(Parcel in) {
            // When a patch is installed, the proxy supplies the whole entity. Otherwise the Parcel
            // constructor reads the fields.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 39726, new Class[]{Parcel.class}, ConversationEntity.class);
            if (result.isSupported) {
                return (ConversationEntity) result.result;
            }
            return new ConversationEntity(in);
        }

        @Override
        public ConversationEntity[] newArray(int size) {
            return new ConversationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch replaces the entire write, so a patched writer and the unpatched constructor
        // must still agree on layout.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 39714, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order here is the wire format. Adding a field means inserting the matching read at the
        // same position in the Parcel constructor.
        dest.writeInt(unreadMsgCount);
        dest.writeInt(conversationType);
        dest.writeString(contactNo);
        dest.writeString(companyID);
        dest.writeString(contactUrl);
        dest.writeString(contactName);
        dest.writeString(contactType);
        dest.writeString(channelId);
        dest.writeString(superChannelId);
        dest.writeString(chartType);
        dest.writeString(chatId);
        dest.writeString(contactId);
        dest.writeString(shopCode);
        dest.writeString(channelState);
        dest.writeString(appcode);
        dest.writeString(draftContent);
        // Second write of unreadMsgCount, matched by the second read in the Parcel constructor.
        dest.writeInt(unreadMsgCount);
        dest.writeInt(chatState);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(queueNum);
        dest.writeInt(isDisable);
        dest.writeInt(isTop);
        dest.writeInt(isMute);
        dest.writeInt(showUp);
        dest.writeString(showParentId);
        dest.writeString(showDescription);
        dest.writeInt(isLeaf);
        dest.writeInt(showNum);
        dest.writeInt(showUnread);
        dest.writeInt(showUnreadCount);
        dest.writeInt(categoryType);
        dest.writeString(categoryId);
        dest.writeString(blockSort);
        dest.writeString(channelType);
        dest.writeString(channelChildType);
        dest.writeString(intelligenceAssociate);
        dest.writeString(channelTitleAnim);
        dest.writeString(businessNavSwitch);
        dest.writeString(userReadSeq);
        dest.writeString(hasAt);
        dest.writeInt(groupUserNum);
        dest.writeInt(groupRole);
        dest.writeString(groupDismissState);
        dest.writeString(groupQuitState);
        // flags are passed on so lastMsgEntity can honour the same write options. A null
        // lastMsgEntity is written as a null marker.
        dest.writeParcelable(lastMsgEntity, flags);
    }

    public String getBlockSort() {
        return blockSort;
    }

    public void setBlockSort(String blockSort) {
        this.blockSort = blockSort;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNikeName() {
        return contactNikeName;
    }

    public void setContactNikeName(String contactNikeName) {
        this.contactNikeName = contactNikeName;
    }

    public int getChatState() {
        return chatState;
    }

    public void setChatState(int chatState) {
        this.chatState = chatState;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public MsgEntity getLastMsgEntity() {
        return lastMsgEntity;
    }

    public void setLastMsgEntity(MsgEntity lastMsgEntity) {
        this.lastMsgEntity = lastMsgEntity;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSuperChannelId() {
        return superChannelId;
    }

    public void setSuperChannelId(String superChannelId) {
        this.superChannelId = superChannelId;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getChannelState() {
        return channelState;
    }

    public void setChannelState(String channelState) {
        this.channelState = channelState;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public int getShowUp() {
        return showUp;
    }

    public void setShowUp(int showUp) {
        this.showUp = showUp;
    }

    public String getShowParentId() {
        return showParentId;
    }

    public void setShowParentId(String showParentId) {
        this.showParentId = showParentId;
    }

    public String getShowDescription() {
        return showDescription;
    }

    public void setShowDescription(String showDescription) {
        this.showDescription = showDescription;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setLeaf(int leaf) {
        isLeaf = leaf;
    }

    @Override
    public int compareTo(ConversationEntity o) {
        // A patch result arrives boxed as Integer and is unboxed for the int return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39715, new Class[]{ConversationEntity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Orders by channelId alone, using String.compareTo character by character, so "10" sorts
        // before "9". Both channelIds must be non-null, or a NullPointerException is thrown.
        return this.channelId.compareTo(o.channelId);
    }

    public String getTransferChannelId() {
        return transferChannelId;
    }

    public void setTransferChannelId(String transferChannelId) {
        this.transferChannelId = transferChannelId;
    }

    public String getOfflineMsg() {
        return offlineMsg;
    }

    public void setOfflineMsg(String offlineMsg) {
        this.offlineMsg = offlineMsg;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public ConversationEntity getParent() {
        return parent;
    }

    public void setParent(ConversationEntity parent) {
        this.parent = parent;
    }

    public int getShowUnreadCount() {
        return showUnreadCount;
    }

    public void setShowUnreadCount(int showUnreadCount) {
        this.showUnreadCount = showUnreadCount;
    }

    public int getShowUnread() {
        return showUnread;
    }

    public void setShowUnread(int showUnread) {
        this.showUnread = showUnread;
    }

    public int getIsSub() {
        return isSub;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getFloorType() {
        return floorType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelChildType() {
        return channelChildType;
    }

    public void setChannelChildType(String channelChildType) {
        this.channelChildType = channelChildType;
    }

    public String getIntelligenceAssociate() {
        return intelligenceAssociate;
    }

    public void setIntelligenceAssociate(String intelligenceAssociate) {
        this.intelligenceAssociate = intelligenceAssociate;
    }

    public String getChannelTitleAnim() {
        return channelTitleAnim;
    }

    public void setChannelTitleAnim(String channelTitleAnim) {
        this.channelTitleAnim = channelTitleAnim;
    }

    public String getBusinessNavSwitch() {
        return businessNavSwitch;
    }

    public void setBusinessNavSwitch(String businessNavSwitch) {
        this.businessNavSwitch = businessNavSwitch;
    }

    public String getUserReadSeq() {
        return userReadSeq;
    }

    public void setUserReadSeq(String userReadSeq) {
        this.userReadSeq = userReadSeq;
    }

    public String getHasAt() {
        return hasAt;
    }

    public void setHasAt(String hasAt) {
        this.hasAt = hasAt;
    }

    public int getGroupUserNum() {
        return groupUserNum;
    }

    public void setGroupUserNum(int groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public String getGroupDismissState() {
        return groupDismissState;
    }

    public void setGroupDismissState(String groupDismissState) {
        this.groupDismissState = groupDismissState;
    }

    public String getGroupQuitState() {
        return groupQuitState;
    }

    public void setGroupQuitState(String groupQuitState) {
        this.groupQuitState = groupQuitState;
    }

    /**
     * Which identity is compared depends on chartType, which must fall in the same group on both
     * sides. For "2" or "3" it is contactId. For anything else, including null, it is
     * conversationType plus channelId.
     */
    @Override
    public boolean equals(Object obj) {
        // A patch result arrives boxed and is auto-unboxed to boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 39716, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof ConversationEntity)) return false;
        ConversationEntity other = (ConversationEntity) obj;
        // A contact-chart entity never equals a channel entity, even with matching ids. For
        // example, chartType "2" against null fails here before any id is looked at.
        if (isContactChart(chartType) != isContactChart(other.getChartType())) return false;
        // The channel branch applies when the argument's chartType is not a contact chart ("2" or
        // "3").
        if (!isContactChart(other.getChartType())) {
            // Example: both have chartType null, conversationType 1 and channelId "a", so they are
            // equal. An empty channelId on the argument never matches, so two entities with empty
            // ids are equal only when they are the same object.
            return other.conversationType == this.conversationType
                    && !TextUtils.isEmpty(other.channelId)
                    && other.channelId.equals(this.channelId);
        } else {
            // Only contactId counts here. Two entries with chartType "2" and contactId "c1" are
            // equal even when their channelIds and conversationTypes differ.
            return !TextUtils.isEmpty(((ConversationEntity) obj).getContactId())
                    && ((ConversationEntity) obj).getContactId().equals(this.contactId);
        }
    }

    /**
     * Hashes contactId when chartType is "2" or "3", otherwise channelId, matching equals.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39717, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Empty keys fall back to the identity hash, in line with equals, which treats an empty
        // key as unequal to any other object.
        if (isContactChart(chartType)) {
            return TextUtils.isEmpty(contactId) ? super.hashCode() : contactId.hashCode();
        }
        if (TextUtils.isEmpty(channelId)) {
            return super.hashCode();
        }
        // conversationType is left out of the hash. Entities that equals accepts still share
        // channelId and therefore hash alike.
        return channelId.hashCode();
    }

    /**
     * Null-safe, because the string literals are the receivers of equals.
     */
    private static boolean isContactChart(String type) {
        return "3".equals(type) || "2".equals(type);
    }

    /**
     * Never returns null: a missing message or an empty id both yield "".
     */
    public String getLastMsgId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39718, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (lastMsgEntity == null) return "";
        return TextUtils.isEmpty(lastMsgEntity.getMsgId()) ? "" :
                lastMsgEntity.getMsgId();
    }

    /**
     * Same fallback rule as getLastMsgId: "" for a missing message or empty content.
     */
    public String getLastMsgContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39719, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (lastMsgEntity == null) return "";
        return TextUtils.isEmpty(lastMsgEntity.getMsgContent()) ? "" :
                lastMsgEntity.getMsgContent();
    }

    /**
     * Same fallback rule: "" when there is no message or its type is empty.
     */
    public String getLastMsgType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39720, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (lastMsgEntity == null) return "";
        return TextUtils.isEmpty(lastMsgEntity.getMsgType()) ? "" :
                lastMsgEntity.getMsgType();
    }

    /**
     * -1 is returned when no lastMsgEntity is attached.
     */
    public int getLastMsgStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39721, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return lastMsgEntity == null ? -1 : lastMsgEntity.getMsgStatus();
    }

    /**
     * Prefers the message's own time. For example, with lastMsgTime 500 and a message whose time
     * is 900, this returns 900.
     */
    public long getLastMsgTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39722, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return lastMsgEntity == null ? lastMsgTime : lastMsgEntity
                .getMsgTime();
    }

    /**
     * 0 is returned when no lastMsgEntity is attached.
     */
    public long getLastMsgDirect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39723, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return lastMsgEntity == null ? 0L : lastMsgEntity
                .getMsgDirect();
    }

    /**
     * Affects getLastMsgTime only while lastMsgEntity is null. Once a message is attached, the
     * stored value is ignored.
     */
    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public String getLastMsgNickName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39724, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the id, content and type getters, the nick name is returned as the message gives
        // it, with no substitution of "" for empty values.
        return lastMsgEntity == null ? "" : lastMsgEntity
                .getNickName();
    }

    // Group roles 1 and 2 both count as managers
    public boolean isManager() {
        // Plain int comparison. groupRole 0, the default, or any value other than 1 and 2 gives
        // false.
        return 1 == groupRole || 2 == groupRole;
    }

    @Override
    public String toString() {
        // A patched method returns its own string in place of the concatenation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39725, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // parent is printed through its own toString, so a chain of parents prints nested inside
        // one another. isMute, groupUserNum and groupRole are ints, though they appear inside
        // quotes.
        return "ConversationEntity{" +
                "unreadMsgCount=" + unreadMsgCount +
                ", conversationType=" + conversationType +
                ", contactNo='" + contactNo + '\'' +
                ", companyID='" + companyID + '\'' +
                ", contactUrl='" + contactUrl + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactNikeName='" + contactNikeName + '\'' +
                ", contactType='" + contactType + '\'' +
                ", channelId='" + channelId + '\'' +
                ", superChannelId='" + superChannelId + '\'' +
                ", chartType='" + chartType + '\'' +
                ", chatId='" + chatId + '\'' +
                ", contactId='" + contactId + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", appcode='" + appcode + '\'' +
                ", draftContent='" + draftContent + '\'' +
                ", chatState=" + chatState +
                ", lastUpdateTime=" + lastUpdateTime +
                ", queueNum=" + queueNum +
                ", isDisable=" + isDisable +
                ", isTop=" + isTop +
                ", isMute='" + isMute + '\'' +
                ", channelState='" + channelState + '\'' +
                ", lastMsgEntity=" + lastMsgEntity +
                ", transferChannelId='" + transferChannelId + '\'' +
                ", offlineMsg='" + offlineMsg + '\'' +
                ", welcomeMsg='" + welcomeMsg + '\'' +
                ", channelStatus='" + channelStatus + '\'' +
                ", lastMsgTime=" + lastMsgTime +
                ", showUp=" + showUp +
                ", showParentId='" + showParentId + '\'' +
                ", showDescription='" + showDescription + '\'' +
                ", isLeaf=" + isLeaf +
                ", showNum=" + showNum +
                ", showUnread=" + showUnread +
                ", showUnreadCount=" + showUnreadCount +
                ", categoryType=" + categoryType +
                ", categoryId='" + categoryId + '\'' +
                ", parent=" + parent +
                ", isSub=" + isSub +
                ", floorType='" + floorType + '\'' +
                ", blockSort='" + blockSort + '\'' +
                ", channelType='" + channelType + '\'' +
                ", intelligenceAssociate='" + intelligenceAssociate + '\'' +
                ", channelChildType='" + channelChildType + '\'' +
                ", channelTitleAnim='" + channelTitleAnim + '\'' +
                ", businessNavSwitch='" + businessNavSwitch + '\'' +
                ", userReadSeq='" + userReadSeq + '\'' +
                ", hasAt='" + hasAt + '\'' +
                ", groupUserNum='" + groupUserNum + '\'' +
                ", groupRole='" + groupRole + '\'' +
                ", groupDismissState='" + groupDismissState + '\'' +
                ", groupQuitState='" + groupQuitState + '\'' +
                '}';
    }
}
