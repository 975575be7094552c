package com.mivaro.oneplayer.utils.stream.state;

import com.mivaro.oneplayer.utils.callback.streaming.RequestCallback;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * The main video's state (the engine's state codes) as the streaming engine is told of it over its
 * stream's address; the engine's answer is logged with the state it was told.
 */
public class StreamState implements RequestCallback {
    public static final int PLAYING = 4;
    public static final int PAUSED = 5;
    public static final int STOPPED = 6;
    public static final int BUFFERING = 8;

    private final int state;

    public StreamState(int state) {
        this.state = state;
    }

    @Override
    public void onResponse(int code, String data) {
        LogUtils.info("ppStreaming: stream state " + state + " told, answer " + code + ": " + data);
    }
}
