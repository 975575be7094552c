/*
 * Sends the player's remaining buffer time to the SDK for the current stream while non-ad content
 * plays, and reports 0 once the same position and buffer time keep repeating. The three static
 * fields hold the previous sample and a repeat counter shared by every caller, so reset clears
 * them between playbacks.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import com.zalnera.sdk.MediaSDK;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 操作类描述：缓存上报
 */
public class BufferReporter {
    private static int lastProgress = 0;
    private static int lastBufferTime = 0;
    private static int repeatCount = 0;

    /**
     * Returns without doing anything when there is no player, when it is not playing, or when an
     * ad is playing. Example: if five calls in a row see the same position and buffer time,
     * repeatCount reaches 4 on the fifth call and 0 is sent instead of bufferTime.
     */
    public static void reportBuffering2(ControlContext config, int bufferTime) {
        if (null == config.getMediaPlayer() || !config.getMediaPlayer().isPlaying()) {
            return;
        }

        LogUtils.debug("control reportBuffering() 剩余缓冲时间：" + bufferTime);
        int progress = config.getMediaPlayer().getCurrentPosition();
        boolean isAd = config.isAdPlaying();
        if (!isAd) {
            try {
                //累积重复无效信息
                if (lastBufferTime == bufferTime && lastProgress == progress) {
                    repeatCount++;
                } else {
                    repeatCount = 0;
                }

                // Only a stream id that parses to a positive number is reported, but the stored
                // sample below is updated either way.
                long id = ValueUtils.parseLong(config.getPlayInfo().getStreamId());
                LogUtils.debug("control setPlayerBufferTime id = " + id);
                if (id > 0) {
                    if (repeatCount > 3) {
                        setPlayerBufferTime(config.getPlayInfo().getStreamId(), 0);
                        LogUtils.info("control ~~~block here~~~");
                    } else {
                        setPlayerBufferTime(config.getPlayInfo().getStreamId(), bufferTime);
                    }
                }
                LogUtils.debug("~~~bufferTime->" + bufferTime);
                // Saving the sample after the report is what lets the next call detect a repeat.
                lastProgress = progress;
                lastBufferTime = bufferTime;
            } catch (Throwable e) {
                LogUtils.info("error in video view" + e);
            }
        }
    }

    private static void setPlayerBufferTime(String id, int time) {
        MediaSDK.setPlayerBufferTime(id, time);
    }

    public static void reset() {
        lastBufferTime = 0;
        lastProgress = 0;
        repeatCount = 0;
    }
}
