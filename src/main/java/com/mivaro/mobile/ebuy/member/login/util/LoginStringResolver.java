package com.mivaro.mobile.ebuy.member.login.util;

import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;

/**
 * Texts for places without a page (the net tasks): read from the application's resources.
 */
public final class LoginStringResolver {

    private LoginStringResolver() {
    }

    public static String getString(int resId) {
        return AppServiceLocator.getInstance().getContext().getString(resId);
    }
}
