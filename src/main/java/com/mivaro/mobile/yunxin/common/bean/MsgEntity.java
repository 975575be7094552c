/*
 * Holds one chat message as a mutable bean: addressing, type code, timing, status flags, raw
 * content and optional parsed cards built from that content. Android can pass it between
 * components as a Parcelable through CREATOR, the parcel constructor and writeToParcel, which must
 * read and write the same fields in the same order. Identity rests on msgId alone: equals and
 * hashCode use it, while sorting uses lastTime. Most type checks are exact string matches on
 * msgType. The robot, picture-chain and door-service checks can also parse msgContent as JSON with
 * Gson or org.json, and the handle methods cache the parsed result in a field. Nearly every
 * non-trivial method first offers the call to PatchProxy and returns the patch's result instead
 * when it reports isSupported.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplateCode;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotOrderItemCard;

import java.util.UUID;

import org.json.JSONObject;

public class MsgEntity implements Parcelable, Comparable<MsgEntity> {



    /**
     * Log tag passed to SuningLog by the JSON decode helpers.
     */
    private static final String TAG = "MsgEntity";

    // 上门服务卡片的模板编码
    private static final String TYPE_TEMPLATE_SEVEN = "1007";

    /**
     * Static, so one value is shared by all instances. It is passed to every PatchProxy.proxy
     * call, including the static helpers, which pass a null target and true for the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android uses this factory to rebuild entities from a Parcel and to size typed arrays for
     * bulk unparceling.
     */
    public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
        @Override
        public MsgEntity[] newArray(int size) {
            return new MsgEntity[size];
        }

        @Override
        public MsgEntity createFromParcel(Parcel in) {
            // If a patch handles creation, its object is returned and the parcel constructor is
            // not run at all.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 39786, new Class[]{Parcel.class}, MsgEntity.class);
            if (result.isSupported) {
                return (MsgEntity) result.result;
            }
            // Reads the fields in the order writeToParcel wrote them.
            return new MsgEntity(in);
        }
    };
    /**
     * Integer id kept apart from msgId. It is not used by equals, hashCode or compareTo.
     */
    protected int id;
    /**
     * Identity key: equals and hashCode compare only this string. The no-argument constructor
     * fills it with a random UUID.
     */
    protected String msgId;
    protected String from;
    protected String to;
    protected String chatId;
    protected String msgType;
    /**
     * Kept separate from lastTime. compareTo never reads msgTime.
     */
    protected long msgTime;
    /**
     * Starts at -1 so that a status never assigned can be told apart from 0.
     */
    protected int msgStatus = -1;// message status
    /**
     * Included only in toString. It is neither parceled nor copied by the copy constructor or
     * copyMsgEntity, so those produce the default 0.
     */
    private int robotState = 0;
    protected int readState;
    protected String companyId = "-1";
    /**
     * isReceiveMsg treats exactly 1 as a received message.
     */
    protected int msgDirect;
    /**
     * Sort key for compareTo. It starts at 0 in a fresh entity.
     */
    protected long lastTime;

    protected String contactNo;
    protected String nickName;//昵称
    protected String channelId;
    protected String oldChannelId;
    protected String oldChatId;

    protected String deviceType = "3";//设备类型
    protected String chatType = "1";//会话类型

    protected String sendMsgBizType = "0001";
    /**
     * Raw message body. For types 140, 301 and 142 it is parsed as JSON by the handle/decode
     * methods and by isAppointCardMsg.
     */
    protected String msgContent;
    protected String msgContent1;
    protected int progress;
    protected String msgHeaderUrl;
    private String appCode;
    private String atTo;//消息接受对象
    private String transferChannelId;//转会ID
    private long msgVersion;
    /**
     * Starts at 1. It is parceled and copied like the other flags.
     */
    private int existDbFlag = 1; //是否需要写入数据库

    private int readFlag = 0;//消息未读状态标志位

    protected ProductsInfoEntity productsInfo;//消息商品信息
    /**
     * Cache filled by handleNewRobotMsg or setRobotMsgTemplate. getRobotCode reads its
     * templateCode before it falls back to parsing msgContent.
     */
    protected RobotMsgTemplate robotMsgTemplate;
    /**
     * Cache filled by handlePictureChainMsg when the type is 301. It is copied by reference and
     * not parceled.
     */
    protected PictureChainEntity pictureChainEntity;//连环画
    protected RobotOrderItemCard robotOrderItemCard;
    protected ChannelBizInfoEntity channelBizInfoEntity;//频道导航卡片
    protected int uiState = 0; //ui消息显示及点击状态

    /**
     * Holds 1 to show showTip and 0 to hide it, per the accessor docs.
     */
    protected int isShowTip = 0; // 是否有提示语
    protected String showTip = ""; // 提示语

    protected String oldChatFlag = "";

    protected String channelNavigationTips;
    protected String groupId;//消息分组Id
    protected String subBiz;//订单biz

    protected boolean channelNavigationShowMoreFlag;//频道导航展示更多
    protected boolean downloading;
    protected int deleteType;

    /**
     * Every entity built this way gets its own random msgId, so two fresh instances are unequal
     * until one has its msgId set to match the other.
     */
    public MsgEntity() {
        this.msgId = UUID.randomUUID().toString();
        this.lastTime = 0;
    }

    /**
     * Reads fields in exactly the order of writeToParcel; any difference shifts every later value
     * into the wrong field. The following fields are not read and keep their declared defaults:
     * robotState, progress, transferChannelId, downloading, channelNavigationShowMoreFlag and all
     * object references.
     */
    public MsgEntity(Parcel parcel) {
        id = parcel.readInt();
        msgId = parcel.readString();
        from = parcel.readString();
        to = parcel.readString();
        chatId = parcel.readString();
        msgType = parcel.readString();
        msgTime = parcel.readLong();
        msgStatus = parcel.readInt();
        readState = parcel.readInt();
        companyId = parcel.readString();
        msgDirect = parcel.readInt();
        lastTime = parcel.readLong();
        contactNo = parcel.readString();
        nickName = parcel.readString();

        channelId = parcel.readString();
        oldChannelId = parcel.readString();
        oldChatId = parcel.readString();
        deviceType = parcel.readString();
        chatType = parcel.readString();
        msgContent = parcel.readString();
        msgContent1 = parcel.readString();
        msgHeaderUrl = parcel.readString();
        appCode = parcel.readString();
        // atTo is read here, between appCode and msgVersion, matching its place in writeToParcel.
        atTo = parcel.readString();

        msgVersion = parcel.readLong();
        existDbFlag = parcel.readInt();
        readFlag = parcel.readInt();
        uiState = parcel.readInt();
        isShowTip = parcel.readInt();
        showTip = parcel.readString();
        oldChatFlag = parcel.readString();
        channelNavigationTips = parcel.readString();
        sendMsgBizType = parcel.readString();
        groupId = parcel.readString();
        subBiz = parcel.readString();
        // deleteType is the last value. Any new parceled field must be added in the same position
        // here and in writeToParcel.
        deleteType = parcel.readInt();
    }

    /**
     * Copy constructor: it does not call the no-argument constructor. With a null argument, msgId
     * stays null and lastTime stays 0, while field initializers such as msgStatus -1 and companyId
     * "-1" still apply. Object fields are shared, not cloned. The following fields are not copied
     * and keep their defaults: robotState, atTo, transferChannelId, robotOrderItemCard and
     * channelBizInfoEntity.
     */
    public MsgEntity(MsgEntity msgEntity) {
        if (null != msgEntity) {
            id = msgEntity.getId();
            msgId = msgEntity.getMsgId();
            from = msgEntity.getFrom();
            to = msgEntity.getTo();
            chatId = msgEntity.getChatId();
            msgType = msgEntity.getMsgType();
            msgTime = msgEntity.getMsgTime();
            msgStatus = msgEntity.getMsgStatus();
            readState = msgEntity.getReadState();
            companyId = msgEntity.getCompanyId();
            msgDirect = msgEntity.getMsgDirect();
            lastTime = msgEntity.getLastTime();
            contactNo = msgEntity.getContactNo();
            nickName = msgEntity.getNickName();
            channelId = msgEntity.getChannelId();
            oldChannelId = msgEntity.getOldChannelId();
            oldChatId = msgEntity.getOldChatId();
            deviceType = msgEntity.getDeviceType();
            chatType = msgEntity.getChatType();
            msgContent = msgEntity.getMsgContent();
            msgContent1 = msgEntity.getMsgContent1();
            msgHeaderUrl = msgEntity.getMsgHeaderUrl();
            progress = msgEntity.getProgress();
            // The same ProductsInfoEntity instance is now referenced by both entities, so changing
            // it through one is seen through the other.
            productsInfo = msgEntity.getProductsInfo();
            appCode = msgEntity.getAppCode();
            msgVersion = msgEntity.getMsgVersion();
            existDbFlag = msgEntity.getExistDbFlag();
            readFlag = msgEntity.getReadFlag();
            // Shares the parsed template, so the copy's getRobotCode uses it without parsing
            // msgContent again.
            robotMsgTemplate = msgEntity.getRobotMsgTemplate();
            pictureChainEntity = msgEntity.getPictureChainEntity();
            uiState = msgEntity.getUiState();
            isShowTip = msgEntity.getIsShowTip();
            showTip = msgEntity.getShowTip();
            oldChatFlag = msgEntity.getOldChatFlag();
            channelNavigationTips = msgEntity.getChannelNavigationTips();
            channelNavigationShowMoreFlag = msgEntity.isChannelNavigationShowMoreFlag();
            downloading = msgEntity.isDownloading();
            sendMsgBizType = msgEntity.getSendMsgBizType();
            groupId = msgEntity.getGroupId();
            subBiz = msgEntity.getSubBiz();
            deleteType = msgEntity.getDeleteType();
        }
    }

    /**
     * 复制消息对象
     */
    public void copyMsgEntity(MsgEntity msgEntity) {
        // A patch that handles the call replaces the whole copy, and no field is touched here.
        if (PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39743, new Class[]{MsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null source leaves this entity unchanged. Otherwise it copies the same field set as
        // the copy constructor, overwriting msgId and so this entity's equality identity.
        if (null != msgEntity) {
            id = msgEntity.getId();
            msgId = msgEntity.getMsgId();
            from = msgEntity.getFrom();
            to = msgEntity.getTo();
            chatId = msgEntity.getChatId();
            msgType = msgEntity.getMsgType();
            msgTime = msgEntity.getMsgTime();
            msgStatus = msgEntity.getMsgStatus();
            readState = msgEntity.getReadState();
            companyId = msgEntity.getCompanyId();
            msgDirect = msgEntity.getMsgDirect();
            lastTime = msgEntity.getLastTime();
            contactNo = msgEntity.getContactNo();
            nickName = msgEntity.getNickName();
            channelId = msgEntity.getChannelId();
            oldChannelId = msgEntity.getOldChannelId();
            oldChatId = msgEntity.getOldChatId();
            deviceType = msgEntity.getDeviceType();
            chatType = msgEntity.getChatType();
            msgContent = msgEntity.getMsgContent();
            msgContent1 = msgEntity.getMsgContent1();
            msgHeaderUrl = msgEntity.getMsgHeaderUrl();
            progress = msgEntity.getProgress();
            // Assigns references, so productsInfo, robotMsgTemplate and pictureChainEntity become
            // shared with the source.
            productsInfo = msgEntity.getProductsInfo();
            appCode = msgEntity.getAppCode();
            msgVersion = msgEntity.getMsgVersion();
            existDbFlag = msgEntity.getExistDbFlag();
            readFlag = msgEntity.getReadFlag();
            robotMsgTemplate = msgEntity.getRobotMsgTemplate();
            pictureChainEntity = msgEntity.getPictureChainEntity();
            uiState = msgEntity.getUiState();
            isShowTip = msgEntity.getIsShowTip();
            showTip = msgEntity.getShowTip();
            oldChatFlag = msgEntity.getOldChatFlag();
            channelNavigationTips = msgEntity.getChannelNavigationTips();
            channelNavigationShowMoreFlag = msgEntity.isChannelNavigationShowMoreFlag();
            downloading = msgEntity.isDownloading();
            sendMsgBizType = msgEntity.getSendMsgBizType();
            groupId = msgEntity.getGroupId();
            subBiz = msgEntity.getSubBiz();
            deleteType = msgEntity.getDeleteType();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 39744, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeInt(id);
        parcel.writeString(msgId);
        parcel.writeString(from);
        parcel.writeString(to);
        parcel.writeString(chatId);
        parcel.writeString(msgType);
        parcel.writeLong(msgTime);
        parcel.writeInt(msgStatus);
        parcel.writeInt(readState);
        parcel.writeString(companyId);
        parcel.writeInt(msgDirect);
        parcel.writeLong(lastTime);
        parcel.writeString(contactNo);
        parcel.writeString(nickName);

        parcel.writeString(channelId);
        parcel.writeString(oldChannelId);
        parcel.writeString(oldChatId);
        parcel.writeString(deviceType);
        parcel.writeString(chatType);
        parcel.writeString(msgContent);
        parcel.writeString(msgContent1);
        parcel.writeString(msgHeaderUrl);
        parcel.writeString(appCode);
        // atTo is parceled even though the copy methods skip it.
        parcel.writeString(atTo);
        parcel.writeLong(msgVersion);
        parcel.writeInt(existDbFlag);
        parcel.writeInt(readFlag);
        parcel.writeInt(uiState);
        parcel.writeInt(isShowTip);
        parcel.writeString(showTip);
        parcel.writeString(oldChatFlag);
        parcel.writeString(channelNavigationTips);
        parcel.writeString(sendMsgBizType);
        parcel.writeString(groupId);
        parcel.writeString(subBiz);
        // The last slot. It must stay in step with the final read in the parcel constructor.
        parcel.writeInt(deleteType);
    }

    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(int deleteType) {
        this.deleteType = deleteType;
    }

    /**
     * Returns the same lastTime as getLastTime, the value compareTo sorts on.
     */
    public long lastMsgEntity() {
        return lastTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getTo() {
        return to;
    }

    /**
     * atTo survives parceling but not copyMsgEntity or the copy constructor.
     */
    public void setAtTo(String atTo) {
        this.atTo = atTo;
    }
    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgHeaderUrl() {
        return msgHeaderUrl;
    }

    public void setMsgHeaderUrl(String msgHeaderUrl) {
        this.msgHeaderUrl = msgHeaderUrl;
    }

    public String getAtTo() {
        return atTo;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getRobotState() {
        return robotState;
    }

    public void setRobotState(int robotState) {
        this.robotState = robotState;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getMsgDirect() {
        return msgDirect;
    }

    public void setMsgDirect(int msgDirect) {
        this.msgDirect = msgDirect;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTransferChannelId() {
        return transferChannelId;
    }

    /**
     * transferChannelId lives only in memory. It is not parceled or copied and appears only in
     * toString.
     */
    public void setTransferChannelId(String transferChannelId) {
        this.transferChannelId = transferChannelId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getSendMsgBizType() {
        return sendMsgBizType;
    }

    public void setSendMsgBizType(String sendMsgBizType) {
        this.sendMsgBizType = sendMsgBizType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent1() {
        return msgContent1;
    }

    public void setMsgContent1(String msgContent1) {
        this.msgContent1 = msgContent1;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * progress is copied by both copy paths but is not parceled, so it is 0 after unparceling.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getOldChannelId() {
        return oldChannelId;
    }

    public void setOldChannelId(String oldChannelId) {
        this.oldChannelId = oldChannelId;
    }

    public String getOldChatId() {
        return oldChatId;
    }

    public void setOldChatId(String oldChatId) {
        this.oldChatId = oldChatId;
    }

    public ProductsInfoEntity getProductsInfo() {
        return productsInfo;
    }

    public void setProductsInfo(ProductsInfoEntity productsInfo) {
        this.productsInfo = productsInfo;
    }

    public int getExistDbFlag() {
        return existDbFlag;
    }

    /**
     * Written and read with the other int flags in the parcel.
     */
    public void setExistDbFlag(int existDbFlag) {
        this.existDbFlag = existDbFlag;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public RobotMsgTemplate getRobotMsgTemplate() {
        return robotMsgTemplate;
    }

    /**
     * A non-null template set here takes priority over msgContent in getRobotCode, so the type-140
     * checks follow it even if the two disagree.
     */
    public void setRobotMsgTemplate(RobotMsgTemplate robotMsgTemplate) {
        this.robotMsgTemplate = robotMsgTemplate;
    }

    public PictureChainEntity getPictureChainEntity() {
        return pictureChainEntity;
    }

    public void setPictureChainEntity(PictureChainEntity pictureChainEntity) {
        this.pictureChainEntity = pictureChainEntity;
    }
    /**
     * Like channelBizInfoEntity, this card is neither parceled nor copied. It reaches another
     * instance only by this setter.
     */
    public RobotOrderItemCard getRobotOrderItemCard() {
        return robotOrderItemCard;
    }

    public void setRobotOrderItemCard(RobotOrderItemCard robotOrderItemCard) {
        this.robotOrderItemCard = robotOrderItemCard;
    }

    public ChannelBizInfoEntity getChannelBizInfoEntity() {
        return channelBizInfoEntity;
    }

    public void setChannelBizInfoEntity(ChannelBizInfoEntity channelBizInfoEntity) {
        this.channelBizInfoEntity = channelBizInfoEntity;
    }

    /**
     * 获取UI状态
     */
    public int getUiState() {
        // uiState is parceled and copied.
        return uiState;
    }

    /**
     * 设置ui状态
     */
    public void setUiState(int uiState) {
        this.uiState = uiState;
    }


    /**
     * Copied by both copy paths but not parceled, so it is false after unparceling.
     */
    public boolean isChannelNavigationShowMoreFlag(){
        return this.channelNavigationShowMoreFlag;
    }

    public void setChannelNavigationShowMoreFlag(boolean channelNavigationShowMoreFlag) {
        this.channelNavigationShowMoreFlag = channelNavigationShowMoreFlag;
    }

    @Override
    public boolean equals(Object o) {
        // A patch that supports equals decides equality alone, and the msgId rule below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39745, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a plain
        // MsgEntity, even with the same msgId.
        if (o == null || getClass() != o.getClass()) return false;

        MsgEntity that = (MsgEntity) o;

        // Only msgId is compared. Two entities with different content but the same msgId are
        // equal, and two entities whose msgId is null are equal to each other.
        return msgId != null ? msgId.equals(that.msgId) : that.msgId == null;

    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39746, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Uses the same single field as equals, so equal entities hash alike. A null msgId hashes
        // to 0.
        return msgId != null ? msgId.hashCode() : 0;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39747, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenates almost every field, including the nested objects' own toString output and
        // the full msgContent, so the string can be long.
        return "MsgEntity{" +
                "robotState=" + robotState +
                ", id=" + id +
                ", msgId='" + msgId + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", chatId='" + chatId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTime=" + msgTime +
                ", msgStatus=" + msgStatus +
                ", readState=" + readState +
                ", companyId='" + companyId + '\'' +
                ", msgDirect=" + msgDirect +
                ", lastTime=" + lastTime +
                ", contactNo='" + contactNo + '\'' +
                ", nickName='" + nickName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", oldChannelId='" + oldChannelId + '\'' +
                ", oldChatId='" + oldChatId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", chatType='" + chatType + '\'' +
                ", sendMsgBizType='" + sendMsgBizType + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgContent1='" + msgContent1 + '\'' +
                ", progress=" + progress +
                ", msgHeaderUrl='" + msgHeaderUrl + '\'' +
                ", appCode='" + appCode + '\'' +
                ", atTo='" + atTo + '\'' +
                ", transferChannelId='" + transferChannelId + '\'' +
                ", msgVersion=" + msgVersion +
                ", existDbFlag=" + existDbFlag +
                ", readFlag=" + readFlag +
                ", productsInfo=" + productsInfo +
                ", robotMsgTemplate=" + robotMsgTemplate +
                ", pictureChainEntity=" + pictureChainEntity +
                ", robotOrderItemCard=" + robotOrderItemCard +
                ", channelBizInfoEntity=" + channelBizInfoEntity +
                ", uiState=" + uiState +
                ", isShowTip=" + isShowTip +
                ", showTip='" + showTip + '\'' +
                ", oldChatFlag='" + oldChatFlag + '\'' +
                ", groupId='" + groupId + '\'' +
                ", subBiz='" + subBiz + '\'' +
                ", channelNavigationTips='" + channelNavigationTips + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and numbers, with no file descriptors.
        return 0;
    }

    @Override
    public int compareTo(@NonNull MsgEntity another) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 39748, new Class[]{MsgEntity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Orders ascending by lastTime alone. For example, lastTime 5 against 9 gives a negative
        // result, so the 5 sorts first. Entities with equal lastTime compare as 0 whatever their
        // msgId.
        return Long.valueOf(this.lastTime).compareTo(another.getLastTime());
    }

    /**
     * 判断消息是否为文字消息
     */
    public boolean isTextMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39749, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Constant-first equals keeps every type check null-safe: a null msgType simply yields
        // false. Five codes count as text here.
        return "100".equals(msgType) || "110".equals(msgType) || "105".equals(msgType)|| "214".equals(msgType) || "300".equals(msgType);
    }

    /**
     * 消息类型 2304
     */
    public boolean isBindManagerSuccessMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39750, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "2304".equals(msgType);
    }

    /**
     * 是否为图片消息   101
     */
    public boolean isImageMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39751, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "101".equals(msgType);
    }

    /**
     * 是否为语音消息   121
     */
    public boolean isVoiceMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39752, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "121".equals(msgType);
    }

    /**
     * 是否为视频消息   122
     */
    public boolean isVideoMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39753, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "122".equals(msgType);
    }

    /**
     * 是否为图片链消息   301
     */
    public boolean isPictureChainMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39754, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "301".equals(msgType);
    }

    /**
     * 是否为接收的消息
     */
    public boolean isReceiveMsg() {
        // Any msgDirect other than 1, including the default 0, counts as not received. This check
        // has no PatchProxy guard.
        return msgDirect == 1 ? true : false;
    }

    /**
     * 是否带时间提示消息  104 215 213 2304 211 229
     */
    public boolean isTipMsgWithTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39755, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Part of the result comes from the helper predicates isBindManagerSuccessMsg,
        // isNickNameMsg and isCancelMsgTip, so changing their codes changes this check too.
        return "104".equals(msgType) || "215".equals(msgType)
                || "213".equals(msgType) || isBindManagerSuccessMsg() || isNickNameMsg() || isCancelMsgTip();
    }

    /**
     * 判断是否为昵称类消息
     */
    public boolean isNickNameMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39756, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "211".equals(msgType);
    }

    public boolean isCancelMsgTip(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39757, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "229".equals(msgType);
    }
    

    /**
     * 是否不带时间的提示消息  212 225 210 222 233 204 2303 302
     */
    public boolean isTipMsgWithoutTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39758, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Combines three literal codes with five helper predicates. Editing any of those helpers
        // alters which messages count as tips without a time.
        return "212".equals(msgType) || "225".equals(msgType)
                || "210".equals(msgType) || isAgreeTransferMsg()|| isSuperTransferMsg() || isStartTransferMsg() || isBindCustomerManagerMsg() ||  isOfflineReplyMsg();
    }

    /**
     * 同意转接提示消息  222
     */
    public boolean isAgreeTransferMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39759, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "222".equals(msgType);
    }

    /**
     * 绑定客户经理成功的消息提示   2303
     */
    public boolean isBindCustomerManagerMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39760, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "2303".equals(msgType);
    }

    /**
     * 用户离线后回复内容  302
     */
    public boolean isOfflineReplyMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39761, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "302".equals(msgType);
    }

    /**
     * 超级转接消息   233
     */
    public boolean isSuperTransferMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39762, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "233".equals(msgType);
    }

    /**
     * 开始转接消息   204
     */
    public boolean isStartTransferMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39763, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "204".equals(msgType);
    }

    /**
     * 若为新售前机器人消息，解析json字符串
     */
    public void handleNewRobotMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Parses only for type 140 with non-empty content and no cached template. If decoding
        // yields null, the next call tries again, because the field is still null.
        if ("140".equals(msgType) && !TextUtils.isEmpty(msgContent) && robotMsgTemplate == null) {
            robotMsgTemplate = decodeRobotMsgTemplate(msgContent);
        }
    }

    public static RobotMsgTemplate decodeRobotMsgTemplate(String msgContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgContent}, null, changeQuickRedirect, true, 39765, new Class[]{String.class}, RobotMsgTemplate.class);
        if (result.isSupported) {
            return (RobotMsgTemplate) result.result;
        }
        // Logs the entire content string at info level before parsing.
        SuningLog.i(TAG, "fun#decodeAfterSaleBusinessMessage json : " + msgContent);
        RobotMsgTemplate robotMsgTemplate = null;
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                Gson gson = new Gson();
                robotMsgTemplate = gson.fromJson(msgContent, RobotMsgTemplate.class);
                // A parse that succeeds but has a null dialog is discarded, so callers get null
                // just as on a parse error.
                if (robotMsgTemplate != null && robotMsgTemplate.getDialog() == null) {
                    robotMsgTemplate = null;
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "decodeRobotMsgTemplate exception : " + e.toString());
            }
        }
        return robotMsgTemplate;
    }

    /**
     * 若为图片链消息，解析json字符串
     */
    public void handlePictureChainMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39766, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Same guard pattern as handleNewRobotMsg, for type 301 and the pictureChainEntity cache.
        if ("301".equals(msgType) && !TextUtils.isEmpty(msgContent) && pictureChainEntity == null) {
            pictureChainEntity = decodePictureChainJson(msgContent);
        }
    }

    public static PictureChainEntity decodePictureChainJson(String msgContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgContent}, null, changeQuickRedirect, true, 39767, new Class[]{String.class}, PictureChainEntity.class);
        if (result.isSupported) {
            return (PictureChainEntity) result.result;
        }
        PictureChainEntity pictureChainEntity = null;
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                Gson gson = new Gson();
                // Unlike the robot decoder, any non-null Gson result is kept with no extra field
                // check.
                pictureChainEntity = gson.fromJson(msgContent, PictureChainEntity.class);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#decodePictureChainJson exception : " + e.toString());
            }
        }
        return pictureChainEntity;
    }

    /**
     * 是否为新版售前机器人消息，根据类型判断，不根据json内容判断
     */
    public boolean isNewRobotMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39768, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Checks only the type code and reads no JSON, so it is true even when msgContent cannot
        // be parsed.
        return "140".equals(msgType);
    }

    /**
     * 判断是否为售前机器人消息（templateCode = 1013/1015/1016/1017）
     */
    public boolean isSxyRobotMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39769, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Other types return false without reading the template code, so no JSON is parsed for
        // them.
        if ("140".equals(msgType)) {
            String code = getRobotCode();
            // For example, a type-140 message whose content carries templateCode "1016" matches
            // here, while "2001" matches isRichTextMsg instead.
            return "1013".equals(code) || "1015".equals(code) || "1016".equals(code) || "1017".equals(code);
        }
        return false;
    }

    /**
     * 是否为售前机器人富文本消息（templateCode = 2001）
     */
    public boolean isRichTextMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39770, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if("140".equals(msgType)){
            String code = getRobotCode();
            return "2001".equals(code);
        }
        return false;
    }
    
    /**
     * 是否为售前机器人第一次问好语消息（templateCode = 1024）
     */
    public boolean isRobotFirstAskMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39771, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if ("140".equals(msgType)) {
            String code = getRobotCode();
            return "1024".equals(code);
        }
        return false;
    }

    private String getRobotCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39772, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prefers the cached template. Without it, msgContent is parsed again on every call, so
        // calling handleNewRobotMsg first avoids repeated parsing across the several type-140
        // checks.
        return robotMsgTemplate != null ? robotMsgTemplate.getTemplateCode() : decodeRobotMsgTemplateCode(msgContent);
    }

    public static String decodeRobotMsgTemplateCode(String msgContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgContent}, null, changeQuickRedirect, true, 39773, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Logs only a fixed marker, not the content.
        SuningLog.i(TAG, "fun#decodeRobotMsgTemplateCode json : ");
        String code = null;
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                Gson gson = new Gson();
                // Parses into RobotMsgTemplateCode rather than the full RobotMsgTemplate, and
                // needs no dialog to be present.
                RobotMsgTemplateCode savedMsg = gson.fromJson(msgContent, RobotMsgTemplateCode.class);
                if (savedMsg != null) {
                    code = savedMsg.getTemplateCode();
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "decodeRobotMsgTemplateCode exception : " + e.toString());
            }
        }
        // Returns null for empty content, a parse failure or a missing template code. Every caller
        // compares with the constant first, so null just means no match.
        return code;
    }

    /**
     * 判断是否为商品消息
     */
    public boolean isGoodsMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39774, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "216".equals(msgType);
    }

    /**
     * 判断是否为商品投影消息
     */
    public boolean isProductProjectionMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39775, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "226".equals(msgType);
    }

    /**
     * 是否是频道导航卡片
     */
    public boolean isChannelNavigationViewMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39776, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "1000".equals(msgType);
    }
    /**
     * 判断是否为小兵消息
     */
    public boolean isXiaoBingMsg(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39777, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "128".equals(msgType);
    }
    /**
     * 售前机器人购物车卡片 141
     */
    public boolean isNewRobotGoodsMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39778, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "141".equals(msgType);
    }

    /**
     * 上门服务卡片
     */
    public boolean isOTOMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39779, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "142".equals(msgType);
    }

    /**
     * 是否为评价消息  102
     */
    public boolean isEvaluateMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39780, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "102".equals(msgType);
    }

    /**
     * 是否为评价成功消息 227
     */
    public boolean isEvaluateSuccessMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39781, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "227".equals(msgType);
    }

    /**
     * 判断是否为订单卡片消息 131
     */
    public boolean isOrderCardMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39782, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "131".equals(msgType);
    }
    /**
     * 是否为上门安装卡片消息
     */
    public boolean isAppointCardMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39783, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The && short-circuits, so msgContent is parsed only for type-142 messages. The result is
        // not cached, so each call parses again.
        return isOTOMsg() && TYPE_TEMPLATE_SEVEN.equals(decodeTemplateTypeFromJsonStr(msgContent));
    }

    /**
     * 解析json，获取上门服务卡片templateCode
     */
    public static String decodeTemplateTypeFromJsonStr(String msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 39784, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The empty-string default is returned for empty input and on any JSON error. It never
        // equals TYPE_TEMPLATE_SEVEN.
        String templateType = "";
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject json = new JSONObject(msg);
                // optString from org.json returns an empty string when the key is absent, so a
                // missing templateCode also gives "".
                return json.optString("templateCode");
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#decodeTemplateFromJsonStr exception : " + e.toString());
            }
        }
        return templateType;
    }


    /**
     * 判断是否为订单确认消息 305
     */
    public boolean isOrderConfirmMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39785, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An exact match on type 305 with no JSON parsing.
        return "305".equals(msgType);
    }


    /**
     * 获取消息是否显示提示文案
     *
     * @return 1:提示 0：不提示
     */
    public int getIsShowTip() {
        // Parceled and copied, so the tip setting survives both paths.
        return isShowTip;
    }

    /**
     * 设置消息是否显示提示文案
     *
     * @param isShowTip 1:提示 0：不提示
     */
    public void setIsShowTip(int isShowTip) {
        this.isShowTip = isShowTip;
    }

    /**
     * 获取需要消息显示的提示信息
     *
     * @return 提示文案
     */
    public String getShowTip() {
        // Starts as an empty string rather than null. A parcel that carried null restores null.
        return showTip;
    }

    /**
     * 设置需要消息显示的提示信息
     *
     * @param showTip 提示文案
     */
    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    public String getOldChatFlag() {
        // Starts as "" and is parceled and copied like showTip.
        return oldChatFlag;
    }

    public void setOldChatFlag(String oldChatFlag) {
        this.oldChatFlag = oldChatFlag;
    }

    public String getChannelNavigationTips() {
        // Parceled and copied. The related show-more flag is copied but not parceled.
        return channelNavigationTips;
    }

    public void setChannelNavigationTips(String channelNavigationTips) {
        this.channelNavigationTips = channelNavigationTips;
    }

    public boolean isDownloading() {
        // Copied but not parceled, so a rebuilt entity reports false.
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
