package com.mivaro.mobile.yunxin.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * The logged-in user as the chat knows him. Filled from the user map of YXUserService ("user_id",
 * "user_name" and the other keys below) or, with isLocal set, from the local user table.
 */
public class YXUserInfo implements Serializable {
    public String custNum;
    public String userName;
    public String logonId;
    public String nickName;
    public String yxNickName;
    public String mobileNum;
    public String custLevelNum;
    public String headImageUrl;
    public String gender;
    public String partName;
    public boolean payMember;
    /**
     * Read from the local user table rather than from the user service.
     */
    public boolean isLocal;

    public void copyFromMapUserInfo(Map<String, String> map) {
        if (map == null) {
            return;
        }
        custNum = map.get("user_id");
        userName = map.get("user_name");
        logonId = map.get("logon_id");
        nickName = map.get("nick_name");
        yxNickName = map.get("yx_nick_name");
        mobileNum = map.get("mobile_num");
        custLevelNum = map.get("cust_level_num");
        headImageUrl = map.get("head_image_url");
        gender = map.get("gender");
        partName = map.get("part_name");
        payMember = "1".equals(map.get("pay_member"));
        isLocal = false;
    }

    /**
     * A user the chat can sign in with: one with a customer number.
     */
    public boolean isEffective() {
        return !TextUtils.isEmpty(custNum);
    }

    @Override
    public String toString() {
        return "YXUserInfo{custNum=" + custNum + ", userName=" + userName + ", nickName=" + nickName
                + ", isLocal=" + isLocal + "}";
    }
}
