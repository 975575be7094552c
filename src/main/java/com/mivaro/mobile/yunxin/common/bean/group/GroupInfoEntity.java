/*
 * Holds one group's profile as a mutable bean: identity, names, notice, flags, timestamps and
 * several version strings, read and written through plain getters and setters. Only setHumpPinYin
 * and toString consult the Robust PatchProxy before running their own code, and every other
 * accessor reads or writes its field directly. setHumpPinYin is also the only setter that changes
 * its input: it swaps an empty value for a fixed marker. toString lists most fields, with numbers
 * bare and strings in quotes.
 */
package com.mivaro.mobile.yunxin.common.bean.group;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GroupInfoEntity {
    /**
     * Robust hook read by PatchProxy.proxy; while no patch is set, isSupported is false and the
     * two proxied methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String currentUserId;
    private String groupId;
    private String groupNickName;
    private String groupPortraitUrl;
    private String groupMyNickName;
    private String groupNotice;
    private String groupNoticeState;
    /**
     * groupMute and groupIsTop are ints, which start at 0 until set, while flags such as dismiss,
     * isForbiddenTalk and quit are Strings that start as null and are compared with equals rather
     * than ==.
     */
    private int groupMute;
    private int groupIsTop;
    /**
     * The time fields are longs stored exactly as given; this class assumes no unit and converts
     * nothing.
     */
    private long groupCreateTime;
    private String groupSignal;
    private int groupLevel;
    private String groupLabel;
    private int groupState;
    private String groupAppcode;
    private long groupNoticeChangedTime;
    /**
     * The three version strings are stored side by side, and nothing in this class compares or
     * orders them.
     */
    private String groupMsgVersion;
    private String groupVersions;
    private String groupServerVersions;
    private long groupUpdateTime;
    private String groupInAddressBook;
    private int groupType;
    private String dismiss;
    private String isForbiddenTalk;
    private String quit;
    private String groupUserNum;
    private String groupWelcome;
    private String firstPinYin;
    /**
     * Stays null until setHumpPinYin runs; after an unpatched call it is never null or empty.
     */
    private String humpPinYin;
    private String groupIntro;
    private String groupMemberVersion;

    /**
     * Returns null when the setter was never called, because the "#" fallback is applied only on
     * write.
     */
    public String getHumpPinYin() {
        return humpPinYin;
    }

    /** Stores the given value, or "#" when it is empty. */
    public void setHumpPinYin(String humpPinYin) {
        // If a loaded patch claims this setter, the method returns at once and the fallback below
        // is skipped, so the field holds whatever the patch left there.
        if (PatchProxy.proxy(new Object[]{humpPinYin}, this, changeQuickRedirect, false, 39853, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so setHumpPinYin(null) and
        // setHumpPinYin("") both store "#". A single space is not empty and is stored as is.
        this.humpPinYin = TextUtils.isEmpty(humpPinYin) ? "#" : humpPinYin;
    }

    public String getGroupMemberVersion() {
        return groupMemberVersion;
    }

    public void setGroupMemberVersion(String groupMemberVersion) {
        this.groupMemberVersion = groupMemberVersion;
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

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public String getGroupPortraitUrl() {
        return groupPortraitUrl;
    }

    public void setGroupPortraitUrl(String groupPortraitUrl) {
        this.groupPortraitUrl = groupPortraitUrl;
    }

    public String getGroupMyNickName() {
        return groupMyNickName;
    }

    public void setGroupMyNickName(String groupMyNickName) {
        this.groupMyNickName = groupMyNickName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupIntro() {
        return groupIntro;
    }

    public void setGroupIntro(String groupIntro) {
        this.groupIntro = groupIntro;
    }

    public String getGroupNoticeState() {
        return groupNoticeState;
    }

    public void setGroupNoticeState(String groupNoticeState) {
        this.groupNoticeState = groupNoticeState;
    }

    public int getGroupMute() {
        return groupMute;
    }

    public void setGroupMute(int groupMute) {
        this.groupMute = groupMute;
    }

    public int getGroupIsTop() {
        return groupIsTop;
    }

    public void setGroupIsTop(int groupIsTop) {
        this.groupIsTop = groupIsTop;
    }

    public long getGroupCreateTime() {
        return groupCreateTime;
    }

    public void setGroupCreateTime(long groupCreateTime) {
        this.groupCreateTime = groupCreateTime;
    }

    public String getGroupSignal() {
        return groupSignal;
    }

    public void setGroupSignal(String groupSignal) {
        this.groupSignal = groupSignal;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public int getGroupState() {
        return groupState;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public String getGroupAppcode() {
        return groupAppcode;
    }

    public void setGroupAppcode(String groupAppcode) {
        this.groupAppcode = groupAppcode;
    }

    public long getGroupNoticeChangedTime() {
        return groupNoticeChangedTime;
    }

    public void setGroupNoticeChangedTime(long groupNoticeChangedTime) {
        this.groupNoticeChangedTime = groupNoticeChangedTime;
    }

    public String getGroupMsgVersion() {
        return groupMsgVersion;
    }

    public void setGroupMsgVersion(String groupMsgVersion) {
        this.groupMsgVersion = groupMsgVersion;
    }

    public String getGroupVersions() {
        return groupVersions;
    }

    public void setGroupVersions(String groupVersions) {
        this.groupVersions = groupVersions;
    }

    public String getGroupServerVersions() {
        return groupServerVersions;
    }

    public void setGroupServerVersions(String groupServerVersions) {
        this.groupServerVersions = groupServerVersions;
    }

    public long getGroupUpdateTime() {
        return groupUpdateTime;
    }

    public void setGroupUpdateTime(long groupUpdateTime) {
        this.groupUpdateTime = groupUpdateTime;
    }

    public String getGroupInAddressBook() {
        return groupInAddressBook;
    }

    public void setGroupInAddressBook(String groupInAddressBook) {
        this.groupInAddressBook = groupInAddressBook;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getDismiss() {
        return dismiss;
    }

    public void setDismiss(String dismiss) {
        this.dismiss = dismiss;
    }

    public String getIsForbiddenTalk() {
        return isForbiddenTalk;
    }

    public void setIsForbiddenTalk(String isForbiddenTalk) {
        this.isForbiddenTalk = isForbiddenTalk;
    }

    public String getQuit() {
        return quit;
    }

    public void setQuit(String quit) {
        this.quit = quit;
    }

    public String getGroupUserNum() {
        return groupUserNum;
    }

    public void setGroupUserNum(String groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    public String getGroupWelcome() {
        return groupWelcome;
    }

    public void setGroupWelcome(String groupWelcome) {
        this.groupWelcome = groupWelcome;
    }

    @Override
    public String toString() {
        // Same patch check as setHumpPinYin, but with no arguments and String.class as the return
        // type, so a patch can supply the whole string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39854, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: groupId "g1" and groupMute 1 print as groupId='g1' and groupMute=1, and unset
        // strings print as 'null'. firstPinYin, humpPinYin, groupIntro and groupMemberVersion are
        // not printed.
        return "GroupInfoEntity{" +
                "currentUserId='" + this.currentUserId + '\'' +
                ", groupId='" + this.groupId + '\'' +
                ", groupNickName='" + this.groupNickName + '\'' +
                ", groupPortraitUrl='" + this.groupPortraitUrl + '\'' +
                ", groupMyNickName='" + this.groupMyNickName + '\'' +
                ", groupNotice='" + this.groupNotice + '\'' +
                ", groupNoticeState='" + this.groupNoticeState + '\'' +
                ", groupMute=" + this.groupMute +
                ", groupIsTop=" + this.groupIsTop +
                ", groupCreateTime=" + this.groupCreateTime +
                ", groupSignal='" + this.groupSignal + '\'' +
                ", groupLevel=" + this.groupLevel +
                ", groupLabel='" + this.groupLabel + '\'' +
                ", groupState=" + this.groupState +
                ", groupAppcode='" + this.groupAppcode + '\'' +
                ", groupNoticeChangedTime=" + this.groupNoticeChangedTime +
                ", groupMsgVersion='" + this.groupMsgVersion + '\'' +
                ", groupVersions='" + this.groupVersions + '\'' +
                ", groupServerVersions='" + this.groupServerVersions + '\'' +
                ", groupUpdateTime=" + this.groupUpdateTime +
                ", groupInAddressBook='" + this.groupInAddressBook + '\'' +
                ", groupType=" + this.groupType +
                ", dismiss='" + this.dismiss + '\'' +
                ", isForbiddenTalk='" + this.isForbiddenTalk + '\'' +
                ", quit='" + this.quit + '\'' +
                ", groupUserNum='" + this.groupUserNum + '\'' +
                ", groupWelcome='" + this.groupWelcome + '\'' +
                '}';
    }
}
