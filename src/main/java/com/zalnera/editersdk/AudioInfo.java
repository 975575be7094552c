package com.zalnera.editersdk;

import java.io.Serializable;

/**
 * Background music of a merge: its file and the window of it to play, in seconds.
 */
public class AudioInfo implements Serializable {
    private String audio_path;
    private long start_pos;
    private long end_pos;

    public AudioInfo(String audio_path, long start_pos, long end_pos) {
        this.audio_path = audio_path;
        this.start_pos = start_pos;
        this.end_pos = end_pos;
    }

    public String getAudio_path() {
        return audio_path;
    }

    public long getStart_pos() {
        return start_pos;
    }

    public long getEnd_pos() {
        return end_pos;
    }
}
