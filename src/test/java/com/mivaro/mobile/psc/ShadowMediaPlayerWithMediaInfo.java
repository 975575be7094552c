package com.mivaro.mobile.psc;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

/**
 * Robolectric's media player, given the media info that its ShadowMediaPlayer asks for before it plays a data source
 * (it throws on one it has none for): the app's raw sounds, which its screens open as file descriptors (the scanners'
 * beep, R.raw.beep), play for the default second; an address on the network (a goods' video) is read, and an MP4 plays
 * for its movie header's duration, prepared at once (an address it can't read, or a file without that header, stays
 * unknown, so the player fails to open it as before). Listed in robolectric.properties' shadows, so the start, the sweep
 * and the tests all have it; a data source with info of its own (addMediaInfo) keeps it.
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

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        DataSource source = DataSource.toDataSource(path);
        if (getMediaInfo(source) == null && path.startsWith("http")) {
            int duration = movieDuration(path);
            if (duration >= 0) {
                addMediaInfo(source, new MediaInfo(duration, 0));
            }
        }
        super.setDataSource(path);
    }

    /** The duration (ms) in the MP4 movie header ("mvhd") of the file at the address, or -1. */
    private static int movieDuration(String address) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            URLConnection connection = new URL(address).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            return -1;
        }
        ByteBuffer file = ByteBuffer.wrap(bytes.toByteArray());
        for (int i = 0; i + 32 <= file.limit(); i++) {
            if (file.get(i) == 'm' && file.get(i + 1) == 'v' && file.get(i + 2) == 'h' && file.get(i + 3) == 'd') {
                boolean version1 = file.get(i + 4) == 1;
                long timescale = file.getInt(i + (version1 ? 24 : 16)) & 0xffffffffL;
                long duration = version1 ? file.getLong(i + 28) : file.getInt(i + 20) & 0xffffffffL;
                return timescale > 0 ? (int) (duration * 1000 / timescale) : -1;
            }
        }
        return -1;
    }
}
