package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector;
import com.mivaro.mobile.faceid.R;

/**
 * The spoken prompts of the face check (res/raw): one sound at a time; playNext queues the action's
 * prompt after the one that is playing.
 */
public class SoundPlayer {
    private final Context context;
    private MediaPlayer player;
    private int nextRes;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public int getSoundRes(Detector.DetectionType type) {
        switch (type) {
            case BLINK:
                return R.raw.meglive_eye_blink;
            case MOUTH:
                return R.raw.meglive_mouth_open;
            case POS_PITCH:
                return R.raw.meglive_pitch_down;
            case POS_YAW:
                return R.raw.meglive_yaw;
            default:
                return 0;
        }
    }

    public void play(int rawRes) {
        reset();
        if (rawRes == 0) {
            return;
        }
        player = MediaPlayer.create(context, rawRes);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int next = nextRes;
                nextRes = 0;
                if (next != 0) {
                    play(next);
                }
            }
        });
        player.start();
    }

    /** Plays the action's prompt once the current sound has ended. */
    public void playNext(Detector.DetectionType type) {
        nextRes = getSoundRes(type);
    }

    public void stop() {
        nextRes = 0;
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /** Stops the sound and frees its player. */
    public void reset() {
        if (player != null) {
            player.setOnCompletionListener(null);
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
        reset();
    }
}
