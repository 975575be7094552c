package com.mivaro.oneplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.control.control.ControlConfig;

/**
 * The main video's engine, the same device stand-in as {@link DefaultPlayer} (the platform's
 * MediaPlayer on a SurfaceView) with the calls the own control makes of it: prepare an address
 * (at a position) and start it later, stop keeping the last frame or not, fill or fit the view.
 * The platform's info events reach the listener as the engine's codes: the first frame drawn as
 * 603 then 403, buffering as the stall codes 401 and 402. Definition, preview and on-demand
 * flags mean nothing to the platform player, nor does the control's config.
 */
public class MediaPlayerImpl extends DefaultPlayer {
    public static final int INFO_STALL_START = 401;
    public static final int INFO_STALL_END = 402;
    public static final int INFO_RENDER_START = 403;
    public static final int INFO_FIRST_KEY_FRAME = 603;

    public MediaPlayerImpl(Context context, String tag, ControlConfig config) {
        super(context, tag);
    }

    public void prepare(String url, int definition, boolean preview, boolean vod) {
        open(url, 0, false);
    }

    public void prepare(String url, int startPosition, int definition, boolean preview, boolean vod) {
        open(url, startPosition, false);
    }

    /** Runs the prepared video (or runs it once it is prepared). */
    public void start() {
        resume();
    }

    /**
     * Stops the video. A SurfaceView keeps no frame once its player stops, so the last frame is
     * kept or not alike.
     */
    public void stop(boolean keepLastFrame) {
        stop();
    }

    public void setScaleFill() {
        setScaleMode(Constant.ScaleMode.FILL);
    }

    public void setScaleFit() {
        setScaleMode(Constant.ScaleMode.FIT);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                super.onInfo(mp, INFO_FIRST_KEY_FRAME, extra);
                return super.onInfo(mp, INFO_RENDER_START, extra);
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                return super.onInfo(mp, INFO_STALL_START, extra);
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                return super.onInfo(mp, INFO_STALL_END, extra);
            default:
                return super.onInfo(mp, what, extra);
        }
    }
}
