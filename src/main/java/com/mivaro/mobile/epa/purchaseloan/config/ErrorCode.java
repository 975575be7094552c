/*
 * Holds numeric error codes built as offsets from a base of 10000 and exposes them through getters
 * on the single INSTANCE. The readable codes are notify 10009, result 10017, SMS 10200, face 10201
 * and OCR 10202.
 */
package com.mivaro.mobile.epa.purchaseloan.config;

/**
 * 插件内部错误码定义.
 *
 */

public final class ErrorCode {

    /**
     * Every code below is built from this value, so it must stay declared above them, because
     * static fields are initialized in textual order; changing it shifts every code by the same
     * amount.
     */
    private static int BASE_CODE = 10000;

    private static final int CODE_CAMERA_BASE = BASE_CODE +1;
    private static final int CODE_ALBUM_BASE = BASE_CODE + 2;
    private static final int CODE_CAPTURE_BASE = BASE_CODE + 3;

    private static final int CODE_CROP_BASE = BASE_CODE +4;
    private static final int CODE_UPLOAD_BASE = BASE_CODE +5;
    private static final int CODE_RETRY_BASE = BASE_CODE +6;
    private static final int CODE_CANCEL_BASE = BASE_CODE +7;

    private static int notifyCode = BASE_CODE +9;

    private static final int CODE_LOGIN_BASE = BASE_CODE +10;

    private static final int CODE_SMS_BASE = BASE_CODE +11;
    private static final int CODE_FACE_BASE = BASE_CODE +12;
    private static final int CODE_OCR_BASE = BASE_CODE +13;
    private static final int CODE_BANK_BASE = BASE_CODE +14;
    private static final int CODE_PAY_BASE = BASE_CODE +15;

    private static final int CODE_QUERY_BASE = BASE_CODE +16;
    private static final int CODE_QUERY_ALIAS = BASE_CODE +16;

    private static int resultCode = BASE_CODE + 17;


    private static final int CODE_AUTH_BASE = BASE_CODE + 100;
    private static final int CODE_AUTH_ALT = BASE_CODE + 101;

    private static int smsCode = BASE_CODE + 200;
    private static int faceCode = BASE_CODE + 201;
    private static int ocrCode = BASE_CODE + 202;

    public static final ErrorCode INSTANCE;

    private ErrorCode() {}

    private static final int CODE_END = BASE_CODE + 301 ;


    public final int getNotifyCode() {
        return notifyCode;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final int getSmsCode() {
        return smsCode;
    }

    public final int getFaceCode() {
        return faceCode;
    }

    public final int getOcrCode() {
        return ocrCode;
    }

    static {
        // This static block comes after every field, so INSTANCE is created only once all codes
        // hold their values.
        INSTANCE = new ErrorCode();
    }
}
