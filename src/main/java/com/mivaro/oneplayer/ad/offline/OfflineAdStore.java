package com.mivaro.oneplayer.ad.offline;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.constant.AppConstants;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the VAST answer of a downloaded video's ads, one file a video under the download folder,
 * so that its ads can be shown when the video plays without a network.
 */
public class OfflineAdStore {
    static final String DIR = AppConstants.DOWNLOAD_DIR + "/offline_ad";

    /** Replaces what is kept for the video; a missing name or answer keeps nothing. */
    public boolean save(String fileName, String xml) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(xml)) {
            return false;
        }
        File dir = new File(DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtils.error("adlog offline: no folder " + DIR);
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, new File(fileName).getName() + ".xml"))) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtils.error("adlog offline: save " + fileName + " failed: " + e.getMessage());
            return false;
        }
    }
}
