/*
 * Gathers three cookie values and user fields into a CookieBean and writes it to the hidden file
 * .ksjdjda.do in the app's external files directory; clearCookies removes that file. Each cookie
 * is taken from the live SuningCaller cookie first, and from SuningSP preferences when that is
 * empty. The live ids_r_me value is also passed through PBECoder. Writing follows a fixed
 * pipeline: Java serialization, AES encryption with the shared AesCipher, a swap of the first and
 * last bytes, then Base64. Both public methods do nothing in the com.mivaro.mobile.msd package,
 * and I/O failures are swallowed.
 */
package com.mivaro.mobile.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.bean.common.CookieBean;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.service.ebuy.utils.PBECoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 用户信息Cookie加密后写入外部存储的文件缓存
 */
public class CookieStore2 {
    /**
     * 写cookiebean文件
     */
    public static void saveCookies(Context context, String id, String newMember, String mobileNo) {
        // In the com.mivaro.mobile.msd package this returns before any cookie is read.
        if ("com.mivaro.mobile.msd".equals(context.getPackageName())) {
            return;
        }
        String idrmecookie = "";
        String tradMAcookie = "";
        String rolloutLdccookie = "";


        String idrmeSdk = SuningCaller.getInstance().getCookieValue("ids_r_me");
        if (!TextUtils.isEmpty(idrmeSdk)) {
            try {
                // The live ids_r_me value is prefixed with the same fixed string passed as the
                // first argument and sent through PBECoder.encode. An exception there ends the
                // save with nothing written.
                idrmecookie = PBECoder.encode("PBE_PASSWORD_PLACEHOLDER", "PBE_PASSWORD_PLACEHOLDER" + idrmeSdk);
            } catch (Exception e) {
                return;
            }
        } else {
            // The stored fallback is used as it is, with no PBECoder step.
            idrmecookie = SuningSP.getInstance().getPreferencesVal("idrmeNewCookie", "");
        }
        if (!TextUtils.isEmpty(SuningCaller.getInstance().getCookieValue("tradeMA"))) {
            // getCookieValue is called again to fetch the value just tested.
            tradMAcookie = SuningCaller.getInstance().getCookieValue("tradeMA");
        } else {
            tradMAcookie = SuningSP.getInstance().getPreferencesVal("tradeMACookie", "");
        }
        if (!TextUtils.isEmpty(SuningCaller.getInstance().getCookieValue("rolloutLdc"))) {
            rolloutLdccookie = SuningCaller.getInstance().getCookieValue("rolloutLdc");
        } else {
            // rolloutLdc may still be empty here; the write does not require it.
            rolloutLdccookie = SuningSP.getInstance().getPreferencesVal("rolloutLdcCookie", "");
        }
        // A file is written only when the ids_r_me cookie, the tradeMA cookie and id are all
        // non-empty; newMember and mobileNo may be null.
        if (!TextUtils.isEmpty(idrmecookie) && !TextUtils.isEmpty(tradMAcookie) && !TextUtils.isEmpty(id)) {
            CookieBean bean = new CookieBean(idrmecookie, tradMAcookie, rolloutLdccookie, id, newMember, mobileNo);
            writeCookieFile(context, bean);
        }
    }

    private static void writeCookieFile(Context context, Serializable info) {
        FileOutputStream fos = null;
        try {
            // Writes only when external storage is MEDIA_MOUNTED; otherwise nothing happens.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // getExternalFilesDir("") is the root of the app's external files area. If it
                // returns null, the catch below absorbs the resulting NullPointerException.
                String cookiepath = context.getExternalFilesDir("").getAbsolutePath();
                File out = new File(cookiepath, ".ksjdjda.do");

                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }
                // An existing file is deleted and recreated. If the delete fails, the
                // FileOutputStream below still truncates the file before writing.
                if (!out.exists()) {
                    out.createNewFile();
                } else if (out.delete()) {
                    out.createNewFile();
                }
                String content = serializeEncrypted(info);
                // When encryption fails, the newly created file stays empty.
                if (!TextUtils.isEmpty(content)) {
                    fos = new FileOutputStream(out);
                    fos.write(content.getBytes("utf-8"));
                    fos.close();
                }
            }
        } catch (Exception e) {
            // close on the success path is inside the try, so after a failed write the stream is
            // closed here instead.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * 序列化后AES加密，首尾字节互换，再Base64编码；失败时返回null
     */
    private static String serializeEncrypted(Serializable info) {
        String content = null;
        try {
            // getInstance stores Build.SERIAL in AesCipher's static key and returns the cipher
            // built at class load. A null from serializeObject, or any cipher error, falls into
            // the catch and yields null.
            byte[] encrypted = AesCipher.getInstance(Build.SERIAL).encrypt(serializeObject(info));
            swapFirstLast(encrypted);
            // Base64.DEFAULT wraps its output into lines.
            content = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * Java-serializes o into a byte array. Any IOException, such as a field that is not
     * serializable, returns null; the streams are closed on a best-effort basis.
     */
    public static byte[] serializeObject(Object o) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(o);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return byteArray;
        } catch (IOException e) {
            return null;
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Swaps in place: [1,2,3] becomes [3,2,1]. Null, empty and one-byte arrays are left alone.
     */
    private static void swapFirstLast(byte[] bytes) {
        byte b = 0;
        if (null != bytes && bytes.length > 1) {
            b = bytes[0];
            bytes[0] = bytes[bytes.length - 1];
            bytes[bytes.length - 1] = b;

        }
    }


    /**
     * Same package check as saveCookies.
     */
    public static void clearCookies(Context context) {
        if ("com.mivaro.mobile.msd".equals(context.getPackageName())) {
            return;
        }
        FileOutputStream fos = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                String cookiePath = context.getExternalFilesDir("").getAbsolutePath();
                File out = new File(cookiePath, ".ksjdjda.do");


                // 删除失败时清空文件内容
                if (out.getParentFile().exists() && out.exists()) {
                    // If the delete fails, the file is opened and truncated, leaving it zero bytes
                    // long.
                    if (!out.delete()) {
                        fos = new FileOutputStream(out);
                        String content = "";
                        fos.write(content.getBytes("utf-8"));
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                }
            }
        }
    }
}
