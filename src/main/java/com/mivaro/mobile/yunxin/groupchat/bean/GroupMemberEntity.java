/*
 * Holds one group member's profile and moves it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the same thirteen strings and one byte
 * in the same order, which lets CREATOR rebuild a member with the same field values. setHumpPinYin
 * stores the pinyin spelling, defaulting to "#". getFirstPinYin derives an uppercase index letter
 * from that spelling on every call.
 */
package com.mivaro.mobile.yunxin.groupchat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * description: 人员组件
 */
public class GroupMemberEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String groupId;
    private String friendId;    //好友IM id
    public String groupMemberRole;
    public String groupMemberPortraitUrl;
    public String name;
    private String userName;
    private String firstPinYin;
    private String humpPinYin;

    private String currentUserId;//当前用户IM 好友id，用于发送消息
    private String appCode;
    private String memberState;
    private String isRobot;

    /**
     * Travels in the parcel as the final byte, written as 1 or 0.
     */
    private boolean atSelected;//@选中

    private String isMemberForbidden;

    public GroupMemberEntity() {

    }

    /**
     * Parcelable的实现类，静态常量CREATOR
     */
    public static final Creator<GroupMemberEntity> CREATOR = new Creator<GroupMemberEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GroupMemberEntity createFromParcel(Parcel in) {
            // A patched result replaces the normal construction entirely.
            PatchProxyResult result = PatchProxy
                    .proxy(new Object[]{in}, this, changeQuickRedirect, false, 41525,
                            new Class[]{Parcel.class}, GroupMemberEntity.class);
            if (result.isSupported) {
                return (GroupMemberEntity) result.result;
            }
            return new GroupMemberEntity(in);
        }

        @Override
        public GroupMemberEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new GroupMemberEntity[size];
        }
    };

    /**
     * 带参数的构造方法
     */
    public GroupMemberEntity(Parcel in) {
        // Reads must follow the exact write order in writeToParcel; adding, removing or reordering
        // a field on only one side shifts every later value into the wrong field.
        this.name = in.readString();
        this.groupMemberPortraitUrl = in.readString();
        this.groupMemberRole = in.readString();
        // humpPinYin is assigned directly here, so the "#" default from setHumpPinYin does not
        // apply to parceled values.
        this.humpPinYin = in.readString();
        this.firstPinYin = in.readString();
        this.friendId = in.readString();
        this.currentUserId = in.readString();
        this.groupId = in.readString();
        this.appCode = in.readString();
        this.isMemberForbidden = in.readString();
        this.memberState = in.readString();
        this.userName = in.readString();
        this.isRobot = in.readString();
        // Any nonzero byte reads as true.
        this.atSelected = in.readByte() != 0;
    }

    /**
     * 参数是一个Parcel,用它来存储与传输数据
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(
                new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 41522,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order mirrors the Parcel constructor, so the two must change together.
        dest.writeString(name);
        dest.writeString(groupMemberPortraitUrl);
        dest.writeString(groupMemberRole);
        dest.writeString(humpPinYin);
        dest.writeString(firstPinYin);
        dest.writeString(friendId);
        dest.writeString(currentUserId);
        dest.writeString(groupId);
        dest.writeString(appCode);
        dest.writeString(isMemberForbidden);
        dest.writeString(memberState);
        dest.writeString(userName);
        dest.writeString(isRobot);
        dest.writeByte((byte) (this.atSelected ? 1 : 0));
    }

    /**
     * 实现Parcelable必须实现的方法，内容描述器
     */
    @Override
    public int describeContents() {
        // The fields are only strings and a byte, so no special content flags are reported.
        return 0;
    }

    public boolean isAtSelected() {
        return atSelected;
    }

    public void setAtSelected(boolean atSelected) {
        this.atSelected = atSelected;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getIsMemberForbidden() {
        return isMemberForbidden;
    }

    public void setIsMemberForbidden(String isMemberForbidden) {
        this.isMemberForbidden = isMemberForbidden;
    }

    public String getMemberState() {
        return memberState;
    }

    public void setMemberState(String memberState) {
        this.memberState = memberState;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupMemberRole() {
        return groupMemberRole;
    }

    public void setGroupMemberRole(String groupMemberRole) {
        this.groupMemberRole = groupMemberRole;
    }

    public String getGroupMemberPortraitUrl() {
        return groupMemberPortraitUrl;
    }

    public void setGroupMemberPortraitUrl(String groupMemberPortraitUrl) {
        this.groupMemberPortraitUrl = groupMemberPortraitUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored spelling as it is; unlike getFirstPinYin, it applies no "#" default.
     */
    public String getHumpPinyin() {
        return this.humpPinYin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(String isRobot) {
        this.isRobot = isRobot;
    }

    /**********************************************拼音******************************************************/
    public void setHumpPinYin(String pinYin) {
        // The guard is inverted here: the assignment runs only when no patch handled the call.
        if (!PatchProxy
                .proxy(new Object[]{pinYin}, this, changeQuickRedirect, false, 41523,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
            // A null or empty spelling becomes "#"; for example, setHumpPinYin("") stores "#".
            this.humpPinYin = TextUtils.isEmpty(pinYin) ? "#" : pinYin;
        }
    }

    /**
     * Recomputes firstPinYin on every call and stores it, so a value from setFirstPinYin or from a
     * parcel is overwritten the next time this runs.
     */
    public String getFirstPinYin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 41524, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(humpPinYin)) {
            // Takes the first character in upper case; for example, "zhangsan" gives "Z".
            this.firstPinYin = humpPinYin.substring(0, 1).toUpperCase();
            // Anything outside A to Z falls back; for example, "1abc" gives "1", which fails [A-Z]
            // and becomes "#".
            if (!firstPinYin.matches("[A-Z]")) {
                // 如果不在A-Z中则默认为“#”
                firstPinYin = "#";
            }
        } else {
            // A null or empty humpPinYin also yields "#".
            this.firstPinYin = "#";
        }
        return this.firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

}
