/*
 * Describes one clip for a merge: the file path, the start and end positions, a playback speed and
 * a filter effect code. The fields are set only by the constructor, and the class is Serializable
 * so it can be passed whole.
 */
package com.zalnera.editersdk;

import java.io.Serializable;

/**
 * One clip of a merge: its file, its window in ms, its speed and its filter (0 = none).
 */
public class VideoSegmentInfo implements Serializable {
    private String videopath;
    private long start_pos;
    private long end_pos;
    /**
     * The constructor always overwrites the 1.0 default, and it is the only place speed is set.
     */
    private float speed = 1.0f;
    private int filterEffect;

    public VideoSegmentInfo(String videopath, long start_pos, long end_pos, float speed, int filterEffect) {
        this.videopath = videopath;
        this.start_pos = start_pos;
        this.end_pos = end_pos;
        this.speed = speed;
        this.filterEffect = filterEffect;
    }

    public String getVideopath() {
        return videopath;
    }

    public long getStart_pos() {
        return start_pos;
    }

    public long getEnd_pos() {
        return end_pos;
    }

    public float getSpeed() {
        return speed;
    }

    public int getFilterEffect() {
        return filterEffect;
    }
}
