/*
 * Decides whether the new playback path is used. A non-numeric cid or sid forces it on; otherwise
 * VideoConfig's index can force it on or off, and the device setting decides every other case.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.config.VideoConfig;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.DeviceUtils2;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 操作类描述：是否使用新版播放的检查器
 */
public class NewPlayChecker {

    /**
     * Examples: cid "ab1" returns true at once; cid "123" with an empty sid and config index 2
     * returns false; a null config or an index other than 1 or 2 falls through to DeviceUtils2. A
     * null or empty id never forces the new path.
     */
    public static boolean isUseNewPlay(Context context, VideoConfig config,
                                       String cid, String sid) {
        boolean newPlay = true;
        if (!TextUtils.isEmpty(cid) && !cid.matches("^[0-9]+$")) {
            LogUtils.info("isUseNewPlay: true, cid is not a number");
            return true;
        } else if (!TextUtils.isEmpty(sid) && !sid.matches("^[0-9]+$")) {
            LogUtils.info("isUseNewPlay: true, sid is not a number");
            return true;
        } else {
            // finished records that the config index made the choice, so the device setting is
            // read only when it did not.
            boolean finished = false;
            if (config != null) {
                switch (config.getIndex()) {
                    case 1:
                        newPlay = true;
                        finished = true;
                        LogUtils.info("isUseNewPlay: " + newPlay + ", it was set to be true in PlayerConfig");
                        break;
                    case 2:
                        newPlay = false;
                        finished = true;
                        LogUtils.info("isUseNewPlay: " + newPlay + ", it was set to be false in PlayerConfig");
                        break;
                }
            }
            if (!finished) {
                newPlay = DeviceUtils2.isUseNewPlay(context);
                LogUtils.info("isUseNewPlay: " + newPlay + ", from SettingConfig");
            }
        }
        return newPlay;
    }
}
