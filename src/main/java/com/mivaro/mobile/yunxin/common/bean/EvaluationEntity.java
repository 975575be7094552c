/*
 * Holds one evaluation of a chat: the store code, the chat id, the chosen opinion option, the
 * unsatisfied items and a free-text description, all kept as plain strings behind getters and
 * setters. The option constants give the string codes an opinion can take, and toString renders
 * every field for logging.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EvaluationEntity {

    /**
     * Robust's PatchProxy reads this hook on each instrumented method, and a patched result is
     * used only when the proxy reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //回答内容
    public static String OPTION_VALUE_VERY_MANYI = "5";
    public static String OPTION_VALUE_MANYI = "1";
    public static String OPTION_VALUE_YIBAN = "4";
    public static String OPTION_VALUE_FMANYI = "2";
    public static String OPTION_VALUE_VERY_FMANYI = "3";

    /**
     * Unlike the other fields, msgId has no initial value, so it stays null until a constructor or
     * setter assigns it, and toString then prints "null".
     */
    private String msgId;
    //店铺编码.
    private String companyId = "";
    //对话Id
    private String chatId = "";
    //服务态度
    private String opinion = "";
    //不满项
    private String unsatisfy = "";
    //具体描述
    private String desp = "";

    public EvaluationEntity() {

    }

    /**
     * unsatisfy and desp are not set here and keep their empty-string defaults until their setters
     * are called.
     */
    public EvaluationEntity(String msgId, String companyId, String chatId, String opinion) {
        this.msgId = msgId;
        this.companyId = companyId;
        this.chatId = chatId;
        this.opinion = opinion;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getUnsatisfy() {
        return unsatisfy;
    }

    public void setUnsatisfy(String unsatisfy) {
        this.unsatisfy = unsatisfy;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        // If a patch handles toString, its string is returned and the built-in format below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39731, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every field is printed in declaration order, so an object built with the no-argument
        // constructor shows msgId=null and empty values for the rest.
        return "EvaluationEntity [msgId=" + msgId
                + ", companyId=" + companyId
                + ", chatId=" + chatId
                + ", opinion=" + opinion
                + ", unsatisfy=" + unsatisfy
                + ", desp=" + desp + "]";
    }
}
