/*
 * Collects what is sent when a payment signature is requested: order numbers, chosen pay type
 * codes, user, pay way, notify address and client details. Every field is set through plain
 * setters with no validation.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HsrPaySignReq implements Serializable {
    public static transient ChangeQuickRedirect changeQuickRedirect;
    /**
     * A list, so one request can carry several order numbers, unlike PaymentEnterpriseWithhold,
     * which keeps them in a single String.
     */
    private List<String> b2bOrderNos;
    /**
     * Each PayTypeReq pairs a cardToken with a payTypeCode, the same two values PayType holds.
     */
    private List<PayTypeReq> payTypeCodes;
    private String logonUserName;
    private String payWay;
    private String notifyUrl;
    private String appType;
    private String device;
    private String version;
    private String egoAppToken;

    public List<String> getB2bOrderNos() {
        return b2bOrderNos;
    }

    public void setB2bOrderNos(List<String> b2bOrderNos) {
        this.b2bOrderNos = b2bOrderNos;
    }

    public List<PayTypeReq> getPayTypeCodes() {
        return payTypeCodes;
    }

    /**
     * Stores the given list reference, so changes the caller makes to that list afterwards appear
     * in this request.
     */
    public void setPayTypeCodes(List<PayTypeReq> payTypeCodes) {
        this.payTypeCodes = payTypeCodes;
    }

    public String getLogonUserName() {
        return logonUserName;
    }

    public void setLogonUserName(String logonUserName) {
        this.logonUserName = logonUserName;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getEgoAppToken() {
        return egoAppToken;
    }

    public void setEgoAppToken(String egoAppToken) {
        this.egoAppToken = egoAppToken;
    }
}
