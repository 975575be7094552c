/*
 * Static helpers that turn a ContactEntity or a gender label into values the UI shows: a display
 * name picked by priority, a numeric sex code, and a label for how the contact was added. A null
 * entity gives an empty string, and the methods share no state beyond the log tag.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ContactEntity;

public class ContactUtils {

    private static final String TAG = "ContactUtils";

    /**
     * @描述: [获取显示在app上的名称，使这个方法在任何需要显示昵称的地方保持同样的逻辑]
     * @param item
     * @return String
     */
    public static String getDisplayName(ContactEntity item) {
        // Logging runs before the null check, so a null entity is logged too.
        SuningLog.i(TAG, "entity=" + item);
        if (item == null){
            return "";
        }
        //首先判断备注优先级最高
        if (!TextUtils.isEmpty(item.getRemarksName())) {
            return item.getRemarksName();
        } else if ("1".equals(item.getIsAutoNick())) {
            //自动昵称的情况
            if(item.getIsAddedMe() == 1 && !TextUtils.isEmpty(item.getVerificationInfo())) {
                //若是加我为好友且带有验证信息，显示昵称
                return item.getNickName();
            }
            // Reached only when the contact did not add me with verification info. Source type 4,
            // or being in the phone, returns the phone name even if it is empty. Example: empty
            // remarks, isAutoNick "1", fromType 4 gives the phone name.
            if (item.getFromType() == 4 || item.getIsInPhone() == 1) {
                return item.getPhoneName();
            } else if (!TextUtils.isEmpty(item.getNickName())) {
                return item.getNickName();
            }
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            return item.getNickName();
        }
        // Reached when the remarks and nickname are both empty and the phone-name case did not
        // apply.
        return "";
    }

    /**
     * 根据性别获取 格式化显示性别
     */
    public static int getSexFromGender(String genderText) {
        // Null or empty text, "未知", and any unlisted label all give -1.
        if (TextUtils.isEmpty(genderText)) {
            return -1;
        }
        if (genderText.equals("未知")) {
            return -1;
        } else if (genderText.equals("保密")) {
            return 0;
        } else if (genderText.equals("男")) {
            return 1;
        } else if (genderText.equals("女")) {
            return 2;
        } else {
            return -1;
        }
    }

    public static String getContactAddFrom(ContactEntity item) {
        if(item == null) {
            return "";
        }
        // Types 0 and 3 share one label, and any type outside 0 to 7 gives an empty string.
        if (1 == item.getFromType()) {
            return "群聊";
        } else if (0 == item.getFromType()) {
            return "账号搜索";
        } else if (2 == item.getFromType()) {
            return "扫一扫";
        } else if (3 == item.getFromType()) {
            return "账号搜索";
        } else if (6 == item.getFromType()) {
            return "朋友验证消息";
        } else if (4 == item.getFromType()) {
            return "手机联系人";
        } else if (5 == item.getFromType()) {
            return "好友推荐";
        } else if (7 == item.getFromType()) {
            return "易购好友";
        } else {
            return "";
        }
    }
}
