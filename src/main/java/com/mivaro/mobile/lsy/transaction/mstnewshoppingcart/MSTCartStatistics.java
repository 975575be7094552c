/*
 * Each value is the lowercase snake_case of the name after CLICK_, inlined into callers as a
 * constant.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart;

/**
 * 配送安装预约页（lsypos00019）的点击埋点：确认、选日期、选时间段与返回
 */
public final class MSTCartStatistics {
    public static final String CLICK_INSTALL_CONFIRM = "install_confirm";
    public static final String CLICK_INSTALL_DATE = "install_date";
    public static final String CLICK_INSTALL_TIME = "install_time";
    public static final String CLICK_INSTALL_BACK = "install_back";

    /**
     * Never instantiated.
     */
    private MSTCartStatistics() {
    }
}
