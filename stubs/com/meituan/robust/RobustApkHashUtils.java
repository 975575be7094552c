// Stand-in for the Robust hot-patch runtime: the hash that ties patches to one build of the app,
// read from the app's assets (robust.apkhash); empty when the build has none.
package com.meituan.robust;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class RobustApkHashUtils {
    private RobustApkHashUtils() {
    }

    public static String readRobustApkHash(Context context) {
        try (InputStream in = context.getAssets().open("robust.apkhash")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            return "";
        }
    }
}
