/*
 * Reads a whole asset file into memory and returns null on any failure, so callers must check for
 * null.
 */
package com.mivaro.mobile.ebuy.member.login.util;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.InputStream;

/**
 * Asset文件读取器
 */
public class AssetReader {

    /**
     * 读取Asset文件内容
     * 
     * @param activity 当前Activity
     * @param assetPath Asset路径
     * @return 文件字节内容，读取失败时为null
     */
    public static byte[] readAssetBytes(SuningBaseActivity activity, String assetPath) {
        byte[] buffer = null;
        try {
            InputStream fin = activity.getAssets().open(assetPath);
            // The buffer is sized from available() and filled by a single read, whose byte count
            // is only logged.
            int length = fin.available();
            buffer = new byte[length];
            final int lengthFgif = fin.read(buffer);
            SuningLog.i("get gif bytelength " + lengthFgif);
            fin.close();
        } catch (Exception e) {
            SuningLog.e("may", e);
            buffer = null;
        }
        return buffer;
    }

}
