/*
 * Describes the parameters of a description query: a terminal value that defaults to "1" and a
 * description code list held as one String. The SimpleParamsTask annotation attaches a request
 * prefix, a method value, per-environment endpoints and the full name of the result class. That
 * result class is named by a string rather than a class literal, so moving or renaming
 * QueryPageMsgResult means updating the value here by hand.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cydl.annotation.SimpleParamsTask;

@SimpleParamsTask(prefix = "QueryPageMsg", reqMethod = 0,
        prdUrl = "https://shop.example/common/getDescriptions.tk",
        sitUrl = "https://shop-sit.example/common/getDescriptions.tk",
        xzPreUrl = "https://shop-pre-b.example/common/getDescriptions.tk",
        xgPreUrl = "https://shop-pre-a.example/common/getDescriptions.tk",
        resultFullName = "com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgResult")
public class QueryPageMsgParams extends BaseParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * terminal : 1
     * descriptionCodeList :
     */
    @SerializedName("terminal")
    private String terminal = "1";
    /**
     * Typed as a single String despite its name; it stays null until set.
     */
    @SerializedName("descriptionCodeList")
    private String descriptionCodeList;

    public String getTerminal() {
        return terminal;
    }

    /**
     * Setters return this, so a request can be built in one chained expression, such as new
     * QueryPageMsgParams().setDescriptionCodeList(codes).
     */
    public QueryPageMsgParams setTerminal(String terminal) {
        this.terminal = terminal;
        return this;
    }

    public String getDescriptionCodeList() {
        return descriptionCodeList;
    }

    public QueryPageMsgParams setDescriptionCodeList(String descriptionCodeList) {
        this.descriptionCodeList = descriptionCodeList;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,11828,new Class[0],String.class);
        return result.isSupported ? (String) result.result : "QueryPageMsgParams{"+"terminal='"+terminal+'\''+", descriptionCodeList="+descriptionCodeList+'}';
    }
}
