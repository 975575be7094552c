package com.mivaro.mobile.lsy.sales.common.constant;

/**
 * Click names of the attention list's tabs and its search for the statistics (StatisticsHelper).
 */
public final class PSCConstant {

    private PSCConstant() {
    }

    public static final String LSY0047_BUENA0123_NAME = "LSY0047_BUENA0123";
    public static final String LSY0047_BUNB0126_NAME = "LSY0047_BUNB0126";
    public static final String LSY0047_BUNC0127_NAME = "LSY0047_BUNC0127";
    public static final String LSY0047_LSYBUF0149_NAME = "LSY0047_LSYBUF0149";
}
