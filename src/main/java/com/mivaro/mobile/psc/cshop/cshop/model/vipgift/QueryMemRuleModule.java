/*
 * Describes one membership rule entry with seven string fields, all set and read through plain
 * accessors with no checks. toString joins them into one line, after a Robust patch gets the first
 * chance to supply it.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.vipgift;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class QueryMemRuleModule implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String levCode;
    private String vipName;
    private String levName;
    /**
     * The amount and the count are strings, so any arithmetic needs the caller to parse them, and
     * a null or non-numeric value passes through unchanged.
     */
    private String payAmnt;
    private String orderNum;
    /**
     * Stored as given; this class neither reads nor applies it.
     */
    private String logicalRelation;
    private String imgUrl;

    public String getLevCode() {
        return levCode;
    }

    public String getVipName() {
        return vipName;
    }

    public String getLevName() {
        return levName;
    }

    public String getPayAmnt() {
        return payAmnt;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getLogicalRelation() {
        return logicalRelation;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setLevCode(String levCode) {
        this.levCode = levCode;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setLevName(String levName) {
        this.levName = levName;
    }

    public void setPayAmnt(String payAmnt) {
        this.payAmnt = payAmnt;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setLogicalRelation(String logicalRelation) {
        this.logicalRelation = logicalRelation;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33430, new Class[]{}, String.class);
        // Every field is wrapped in single quotes, so a null prints as 'null' and cannot be told
        // apart from the text null.
        return result.isSupported ? (String) result.result : "QueryMemRuleModule{" +
                "levCode='" + levCode + '\'' +
                ", vipName='" + vipName + '\'' +
                ", levName='" + levName + '\'' +
                ", payAmnt='" + payAmnt + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", logicalRelation='" + logicalRelation + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
