package com.mivaro.mobile.lsy.order.request;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The file part of the photo uploads: a file's bytes in Base64.
 */
final class UploadFiles {

    private UploadFiles() {
    }

    /** The file's bytes in Base64, or "" when it can't be read. */
    static String readBase64(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
