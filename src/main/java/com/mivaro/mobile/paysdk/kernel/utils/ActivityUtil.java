package com.mivaro.mobile.paysdk.kernel.utils;

/** The screen checks under the name the password-set page uses (ActivityUtils holds them). */
public class ActivityUtil extends ActivityUtils {
}
