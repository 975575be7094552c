/*
 * Wraps a native ID-card quality detector behind one native handle. init checks the license
 * expiry, builds a string from two stored preference values and creates the handle. detect passes
 * image frames to the native side with that handle, and release frees it.
 */
package com.megvii.idcardquality.impl;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

public class DetectorImpl {

    static {
        // Loaded when the class is first used; every native method below needs this library.
        System.loadLibrary("idcardquality_v1.0.4");
    }

    private long nativeHandle = 0;

    private native long nativeInit(Context c, byte[] credentialBuffer, String filePath);

    private native void nativeRelease(long handle);

    private static native String nativeGetVersion();

    private native String nativeDetect(long handle, byte[] buffer,
                                               int width, int height,
                                               int format, int rotation,
                                               int idCardTypePattern, int idCardSide);

    public final boolean init(Context context, byte[] licenseContent)
    {

        // Re-running init frees the earlier native instance before creating another.
        if (nativeHandle != 0) {
            nativeRelease(nativeHandle);
        }

        IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(context.getApplicationContext());

        long ret = licenseManager.getLicenseExpiry();
        // An expiry of 0 means no usable license, so init fails before any native work.
        if (ret == 0){
            return false;
        }
        SdkHelper helper = new SdkHelper(context.getApplicationContext());
        String brand = helper.getValue("b43a22cbb33740dd01054562f6cc6754");
        // getValue returns null for a missing key, so an absent value is joined in as the text
        // "null".
        brand =brand + ":"+ helper.getValue("59e7538e045bbccde3af096e7b6fda22");

        nativeHandle = nativeInit(context,licenseContent,brand);
        // A zero handle from native init signals failure; detect needs a nonzero handle.
        if (nativeHandle == 0) {
            return false;
        }

        return true;
    }

    public final void release() {

        nativeRelease(nativeHandle);
        // Zeroing the handle marks that no native instance exists, which init checks.
        nativeHandle = 0;
    }

    public static String getVersion()
    {
        return nativeGetVersion();
    }

    /**
     *
     * @param buffer 图片数据
     * @param width 宽度
     * @param height 高度
     * @param format 图片保存格式
     * @param rotation 角度
     * @param idCardTypePattern 识别模式
     * @param idCardSide 证件面
     */
    public final String detect(byte[] buffer, int width, int height, int format, int rotation,
                               int idCardTypePattern, int idCardSide) {

        return nativeDetect(nativeHandle, buffer, width, height, format, rotation, idCardTypePattern, idCardSide);
    }

}
