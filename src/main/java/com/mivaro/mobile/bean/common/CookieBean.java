package com.mivaro.mobile.bean.common;

import java.io.Serializable;

/**
 * The login cookies and member data written (encrypted) for the maker's other apps on the
 * device.
 */
public class CookieBean implements Serializable {

    private final String idrmeCookie;
    private final String tradeMACookie;
    private final String rolloutLdcCookie;
    private final String id;
    private final String newMember;
    private final String mobileNo;

    public CookieBean(String idrmeCookie, String tradeMACookie, String rolloutLdcCookie, String id, String newMember,
                      String mobileNo) {
        this.idrmeCookie = idrmeCookie;
        this.tradeMACookie = tradeMACookie;
        this.rolloutLdcCookie = rolloutLdcCookie;
        this.id = id;
        this.newMember = newMember;
        this.mobileNo = mobileNo;
    }
}
