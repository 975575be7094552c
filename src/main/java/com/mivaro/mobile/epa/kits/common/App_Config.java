package com.mivaro.mobile.epa.kits.common;

/**
 * The screen's density and width in pixels, read by EpaKitsApplication.setmContext.
 */
public class App_Config {
    public static float APP_MOBILE_DENSITY = 1f;
    public static int APP_MOBILE_WIDTH;
}
