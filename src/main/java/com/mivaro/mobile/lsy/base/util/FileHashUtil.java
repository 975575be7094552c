/*
 * Streams a file through an MD5 digest in 8 KB chunks and writes the 16-byte result as 32
 * lower-case hex characters. A missing or unreadable file, or any other failure, becomes an empty
 * string rather than an exception.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 描述：文件的 MD5（小写十六进制），用来核对下载的安装包与服务端给的签名
 */
public final class FileHashUtil {

    private FileHashUtil() {
    }

    /** The file's MD5 in lower-case hex; "" when the file can't be read. */
    public static String getFileHash(Context context, File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                // Closing in finally releases the file handle even when a read fails; the outer
                // catch then still returns "".
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops negative bytes from being sign-extended, so byte -1
                // prints as "ff" and not "ffffffff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
