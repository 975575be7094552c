/*
 * Extends MediaPlayer to play a file given by its path. play sets the source, installs an error
 * listener that shows a toast, prepares in the background and starts playback once preparation
 * completes. pausePlayer and stopPlayer wrap the platform calls, and stopPlayer ends with release.
 * Exceptions from these steps are logged through SuningLog rather than thrown, except from reset
 * and release. Each method first lets PatchProxy handle the call when it accepts
 * changeQuickRedirect.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;

public class RecordPlayer extends MediaPlayer {
    private static final String TAG = RecordPlayer.class.getSimpleName();
    /**
     * Read only by the error listener, as the context for its toast.
     */
    private Context mContext;

    public RecordPlayer(Context context) {
        this.mContext = context;
    }

    public void play(String path) {
        if(PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 32948, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{path}, this, changeQuickRedirect, false, 32948, new Class[]{String.class}, Void.TYPE);
        } else {
            try {
                File file = new File(path);
                // A missing file is skipped silently: no source is set, no toast is shown and
                // nothing is logged.
                if(file.exists()) {
                    // setDataSource works only on a player in its idle state, so a second play on
                    // the same instance without reset throws and is only logged.
                    this.setDataSource(path);
                    this.setOnErrorListener();
                    // Preparation runs in the background; playback begins in the prepared listener
                    // set on the next line, not here.
                    this.prepareAsync();
                    this.setOnPreparedListener();
                }
            } catch (Exception ex) {
                SuningLog.e(TAG, ex);
            }

        }
    }

    /**
     * Installs the listener that starts playback; start is called on the outer RecordPlayer, which
     * is the same player passed in as mp.
     */
    private void setOnPreparedListener() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 32949, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 32949, new Class[0], Void.TYPE);
        } else {
            this.setOnPreparedListener(new OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    if(PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 32953, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{mp}, this, changeQuickRedirect, false, 32953, new Class[]{MediaPlayer.class}, Void.TYPE);
                    } else {
                        RecordPlayer.this.start();
                    }
                }
            });
        }
    }

    public void pausePlayer() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 32950, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 32950, new Class[0], Void.TYPE);
        } else {
            try {
                // pause is called only while playing, so in any other state this method does
                // nothing.
                if(this.isPlaying()) {
                    this.pause();
                }
            } catch (Exception ex) {
                SuningLog.e(TAG, ex);
            }

        }
    }

    public void stopPlayer() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 32951, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 32951, new Class[0], Void.TYPE);
        } else {
            // Stop, reset, then release. A stop before the player is prepared only logs, and
            // after release a later play call only logs an exception.
            try {
                this.stop();
            } catch (IllegalStateException e) {
                SuningLog.e(TAG, e);
            }
            this.reset();
            this.release();
        }
    }

    /**
     * Public no-argument overload that installs a fixed listener and replaces any listener set
     * earlier through the MediaPlayer method.
     */
    public void setOnErrorListener() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 32952, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 32952, new Class[0], Void.TYPE);
        } else {
            super.setOnErrorListener(new OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if(PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 32954, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                        return ((Boolean)PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 32954, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
                    } else {
                        // Only the what code is shown; extra is not.
                        Toast.makeText(RecordPlayer.this.mContext, String.format("播放器错误   %s", new Object[]{Integer.valueOf(what)}), Toast.LENGTH_SHORT).show();
                        // Returning false tells MediaPlayer the error was not handled, so its
                        // completion listener, if one is set, is called next.
                        return false;
                    }
                }
            });
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
