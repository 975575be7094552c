package com.mivaro.oneplayer.ad.common.vast.model;

/**
 * Why an ad did not play, as the code reported to the ad server (VAST error codes where VAST
 * has one: 100 unreadable answer, 301 wrapper answer failed, 303 no ad, 400 play failed).
 */
public enum AdErrorEnum {
    UNDEFINED(900),
    PARSE_VAST_FAIL(100),
    REQ_THIRD_VAST_FAIL(301),
    EMPTY_AD(303),
    PLAY_FAIL(400),
    REQ_VAST_FAIL(1001),
    REQ_POLICY_FAIL(1002),
    VAST_REQ_IGNORE(1003),
    IMAGE_NOT_DOWNLOAD(1004),
    SKIP_AD(1005),
    OTHER_USER_CLOSE(1006),
    SWITCH_CARRIER(1007),
    AD_SINGLE_BLOCK(1008),
    AD_TOTAL_BLOCK(1009),
    AD_BLOCK_SKIP_ALL(1010),
    MID_AD_PRE_COUNT_DOWN_BLOCK(1011);

    private final int code;

    AdErrorEnum(int code) {
        this.code = code;
    }

    public int val() {
        return code;
    }
}
