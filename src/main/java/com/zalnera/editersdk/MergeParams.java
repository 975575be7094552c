/*
 * Carries everything a merge needs: the clips, optional background music with its volume, optional
 * subtitles and dubs, a filter resource path, and the output size and bitrate. videos must be
 * non-empty for mergeVideo to run; the other lists may stay null.
 */
package com.zalnera.editersdk;

import java.util.ArrayList;

public class MergeParams {
    private AudioInfo backgroundMusic;
    private int backgroundMusicVolume;
    public ArrayList<VideoSegmentInfo> videos;

    /**
     * These defaults apply unless setVideoParams is called. The width also scales subtitle
     * positions.
     */
    private int videoWidth = 640;
    private int videoHeight = 640;
    private int videoBps = 1000;

    public ArrayList<DubInfo> dubInfos;

    public void setBackgroundMusic(AudioInfo backgroundMusic, int volume) {
        this.backgroundMusic = backgroundMusic;
        this.backgroundMusicVolume = volume;
    }

    public void setVideoParams(int videoWidth, int videoHeight, int videoBps) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoBps = videoBps;
    }

    public ArrayList<SubtitleInfo> subtitleInfos;
    public String filterFilesPath;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBps() {
        return videoBps;
    }

    public AudioInfo getBackgroundMusic() {
        return backgroundMusic;
    }

    public int getBackgroundMusicVolume() {
        return backgroundMusicVolume;
    }
}
