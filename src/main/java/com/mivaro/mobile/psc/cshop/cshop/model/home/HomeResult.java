/*
 * Top-level home-page response: a result code and message, shop status, shop type and show type,
 * an index link and share link, a WeChat share setting, a supplier code, plus a nested HomeBody
 * and HomeLeaveMap. body starts as a new HomeBody while leaveMap starts null, so callers can read
 * body without a null check but not leaveMap. toString offers the call to PatchProxy first, and
 * otherwise prints every field, rendering body and leaveMap through their own toString methods.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class HomeResult implements Serializable {

    /**
     * Fixed at 1, so serialized responses stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Static and therefore not serialized; passed to PatchProxy.proxy on each toString call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultMsg;
    /**
     * Kept as a string; nothing here interprets it or ties it to resultMsg.
     */
    private String result;
    private String shopStatus;
    private String wapIndexUrl;
    private String shopType;
    private String showType;
    /**
     * Created eagerly, so getBody returns a non-null value unless setBody(null) has been called.
     */
    private HomeBody body = new HomeBody();
    //手机上分享出去的地址
    private String wapShareUrl;
    /**
     * A string rather than a boolean; nothing here reads or checks its value.
     */
    private String shareToWeChat;
    private String mdmSupplierCode;
    //到家弹窗数据
    private HomeLeaveMap leaveMap;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getWapIndexUrl() {
        return wapIndexUrl;
    }

    public void setWapIndexUrl(String wapIndexUrl) {
        this.wapIndexUrl = wapIndexUrl;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public HomeBody getBody() {
        return body;
    }

    public void setBody(HomeBody body) {
        this.body = body;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getWapShareUrl() {
        return wapShareUrl;
    }

    public void setWapShareUrl(String wapShareUrl) {
        this.wapShareUrl = wapShareUrl;
    }

    public String getShareToWeChat() {
        return shareToWeChat;
    }

    public String getMdmSupplierCode() {
        return mdmSupplierCode;
    }

    public void setShareToWeChat(String shareToWeChat) {
        this.shareToWeChat = shareToWeChat;
    }

    public void setMdmSupplierCode(String mdmSupplierCode) {
        this.mdmSupplierCode = mdmSupplierCode;
    }

    /**
     * Static accessor for the constant above; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public HomeLeaveMap getLeaveMap() {
        return leaveMap;
    }

    public void setLeaveMap(HomeLeaveMap leaveMap) {
        this.leaveMap = leaveMap;
    }

    @Override
    public String toString() {
        // A supported proxy result replaces the dump below; otherwise body and leaveMap print
        // through their own toString, or as null when unset.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33399, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "HomeResult{" +
                "resultMsg='" + resultMsg + '\'' +
                ", result='" + result + '\'' +
                ", shopStatus='" + shopStatus + '\'' +
                ", wapIndexUrl='" + wapIndexUrl + '\'' +
                ", shopType='" + shopType + '\'' +
                ", showType='" + showType + '\'' +
                ", body=" + body +
                ", wapShareUrl='" + wapShareUrl + '\'' +
                ", shareToWeChat='" + shareToWeChat + '\'' +
                ", mdmSupplierCode='" + mdmSupplierCode + '\'' +
                ", leaveMap=" + leaveMap +
                '}';
    }
}
