package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the epa kits.
 */
public class FileUtil {

    /** The whole of an asset as UTF-8 text; null when it can't be read. */
    public static String readAssetsfile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }
}
