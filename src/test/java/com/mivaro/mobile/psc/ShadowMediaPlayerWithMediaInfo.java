package com.mivaro.mobile.psc;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Robolectric's media player, given the media info that its ShadowMediaPlayer asks for before it plays a data source
 * (it throws on one it has none for): the app's raw sounds, which its screens open as file descriptors (the scanners'
 * beep, R.raw.beep), play for the default second. Listed in robolectric.properties' shadows, so the start, the sweep and
 * the tests all have it; a data source with info of its own (addMediaInfo) keeps it.
 */
@Implements(MediaPlayer.class)
public class ShadowMediaPlayerWithMediaInfo extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        giveMediaInfo(DataSource.toDataSource(fd, offset, length));
        super.setDataSource(fd, offset, length);
    }

    /** Gives the data source the default media info (a second long, prepared at once) unless it has its own. */
    static void giveMediaInfo(DataSource source) {
        if (getMediaInfo(source) == null) {
            addMediaInfo(source, new MediaInfo());
        }
    }
}
