/*
 * Holds one chat message, including its ids, sender and receiver, times, status, read state,
 * channel and content, and carries it between Android components as a Parcelable. A new instance
 * gets a random UUID as msgId, status -1, companyId "-1", deviceType "3" and chatType "1". The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor. The field progress is neither written nor read, so
 * after a round trip it is back to 0. toString, writeToParcel and createFromParcel ask the Robust
 * patch proxy first.
 */
package com.mivaro.mobile.yunxin.depend;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

/**
 * 云信消息实体
 */
public class YunXinMsgEntity implements Parcelable {

	/**
	 * Robust hook for this class's patchable methods. CREATOR declares its own separate field of
	 * the same name.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**int 消息在数据库的ID,唯一键**/
	private int id ;
	/**String 消息ID,每条消息唯一的标识**/
	private String msgId;
	/**String 发送者**/
	private String from;
	/**String 接受者**/
	private String to;
	/**String 展示聊天信息的id**/
	private String chatId ;
	/**String 消息的类型**/
	private String msgType;
	/**long 消息的时间**/
	private long msgTime ;
	/**int  消息的状态 -1：发送中 1：发送成功  0:发送失败**/
	private int msgStatus = -1 ;
	/**int 消息的读取状态1:已读 0:未读 **/
	private int readState ;
	/**String 商户id **/
	private String companyId="-1" ;
	/**int 消息收发类型 1:接收 0:发送 **/
	private int msgDirect;
	/**long 聊天最后一次时间*/
	private long lastTime=0l;
	/**String 商户号码**/
	private String contactNo;
	/**String 消息渠道 即 会话唯一ID**/
	private String channelId;
	/**String 老消息渠道 即 会话唯一ID**/
	private String oldChannelId;
	/**String "设备类型 *1:iphone    *2:ipad    *3:android    *4:wap    *5:wp     *6:telephony **/
	private String deviceType="3";
	/**String  "聊天类型：     * 1：文字（文本、图片、地图、音频 语音格式：amr）     * 2：视频     * 3：客服满意度     * 4：好友关系     * 5：文件传输     * 6：名片消息     * 7：客服评价     * 8：点赞     * 9：红包     * 10:SHARE 分享     * 98：拍摄的视频     * 99：拍摄的高清视频     * 100:离线消息最后一条记录     * 101:在线状态     * 102:客户信息     * 103:拍小视频     * 999:已删除消息     * 11:随心贷  12:领取红包"**/
	private String chatType="1";
	private String msgContent;
	private String msgContent1;

	/**
	 * Not part of the parcel. An entity rebuilt from a Parcel starts with progress 0, whatever the
	 * sender held.
	 */
	private int progress = 0;

	/**消息网络图片 的url**/
	private String msgHeaderUrl;

	/**
	 * Each instance gets its own random UUID string as msgId, so two new entities differ unless
	 * setMsgId is called. The Parcel constructor does not chain to this one, so a rebuilt entity
	 * keeps the sender's msgId.
	 */
	public YunXinMsgEntity() {
		msgId = UUID.randomUUID().toString();
		lastTime=0l;
	};

	/**
	 * 返回收到或者发送的时间
	 * */
	public long lastMsgEntity(){
		// Returns lastTime, the same value as getLastTime, not msgTime.
		return lastTime ;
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
	public String getTo() {
		return to;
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
		// No setter validates its input. Status is meant to be -1, 0 or 1 per the field comment,
		// but any int or null string is stored as given.
		this.msgStatus = msgStatus;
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

	public String getChatType() {
		return chatType;
	}

	public void setChatType(String chatType) {
		this.chatType = chatType;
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

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getOldChannelId() {
		return oldChannelId;
	}

	public void setOldChannelId(String oldChannelId) {
		this.oldChannelId = oldChannelId;
	}


	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41361, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Covers every field, including message content, so the string holds whatever the message
		// text is.
		return "MsgEntity [id=" + id + ", msgId=" + msgId + ", from=" + from
				+ ", to=" + to + ", chatId=" + chatId + ", msgType=" + msgType
				+ ", msgTime=" + msgTime + ", msgStatus=" + msgStatus
				+ ", readState=" + readState + ", companyId=" + companyId
				+ ", msgDirect=" + msgDirect + ", lastTime=" + lastTime
				+ ", contactNo=" + contactNo + ", channelId=" + channelId
				+ ", oldChannelId=" + oldChannelId + ", deviceType="
				+ deviceType + ", chatType=" + chatType + ", msgContent="
				+ msgContent + ", msgContent1=" + msgContent1 + ", progress="
				+ progress + ", msgHeaderUrl=" + msgHeaderUrl + "]";
	}


	/****************** Parcelable ************************/

	/** 系统调用的构造函数 */
	public YunXinMsgEntity(Parcel source) {
		// The 20 reads must match writeToParcel's 20 writes in order and type, because a Parcel
		// stores bare values without names. For example, swapping the reads of from and to would
		// silently exchange sender and receiver. A mismatched int or long read shifts every later
		// field. Values read here replace the field initializers, so companyId becomes whatever
		// was written, even null.
		id = source.readInt();
		msgId = source.readString();
		from = source.readString();
		to = source.readString();
		chatId = source.readString();
		msgType = source.readString();
		msgTime = source.readLong();
		msgStatus = source.readInt();
		readState = source.readInt();
		companyId = source.readString();
		msgDirect = source.readInt();
		lastTime = source.readLong();
		contactNo = source.readString();
		channelId = source.readString();
		oldChannelId = source.readString();
		deviceType = source.readString();
		chatType = source.readString();
		msgContent = source.readString();
		msgContent1 = source.readString();
		msgHeaderUrl = source.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	/** 对象实例化 */
	public static final Creator<YunXinMsgEntity> CREATOR = new Creator<YunXinMsgEntity>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public YunXinMsgEntity[] newArray(int size) {
			// Returns an array of the given size whose slots are all null.
			return new YunXinMsgEntity[size];
		}

		@Override
		public YunXinMsgEntity createFromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 41362, new Class[]{Parcel.class}, YunXinMsgEntity.class);
			if (result.isSupported) {
				return (YunXinMsgEntity) result.result;
			}
			// Without a patch, every entity comes straight from the Parcel constructor, so the
			// read order there is the only decoding.
			return new YunXinMsgEntity(source);
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// When a patch supports this method, it alone decides what is written, and the writes
		// below are skipped.
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 41360, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// This order fixes the wire layout read back by the Parcel constructor. Every field except
		// progress is written.
		dest.writeInt(id);
		dest.writeString(msgId);
		dest.writeString(from);
		dest.writeString(to);
		dest.writeString(chatId);
		dest.writeString(msgType);
		dest.writeLong(msgTime);
		dest.writeInt(msgStatus);
		dest.writeInt(readState);
		dest.writeString(companyId);
		dest.writeInt(msgDirect);
		dest.writeLong(lastTime);
		dest.writeString(contactNo);
		dest.writeString(channelId);
		dest.writeString(oldChannelId);
		dest.writeString(deviceType);
		dest.writeString(chatType);
		dest.writeString(msgContent);
		dest.writeString(msgContent1);
		dest.writeString(msgHeaderUrl);

	}
}
