/*
 * Holds one feedback report. Static constants name the request fields, and the instance fields
 * carry the values as strings that default to empty. getFeedbackDetail fills them from the
 * caller's input, the last played video id kept in BipHelper, and the device UUID.
 */
package com.zalnera.feedback;

import android.content.Context;

import com.zalnera.sdk.BipHelper;
import com.zalnera.videoplayer.utils.UtilMethod;

public class FeedbackDetail {

    public static final String backUrl = "http://www.streaming.example";
    public static String PFKW = "pfkw";
    public static String ERROR = "error";
    public static String MESSAGE = "message";
    public static String PLAYER = "player";
    public static String ACCOUNT = "account";
    public static String USERNAME = "username";
    public static String VIP = "vip";
    public static String DISKID = "diskid";
    public static String BACKURL = "backUrl";
    public static String CHANNEL = "channel";
    public static String ERRORCODE = "errorcode";
    public static String IDENTIFYCODE = "identifycode";
    public static String EXTRA1 = "extra1";
    public static String EXTRA2 = "extra2";

    public static String PHONE = "phone";
    /**
     * FEEDBACKID, PFKW and ANNEX are the body parameter names used by
     * FeedBackManager.uploadAttachment.
     */
    public static String FEEDBACKID = "id";
    public static String ANNEX = "annex";

    public static final String PFKW_REPORT = "inform_aphone";

    /**
     * pfkw and errorcode are set by the factory, while identifycode, extra1 and extra2 keep their
     * empty defaults.
     */
    public String pfkw = "";
    /**
     * This default is replaced by whatever setError receives, including null.
     */
    private String error = "android.sports";
    private String message = "";
    private String player = "";
    private String account = "";
    private String username = "";
    private String vip = "";
    private String diskid = "";
    public String errorcode = "";
    public String identifycode = "";
    public String extra1 = "";
    public String extra2 = "";

    public static FeedbackDetail getFeedbackDetail(Context context, String pfkw,
                                                   String error, String message,
                                                   String account, String username, boolean vip) {
        FeedbackDetail feedbackDetail = new FeedbackDetail();
        feedbackDetail.pfkw = pfkw;
        // Reports built by this factory always carry errorcode "0".
        feedbackDetail.errorcode = "0";
        feedbackDetail.setError(error);
        feedbackDetail.setMessage(message);

        // player表明播放过什么视频，以便给技术提供一定查问题的信息
        feedbackDetail.setPlayer(BipHelper.last_vvid);
        feedbackDetail.setAccount(account);
        feedbackDetail.setUsername(username);
        feedbackDetail.setVip(vip);
        // diskid identifies the device through UtilMethod.getUUID.
        feedbackDetail.setDiskid(UtilMethod.getUUID(context));

        return feedbackDetail;
    }

    public String getAccount() {
        return account;
    }

    public String getDiskid() {
        return diskid;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getPlayer() {
        return player;
    }

    public String getUsername() {
        return username;
    }

    public String getVip() {
        return vip;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDiskid(String diskid) {
        this.diskid = diskid;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Stores the flag as text, true as "true" and false as "false", so getVip returns one of those
     * two strings after this call and an empty string before it.
     */
    public void setVip(Boolean vip) {
        if (vip)
            this.vip = "true";
        else
            this.vip = "false";
    }

}
