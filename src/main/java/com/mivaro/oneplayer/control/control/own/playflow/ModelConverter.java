/*
 * Copies values from the ad-side data objects into the control layer's model types, with one
 * static method per pair. Each method returns null for null input and otherwise builds a new model
 * whose fields are copied one to one. The only value not taken from the source object is the int
 * argument.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.click.AdClickInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.commonutils.control.model.AdInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayerConfig;
import com.mivaro.oneplayer.commonutils.control.model.StreamInfo;

/**
 * 操作类描述：转换model
 */
public class ModelConverter {
    /**
     * The format argument is stored as the bitrate, while the model's own format comes from the
     * click info.
     */
    public static StreamInfo convertAdModel(AdClickInfo clickInfo, int format) {
        if (clickInfo == null) {
            return null;
        }
        StreamInfo model = new StreamInfo();
        model.setBitrate(format);
        model.setUrl(clickInfo.getUrl());
        model.setFormat(clickInfo.getFormat());
        model.setActive(clickInfo.getActive());
        return model;
    }

    /**
     * Here the format argument becomes the model's format, and every other field is copied
     * unchanged from the countdown data.
     */
    public static AdInfo convertCountDownModel(AdCountDownData data, int format) {
        if (data == null) {
            return null;
        }
        AdInfo model = new AdInfo();
        model.setFormat(format);
        model.setCountDownTime(data.getCountDownTime());
        model.setTotalTime(data.getTotalTime());
        model.setLeftTime(data.getLeftTime());
        model.setShowCountDown(data.getShowCountDown());
        model.setSkippable(data.getSkippable());
        model.setAdId(data.getAdId());
        model.setSkipTime(data.getSkipTime());
        model.setShowSkip(data.getShowSkip());
        model.setShowMute(data.getShowMute());
        model.setShowDetail(data.getShowDetail());
        model.setVip(data.getVip());
        return model;
    }

    /**
     * Each listed field is copied straight across with no defaults or checks. Any PlayerConfig
     * field not set here keeps the value a new PlayerConfig starts with.
     */
    public static PlayerConfig convertAdDataModel(AdViewInfo viewInfo) {
        if (viewInfo == null) {
            return null;
        }
        PlayerConfig model = new PlayerConfig();
        model.setAutoPlay(viewInfo.getAutoPlay());
        model.setStartPosition(viewInfo.getStartPosition());
        model.setMuted(viewInfo.getMuted());
        model.setBufferSize(viewInfo.getBufferSize());
        model.setHardwareDecode(viewInfo.getHardwareDecode());
        model.setMaxRetry(viewInfo.getMaxRetry());
        model.setRetryCount(viewInfo.getRetryCount());
        model.setVolume(viewInfo.getVolume());
        model.setUserAgent(viewInfo.getUserAgent());
        model.setDebug(viewInfo.getDebug());
        model.setTimeout(viewInfo.getTimeout());
        model.setFullScreen(viewInfo.getFullScreen());
        return model;
    }
}
