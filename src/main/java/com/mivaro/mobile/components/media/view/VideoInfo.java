/*
 * Holds a video's playing state as six final fields set once in the constructor. It travels
 * through a Parcel as two strings, an int and three bytes, and is read back in the same order. The
 * Parcel constructor rebuilds it through the main constructor, and CREATOR is what the platform
 * uses to read it from a Parcel.
 */
package com.mivaro.mobile.components.media.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a video view stands, handed to another view or screen to go on with the same video: its
 * path and title, the position reached (ms), and whether it was playing, muted and finished.
 */
public class VideoInfo implements Parcelable {
    private final String videoPath;
    private final String videoTitle;
    private final int playProgress;
    private final boolean playing;
    private final boolean mute;
    private final boolean completed;

    /** A video not started yet. */
    public VideoInfo(String videoPath) {
        // Progress 0 and every flag false.
        this(videoPath, null, 0, false, false, false);
    }

    public VideoInfo(String videoPath, String videoTitle, int playProgress, boolean playing, boolean mute,
                     boolean completed) {
        this.videoPath = videoPath;
        this.videoTitle = videoTitle;
        this.playProgress = playProgress;
        this.playing = playing;
        this.mute = mute;
        this.completed = completed;
    }

    protected VideoInfo(Parcel in) {
        // The reading order must match writeToParcel exactly; moving one read or write alone
        // shifts every later field.
        this(in.readString(), in.readString(), in.readInt(), in.readByte() != 0, in.readByte() != 0,
                in.readByte() != 0);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMute() {
        return mute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(videoTitle);
        dest.writeInt(playProgress);
        // Each flag is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (playing ? 1 : 0));
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Nothing here needs special handling such as file descriptors, so no flags are returned.
        return 0;
    }

    /**
     * Parcelable classes read from a Parcel by the platform need this public static field named
     * CREATOR.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
