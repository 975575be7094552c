/*
 * Plays a recorded audio file from a path on top of Android's MediaPlayer: play sets the data
 * source, attaches an error listener and prepares asynchronously, and the prepared callback starts
 * playback, while pausePlayer and stopPlayer act on the same player afterwards. Each method first
 * asks PatchProxy and returns early when it reports isSupported. stopPlayer releases the player,
 * so the instance cannot play again afterwards.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;

/**
 * description: 录音播放器
 */
public class RecordPlayer extends MediaPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = RecordPlayer.class.getSimpleName();
    /**
     * Context used only to show the error toast, held for the player's whole life.
     */
    private Context mContext;
    public RecordPlayer(Context context) {
        super();
        mContext = context;
    }

    /**
     * 播放指定的音频文件
     *
     * @param path 音频文件的路径
     */
    public void play(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 19761, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // A path that does not exist is skipped silently; setDataSource is only legal on an idle
        // player, so a second play without reset throws, and the exception is caught and logged
        // below.
        try {
            File file = new File(path);
            if (file.exists()) {
                setDataSource(path);
                setOnErrorListener();
                prepareAsync();
                setOnPreparedListener();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }


    private void setOnPreparedListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19762, new Class[0], void.class).isSupported) {
            return;
        }
        setOnPreparedListener(new OnPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 19766,
                        new Class[]{MediaPlayer.class}, void.class).isSupported) {
                    return;
                }
                // Playback begins only here, once asynchronous preparation has finished.
                RecordPlayer.this.start();
            }
        });
    }

    /**
     * 暂停播放音频文件
     */
    public void pausePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19763, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // The isPlaying guard makes the call do nothing while stopped or already paused; an
            // IllegalStateException from a released player is caught and logged.
            if (isPlaying()) {
                pause();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * 停止播放音频文件
     */
    public void stopPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19764, new Class[0], void.class).isSupported) {
            return;
        }
        // stop throws IllegalStateException when the player was never prepared; catching it lets
        // reset and release still run so native resources are freed.
        try {
            stop();
        } catch (IllegalStateException e) {
            SuningLog.e(TAG, e);
        }
        reset();
        release();
    }

    public void setOnErrorListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19765, new Class[0], void.class).isSupported) {
            return;
        }
        super.setOnErrorListener(new OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)},
                        this, changeQuickRedirect, false, 19767,
                        new Class[]{MediaPlayer.class, int.class, int.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Shows the raw what code, such as "播放器错误   1" for MEDIA_ERROR_UNKNOWN; returning
                // false makes MediaPlayer go on to call its completion listener.
                Toast.makeText(mContext, String.format("播放器错误   %s", what), Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }
}
