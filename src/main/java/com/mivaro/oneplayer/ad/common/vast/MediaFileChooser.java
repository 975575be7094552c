/*
 * Picks the media file whose bitrate is closest to a target bitrate. It skips null entries and
 * types that AdBitmapLoader does not support. getPreferredBitrate supplies the stored quality
 * preference that feeds into that target.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

/**
 * {@link MediaFile} selector. Provide method to choose one media file from a list of
 * files.
 *
 */
public class MediaFileChooser {
    /**
     * 选择广告中加载的媒体文件。优先选择码率最接近目标码率的文件，相等时优先选择低码率的。
     */
    public static MediaFile chooseMediaFile(List<MediaFile> mediaFiles,
            Context context) {
        int resultDelta = Integer.MAX_VALUE;
        MediaFile result = null;
        if(mediaFiles != null && !mediaFiles.isEmpty()){
            AdStatus localInfo = null;
            // The target comes from AdStatus.getBitrate, which is given the context and the stored
            // player_quality value.
            int userBitrate = localInfo.getBitrate(context,
                    getPreferredBitrate(context));
            for (MediaFile mf : mediaFiles) {
                if(mf != null && AdBitmapLoader.isSupportedType(mf.getType())){
                    int delta = Math.abs(mf.getBitrate() - userBitrate);
                    if (delta < resultDelta) {
                        resultDelta = delta;
                        result = mf;
                    }else if(delta == resultDelta){
                        if(result == null || result.getBitrate() >= mf.getBitrate()){
                            result = mf;
                        }
                        resultDelta = delta;
                    }
                }
            }

            // Fallback to pick first data link.
            if (result == null) {
                // Returns the first entry even when it is null or of an unsupported type. Only a
                // null or empty list makes the method return null.
                result = mediaFiles.get(0);
            }

            if(result != null && AdBitmapLoader.isSupportedType(result.getType())){
                LogUtils.debug(String.format("adlog: choosing media file with %d bitrate.", result.getBitrate()));
            }
        }

        return result;
    }

    /**
     * Reads the int player_quality from a private preferences file and defaults to 1.
     */
    private static int getPreferredBitrate(Context ctx) {
        return ctx.getSharedPreferences("pptv", Context.MODE_PRIVATE)
                .getInt("player_quality", 1);
    }
}
