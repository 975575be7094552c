package com.mivaro.mobile.faceid.util;

import android.content.Context;

import com.mivaro.mobile.faceid.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The liveness check's session name (its start time) and the detector's model (res/raw). */
public class FaceIdUtil {

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(time));
    }

    /** The liveness model's bytes; empty when it can't be read, and the detector then doesn't start. */
    public static byte[] getModel(Context context) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.meglive_model);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to read
                }
            }
        }
        return bytes.toByteArray();
    }
}
