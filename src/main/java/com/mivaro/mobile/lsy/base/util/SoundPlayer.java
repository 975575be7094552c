/*
 * A MediaPlayer that plays one local sound file. playFile sets the path as the data source,
 * installs an error listener that shows a short toast and starts async preparation. It then
 * installs a listener that starts playback once preparation completes. A path that does not exist
 * is skipped without any message.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;

public class SoundPlayer extends MediaPlayer {

    private static final String TAG = SoundPlayer.class.getSimpleName();
    private Context context;

    public SoundPlayer(Context context){
        this.context = context;
    }

    public void playFile(String soundFile) {
        try {
            File file = new File(soundFile);
            if (file.exists()) {
                // setDataSource is valid only in the idle state, so a second call on the same
                // instance throws. That exception is caught and logged here.
                setDataSource(soundFile);
                setupErrorListener();
                // Playback starts only from the prepared callback and never directly in this
                // method.
                prepareAsync();
                setupPreparedListener();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    private void setupPreparedListener() {
        setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                start();
            }
        });
    }

    public void setupErrorListener() {
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Toast.makeText(context, String.format("", what), Toast.LENGTH_SHORT).show();
                // Returning false makes MediaPlayer also call the completion listener, if one is
                // set.
                return false;
            }
        });
    }

}
