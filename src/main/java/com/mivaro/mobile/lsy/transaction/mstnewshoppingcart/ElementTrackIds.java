/*
 * Every page constant's value is the digit run after Ele in its name, and every opaque constant's
 * value is opaqueN_M built from the two numbers in its name. All are compile-time constants, so
 * callers hold copies of the literals and must be rebuilt after a value changes.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart;

/**
 * 购物车各页的点击埋点编号。页面元素（trackPageNEleM）以元素编号 M 上报；不属于页面元素表的支付方式点击
 * （trackOpaqueNEleM）以 "opaqueN_M" 上报。
 */
public final class ElementTrackIds {

    /**
     * Opaque group 8 joins 8 and the element index with an underscore; for example,
     * trackOpaque8Ele2 gives "opaque8_2".
     */
    public static final String trackOpaque8Ele1 = "opaque8_1";
    public static final String trackOpaque8Ele2 = "opaque8_2";
    public static final String trackOpaque8Ele3 = "opaque8_3";

    /**
     * Group 9 follows the same rule and differs from group 8 only in the number before the
     * underscore.
     */
    public static final String trackOpaque9Ele1 = "opaque9_1";
    public static final String trackOpaque9Ele2 = "opaque9_2";
    public static final String trackOpaque9Ele3 = "opaque9_3";

    /**
     * Page 15 ids report the six-digit string after Ele; for example, trackPage15Ele150101 reports
     * "150101".
     */
    public static final String trackPage15Ele150101 = "150101";
    public static final String trackPage15Ele150103 = "150103";
    public static final String trackPage15Ele150104 = "150104";
    public static final String trackPage15Ele150106 = "150106";
    public static final String trackPage15Ele150108 = "150108";
    public static final String trackPage15Ele150109 = "150109";
    public static final String trackPage15Ele150110 = "150110";
    public static final String trackPage15Ele150111 = "150111";
    public static final String trackPage15Ele150112 = "150112";
    public static final String trackPage15Ele150113 = "150113";
    public static final String trackPage15Ele150201 = "150201";
    public static final String trackPage15Ele150202 = "150202";
    public static final String trackPage15Ele150203 = "150203";
    public static final String trackPage15Ele150204 = "150204";
    public static final String trackPage15Ele150301 = "150301";
    public static final String trackPage15Ele150302 = "150302";
    public static final String trackPage15Ele150401 = "150401";
    public static final String trackPage15Ele150402 = "150402";
    public static final String trackPage15Ele150403 = "150403";
    /**
     * The name places this id with page 15, but its value "160108" begins with 16, like the page
     * 16 group below, and only the value string is what callers get.
     */
    public static final String trackPage15Ele160108 = "160108";

    /**
     * Page 16 values again equal the digits after Ele; the numbers are not contiguous, so check an
     * element number before adding a constant for it.
     */
    public static final String trackPage16Ele160101 = "160101";
    public static final String trackPage16Ele160102 = "160102";
    public static final String trackPage16Ele160104 = "160104";
    public static final String trackPage16Ele160105 = "160105";
    public static final String trackPage16Ele160106 = "160106";
    public static final String trackPage16Ele160111 = "160111";
    public static final String trackPage16Ele160112 = "160112";

    /**
     * The page 17 ids run from 170101 to 170107 with no gap.
     */
    public static final String trackPage17Ele170101 = "170101";
    public static final String trackPage17Ele170102 = "170102";
    public static final String trackPage17Ele170103 = "170103";
    public static final String trackPage17Ele170104 = "170104";
    public static final String trackPage17Ele170105 = "170105";
    public static final String trackPage17Ele170106 = "170106";
    public static final String trackPage17Ele170107 = "170107";

    public static final String trackPage20Ele200102 = "200102";
    public static final String trackPage20Ele200103 = "200103";
    public static final String trackPage20Ele200104 = "200104";
    public static final String trackPage20Ele200107 = "200107";
    public static final String trackPage20Ele200108 = "200108";
    public static final String trackPage20Ele200109 = "200109";

    /**
     * Page 21 has nine ids in the 2101 series and one in the 2102 series, each reported as its
     * six-digit string.
     */
    public static final String trackPage21Ele210101 = "210101";
    public static final String trackPage21Ele210102 = "210102";
    public static final String trackPage21Ele210103 = "210103";
    public static final String trackPage21Ele210104 = "210104";
    public static final String trackPage21Ele210105 = "210105";
    public static final String trackPage21Ele210106 = "210106";
    public static final String trackPage21Ele210107 = "210107";
    public static final String trackPage21Ele210108 = "210108";
    public static final String trackPage21Ele210109 = "210109";
    public static final String trackPage21Ele210201 = "210201";

    public static final String trackPage60Ele600101 = "600101";
    public static final String trackPage60Ele600102 = "600102";
    public static final String trackPage60Ele600103 = "600103";
    public static final String trackPage60Ele600104 = "600104";

    public static final String trackPage88Ele880101 = "880101";

    /**
     * The class only carries constants and is never instantiated.
     */
    private ElementTrackIds() {
    }
}
