/*
 * Models one contact entry: ids, group, names with their pinyin forms, phone data, relationship
 * and verification state, labels and display flags, moved between Android components through
 * Parcelable. Most string fields start as empty strings, appCode is read from YunXinConfig at
 * construction, and sex starts at -1. writeToParcel and the Parcel constructor walk the fields in
 * one shared order, and CREATOR uses that constructor to rebuild instances. equals, hashCode and
 * compareTo look at contactId alone, so two entries for the same contact collapse in sets and sort
 * together. The overrides other than hashCode, describeContents and newArray first ask the patch
 * proxy and return its result when the call is supported.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

public class ContactEntity implements Parcelable, Comparable<ContactEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain int id; it is parceled first and printed in toString, but it plays no part in equals
     * or hashCode.
     */
    private int id;
    /**
     * 登录云信用户的userId
     */
    private String userId = "";
    /**
     * 好友的云信userId
     */
    private String contactId = "";
    /**
     * 群组ID
     */
    private String groupId = "";
    /**
     * 组昵称
     */
    private String groupName = "";
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 联系人昵称
     */
    private String nickName = "";
    /**
     * 是否是自动昵称 “1”: 是  “0”:否
     */
    private String isAutoNick = "";
    /**
     * 联系人昵称汉字转的拼音
     */
    private String pinyinName = "";
    /**
     * 好友备注昵称
     */
    private String remarksName = "";
    /**
     * 好友备注昵称汉字转的拼音
     */
    private String remarksPinYinName = "";
    /**
     * 联系人头像地址
     */
    private String portraitUrl = "";

    /***
     * 渠道号
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();

    /***
     * 关系 0：未知  1：加过我  2:我加过  3：互加
     */
    private int relationShip = 0;
    /***
     * 是否加了我1:是     0:否
     */
    private int isAddedMe = 0;

    /***
     * 是否在手机通讯录里 1:是     0:否
     */
    private int isInPhone = 0;

    /***
     * 手机通讯录的昵称
     */
    private String phoneName = "";

    /***
     * 手机通讯录昵称汉字转的拼音
     */
    private String phoneNamePinYinName = "";

    /***
     * 验证信息
     */
    private String verificationInfo = "";
    /***
     * 上次更新时间
     */
    private long lastUpdateTime;

    /**
     * 标签
     */
    private String label = "";
    /**
     * fromType 来源类型
     * 1人名 2群名 3会员卡号  4手机号 5邮箱
     */
    private int fromType = 0;
    /**
     * contactType 群名片类型
     * 0用户 1群组(微信) 2群组其他
     */
    private int contactType;

    /**
     * contactName 群名片群名称 (微信无)
     */
    private String contactName;

    /**
     * contactFrom 来源 微信类型
     */
    private String contactFrom;

    /**
     * 性别  1：男   2：女   0：未知
     */
    private int sex = -1;
    //云信号
    private String ebuyNumber = "";
    //个性签名
    private String signature = "";
    //手机号码 多手机号码使用"|"分隔
    private String phoneNumber = "";
    //带国际区域码搜索拼接手机号 单个号码 “+86”+phone  多个手机号码使用"|"分隔
    private String phoneSearchNumber = "";

    //好友加密id(用于本地备份定位，服务器不下发,不需要解密)
    private String enContactId = "";

    //加好友验证状态 1:正常状态（未处理 未删除） 2：已验证 3：已删除
    private int addMeReadState = 1;

    //通讯录添加状态 0：未添加  1：已添加 -1: 全部状态
    private int contactStatus = 0;

    /**
     * Not written to the parcel, so a copy rebuilt through CREATOR comes back with false here, and
     * the same holds for isGroupChecked below.
     */
    private boolean isSelected = false;
    private boolean isGroupChecked = false;
    /**
     * 是否免打扰
     */
    private int isMute;

    /**
     * Runs only the field initializers, so appCode is read from YunXinConfig here and every other
     * value keeps its declared default.
     */
    public ContactEntity() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * Changing contactId changes the results of equals, hashCode and compareTo, so an entry must
     * not be changed this way while it sits in a HashSet, is a HashMap key or is in a sorted
     * collection.
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getEnContactId() {
        return enContactId;
    }

    public void setEnContactId(String enContactId) {
        this.enContactId = enContactId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsAutoNick() {
        return isAutoNick;
    }

    public void setIsAutoNick(String isAutoNick) {
        this.isAutoNick = isAutoNick;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public String getRemarksPinYinName() {
        return remarksPinYinName;
    }

    public void setRemarksPinYinName(String remarksPinYinName) {
        this.remarksPinYinName = remarksPinYinName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isGroupChecked() {
        return isGroupChecked;
    }

    public void setIsGroupChecked(boolean isGroupChecked) {
        this.isGroupChecked = isGroupChecked;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    public int getIsAddedMe() {
        return isAddedMe;
    }

    /**
     * The setter is named setIsAddMe while the getter is getIsAddedMe; both address the isAddedMe
     * field.
     */
    public void setIsAddMe(int isAddedMe) {
        this.isAddedMe = isAddedMe;
    }

    public int getIsInPhone() {
        return isInPhone;
    }

    public void setIsInPhone(int isInPhone) {
        this.isInPhone = isInPhone;
    }

    public String getVerificationInfo() {
        return verificationInfo;
    }

    public void setVerificationInfo(String verificationInfo) {
        this.verificationInfo = verificationInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLabel() {
        return label;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getEbuyNumber() {
        return ebuyNumber;
    }

    public void setEbuyNumber(String ebuyNumber) {
        this.ebuyNumber = ebuyNumber;
    }

    public int getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getAddMeReadState() {
        return addMeReadState;
    }

    public void setAddMeReadState(int addMeReadState) {
        this.addMeReadState = addMeReadState;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNamePinYinName() {
        return phoneNamePinYinName;
    }

    public void setPhoneNamePinYinName(String phoneNamePinYinName) {
        this.phoneNamePinYinName = phoneNamePinYinName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneSearchNumber() {
        return phoneSearchNumber;
    }

    public void setPhoneSearchNumber(String phoneSearchNumber) {
        this.phoneSearchNumber = phoneSearchNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactFrom() {
        return contactFrom;
    }

    public void setContactFrom(String contactFrom) {
        this.contactFrom = contactFrom;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch proxy takes over, nothing is written here and the parcel is left to the
        // patched code.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 39709, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order below must match the reads in ContactEntity(Parcel) one for one, type
        // included. A field added to only one side shifts every later value, so a string could be
        // read where an int was written.
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.contactId);
        dest.writeString(this.enContactId);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeLong(this.createTime);
        dest.writeString(this.nickName);
        dest.writeString(this.isAutoNick);
        dest.writeString(this.pinyinName);
        dest.writeString(this.remarksName);
        dest.writeString(this.remarksPinYinName);
        dest.writeString(this.portraitUrl);
        dest.writeString(this.appCode);
        dest.writeInt(this.relationShip);
        dest.writeInt(this.isAddedMe);
        dest.writeInt(this.isInPhone);
        dest.writeString(this.verificationInfo);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.label);
        dest.writeInt(this.fromType);
        dest.writeInt(this.contactType);
        dest.writeInt(this.sex);
        dest.writeString(ebuyNumber);
        dest.writeString(signature);
        dest.writeInt(isMute);
        dest.writeString(this.phoneName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.phoneSearchNumber);
        dest.writeString(this.phoneNamePinYinName);
        dest.writeInt(this.addMeReadState);
        dest.writeInt(this.contactStatus);
        dest.writeString(this.contactName);
        // contactFrom is the last value written; a new field goes after it here and after its
        // matching read in the Parcel constructor.
        dest.writeString(this.contactFrom);
    }

    /**
     * Field initializers run before this body, so YunXinConfig is still consulted and appCode is
     * then overwritten by the parceled value. A string that was written as null reads back as
     * null, not as the empty default.
     */
    public ContactEntity(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.contactId = in.readString();
        this.enContactId = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.createTime = in.readLong();
        this.nickName = in.readString();
        this.isAutoNick = in.readString();
        this.pinyinName = in.readString();
        this.remarksName = in.readString();
        this.remarksPinYinName = in.readString();
        this.portraitUrl = in.readString();
        this.appCode = in.readString();
        this.relationShip = in.readInt();
        this.isAddedMe = in.readInt();
        this.isInPhone = in.readInt();
        this.verificationInfo = in.readString();
        this.lastUpdateTime = in.readLong();
        this.label = in.readString();
        this.fromType = in.readInt();
        this.contactType = in.readInt();
        this.sex = in.readInt();
        this.ebuyNumber = in.readString();
        this.signature = in.readString();
        this.isMute = in.readInt();
        this.phoneName = in.readString();
        this.phoneNumber = in.readString();
        this.phoneSearchNumber = in.readString();
        this.phoneNamePinYinName = in.readString();
        this.addMeReadState = in.readInt();
        this.contactStatus = in.readInt();
        this.contactName = in.readString();
        this.contactFrom = in.readString();
    }

    @Override
    public String toString() {
        // String fields print quoted and numbers bare; contactName and contactFrom do not appear,
        // while isSelected and isGroupChecked do even though they are not parceled.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39710, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "ContactEntity{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", contactId='" + contactId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", createTime=" + createTime +
                ", nickName='" + nickName + '\'' +
                ", isAutoNick='" + isAutoNick + '\'' +
                ", pinyinName='" + pinyinName + '\'' +
                ", remarksName='" + remarksName + '\'' +
                ", remarksPinYinName='" + remarksPinYinName + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", appCode='" + appCode + '\'' +
                ", relationShip=" + relationShip +
                ", isAddedMe=" + isAddedMe +
                ", isInPhone=" + isInPhone +
                ", phoneName='" + phoneName + '\'' +
                ", phoneNamePinYinName='" + phoneNamePinYinName + '\'' +
                ", verificationInfo='" + verificationInfo + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", label='" + label + '\'' +
                ", fromType=" + fromType +
                ", contactType=" + contactType +
                ", sex=" + sex +
                ", ebuyNumber='" + ebuyNumber + '\'' +
                ", signature='" + signature + '\'' +
                ", isMute=" + isMute +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneSearchNumber='" + phoneSearchNumber + '\'' +
                ", enContactId='" + enContactId + '\'' +
                ", addMeReadState=" + addMeReadState +
                ", contactStatus=" + contactStatus +
                ", isSelected=" + isSelected +
                ", isGroupChecked=" + isGroupChecked +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39711, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Null is rejected first; the identity check then short-circuits the same instance.
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // The instanceof test also admits subclasses, so a subclass instance with the same
        // contactId compares equal too.
        if (o instanceof ContactEntity) {
            ContactEntity entity = (ContactEntity) o;
            // Only contactId is compared: two entries with contactId "u1" are equal even if their
            // names, userId or groupId differ, which matches hashCode below.
            if (entity.contactId.equals(this.contactId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes contactId alone so it agrees with equals; a null contactId hashes to 0, the same
        // value an empty string gives.
        return contactId == null ? 0 : contactId.hashCode();
    }

    /**
     * Rebuilds contacts from a parcel through the Parcel constructor; Android looks up this static
     * field by the name CREATOR.
     */
    public static final Creator<ContactEntity> CREATOR = new Creator<ContactEntity>() {
        // A separate patch hook for the anonymous creator, passed to the proxy in
        // createFromParcel.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ContactEntity createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 39713, new Class[]{Parcel.class}, ContactEntity.class);
            if (proxyResult.isSupported) {
                return (ContactEntity) proxyResult.result;
            }
            // Delegates to the Parcel constructor, which reads the fields back in writeToParcel's
            // order.
            return new ContactEntity(source);
        }

        @Override
        public ContactEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ContactEntity[size];
        }
    };

    /**
     * Orders by contactId only; two non-empty equal ids give 0, in line with equals.
     */
    @Override
    public int compareTo(ContactEntity o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 39712, new Class[]{ContactEntity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null argument is treated as equal rather than raising an error.
        if (o == null) {
            return 0;
        }
        // An empty or null contactId on this side sorts first, unless the other contactId is
        // also empty, in which case both compare as equal.
        if (TextUtils.isEmpty(contactId)) {
            return TextUtils.isEmpty(o.getContactId()) ? 0 : -1;
        }
        // Lexicographic String comparison by char values: "abc" against "abd" gives 'c' - 'd' =
        // -1, and "abc" against "" gives the length difference 3. A filled id therefore sorts
        // after an empty one, consistent with the empty-id check above.
        return contactId.compareTo(o.getContactId());
    }
}
