/*
 * Holds shared web view constants; KEY_UC_WEBKIT is the switch key that WebViewFloatActivity reads
 * to choose the UCCore "swv" param.
 */
package com.mivaro.mobile.ucwv.ui;

/**
 * webviewConfig
 */
public class WebviewConfig {
    public static final String OPTION_PROVIDED_KEYS = "YOUR_UC_PROVIDED_KEYS";
    public static final int PAGE_ORDER_LIST = 270001;
    public static final int PAGE_HOME = 100001;
    public static final int PAGE_GOODS_DETAIL = 252013;  //商品详情页标识
    public static final String KEY_UC_WEBKIT = "CIFUSeUCWeb9";
}
