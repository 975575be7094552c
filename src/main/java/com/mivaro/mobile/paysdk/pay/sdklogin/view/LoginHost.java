package com.mivaro.mobile.paysdk.pay.sdklogin.view;

/** The page that holds the sign-in tabs: a tab page asks it to show the password tab. */
public interface LoginHost {
    void switchToPasswordTab();
}
