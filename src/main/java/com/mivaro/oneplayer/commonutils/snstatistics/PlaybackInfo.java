package com.mivaro.oneplayer.commonutils.snstatistics;

/**
 * 模块播放过程统计数据
 */
public class PlaybackInfo extends com.mivaro.oneplayer.commonutils.snstatistics.model.PlaybackInfo {
    /** Offset of the play information's (boxplay's) clock, ms. */
    public long boxplayTimeOffset;
    /** Bytes the stream engine holds ahead of the play position. */
    private long bufferSize;

    public PlaybackInfo(){
        // A new instance starts in the same state that reset() restores.
        reset();
    }

    public String getBufferSize() {
        return String.valueOf(bufferSize);
    }

    @Override
    public void reset() {
        super.reset();
        bufferSize = 0;
    }
}
