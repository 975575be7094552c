/*
 * Stateless helpers for the face and ID-card flow: toast messages, a persisted device identifier,
 * JPEG encoding, quality-check prompts and loading the ID-card model resource.
 */
package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.faceid.R;
import com.mivaro.mobile.faceid.View.FaceIdToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class FaceUtils {
    public static void showMessage(Activity activity, String msg) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return;
        // Toasts need a Looper on the calling thread; prepare is guarded because calling it twice
        // on one thread throws.
        if (Looper.myLooper() == null)
            Looper.prepare();
        // Hides any visible text first so only the newest message is shown.
        if (FaceIdToast.getInstance().hasText()) {
            FaceIdToast.getInstance().hideView();
        }
        FaceIdToast.show4(msg);
    }

    public static void hideMessage() {
        FaceIdToast.getInstance().hideView();
    }

    /**
     * Cached under "key_uuid": a null lookup means no ID is stored yet. The fallback order is
     * phone number, then MAC address, then IMEI, then a random UUID. A value is skipped when it is
     * null or only whitespace. The chosen value is saved, so later calls return the same ID
     * without querying the device again.
     */
    public static String getDeviceId(Context context) {
        String deviceID = null;
        SharedPrefsHelper h = new SharedPrefsHelper(context);

        deviceID = h.getString("key_uuid");
        if (deviceID == null) {
            deviceID = getPhoneNumber(context);
            if (deviceID == null || deviceID.trim().length() == 0) {
                deviceID = getMacAddress(context);
                if (deviceID == null || deviceID.trim().length() == 0) {
                    deviceID = getImei(context);
                    if (deviceID == null || deviceID.trim().length() == 0) {
                        // Base64.DEFAULT wraps lines, so the stored ID ends with a newline
                        // character.
                        deviceID = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT);
                    }
                }
            }
            h.putString("key_uuid", deviceID);
        }

        return deviceID;
    }

    public static String getPhoneNumber(Context context) {
        TelephonyManager mTelephonyMgr;
        String phoneNumber = "";
        // Any exception, such as a missing permission, is swallowed and "" is returned.
        // getLine1Number itself may return null.
        try {
            mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = mTelephonyMgr.getLine1Number();
        } catch (Exception e) {
        }

        return phoneNumber;
    }

    public static String getImei(Context context) {
        String imei = "";
        TelephonyManager tm = null;

        try {
            tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Failures yield "". A null from getDeviceId passes through to the caller.
            imei = tm.getDeviceId(); // Requires READ_PHONE_STATE
        } catch (Exception e) {
        }

        return imei;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiMgr;
        String mac = "";
        try {
            wifiMgr = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);// Requires ACCESS_WIFI_STATE
            WifiInfo wifiInfo;
            wifiInfo = wifiMgr.getConnectionInfo();

            // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            mac = wifiInfo.getMacAddress();

            if (mac != null && mac.length() > 0) {
                mac = mac.replace(":", "");
            }

        } catch (Exception e) {
            // Covers a null WifiManager or WifiInfo as well as other exceptions.
            mac = "";
        }
        return mac;
    }

    /**
     * Null-tolerant close; an IOException on close is dropped.
     */
    public static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static byte[] bitmapToJpeg(Bitmap bitmap) {
        byte[] data = null;

        // Returns null for a null or recycled bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 80. Closing a ByteArrayOutputStream has no effect, so toByteArray
            // afterwards still returns the bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            FaceUtils.closeQuietly(baos);
            data = baos.toByteArray();
        }

        return data;
    }


    /**
     * Maps an ID-card quality failure to a user prompt. Every listed case except WRONGSIDE yields
     * "", and unlisted types return null. A null failType throws NullPointerException in the enum
     * switch.
     */
    public static String getQualityFailedMessage(IDCardQualityResult.IDCardFailedType failType, IDCardAttr.IDCardSide idCardSide) {
        String failMessage = null;
        switch (failType) {
            case QUALITY_FAILED_TYPE_NOIDCARD:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_BLUR:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_OUTSIDETHEROI:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_SIZETOOLARGE:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_SIZETOOSMALL:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_TILT:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_SHADOW:
                failMessage = "";
                break;
            case QUALITY_FAILED_TYPE_WRONGSIDE:
                // The required side picks the prompt: BACK asks the user to turn to the
                // national-emblem side, and any other side asks for the portrait side.
                failMessage = (idCardSide == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK ? "请翻到国徽面" : "请翻到人像面");
                break;
        }
        return failMessage;
    }

    /**
     * Reads the raw model resource in 1024-byte chunks into memory. On an IOException, whatever
     * was read so far is returned, possibly an empty array. A missing resource throws an unchecked
     * Resources.NotFoundException, which is not caught here.
     */
    public static byte[] loadIdCardModel(Context context) {
        byte[] bytes;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(R.raw.idcardmodel);
            while ((len = is.read(buffer)) != -1) {
                byteStream.write(buffer, 0, len);
            }
            byteStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the finally block, so the partial data is returned even when reading failed.
        bytes = byteStream.toByteArray();
        return bytes;
    }

}
