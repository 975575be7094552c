package com.mivaro.oneplayer.ad.common;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;

import java.util.ArrayList;

/**
 * What one ad request is made for: the ad position (300001 pre-roll, 300002 post-roll, 300003
 * pause, 300008 mid-roll), the video and its channel, the user, and how the ad is loaded (online,
 * or stored with a downloaded video).
 */
public class AdParam {
    /** Request code of an ad loaded for a downloaded or offline video. */
    private static final String OFFLINE_CODE = "105";

    private final String pos;
    private final String ctype;
    /** The channel id sent as chid; empty sends the channel id instead. */
    public String chid;
    public String channelId;
    private final long videoLength;

    public String sid;
    public String sectionId;
    public String programId;
    public String localVid;
    public String defaultVid;
    public String localPath;
    /** Name of the downloaded video file whose ads are stored with it. */
    public String fileName;
    /** {@link #OFFLINE_CODE} when the ad goes with a downloaded or offline video. */
    public String offlineType;
    public int requestMode;
    public boolean enabled;

    public String appVersion;
    public String appChannel;
    public String username;
    public String platform;
    /** "1" for a VIP user, "0" otherwise; sent with the mid-roll request. */
    public String isVip;
    public String org;
    public String utm;

    /** The mid-roll point chosen by the policy: its ad URL and start parameter, and its index. */
    public String seekUrl;
    public String seekParam;
    public int midRollIndex;

    private String vid;
    private String vvid;
    private String title;
    private String adUrl;
    private int live;
    private int boxPlay;
    private ArrayList<VastAdInfo> localAdConfig;

    public AdParam(String pos) {
        this(pos, "", "", "", 0);
    }

    public AdParam(String pos, String ctype, String chid, String channelId, long videoLength) {
        this.pos = pos;
        this.ctype = ctype;
        this.chid = chid;
        this.channelId = channelId;
        this.videoLength = videoLength;
    }

    /** The video the ad plays for. */
    public String getContentId() {
        return vid;
    }

    /** The ads kept for a downloaded video, played instead of asking the ad server; null otherwise. */
    public ArrayList<VastAdInfo> getLocalAdConfig() {
        return localAdConfig;
    }

    public void setLocalAdConfig(ArrayList<VastAdInfo> localAdConfig) {
        this.localAdConfig = localAdConfig;
    }

    public String getPos() {
        return pos;
    }

    public String getCtype() {
        return ctype;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public String getSid() {
        return sid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVvid() {
        return vvid;
    }

    public void setVvid(String vvid) {
        this.vvid = vvid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /** 1 for a live stream, 0 otherwise. */
    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setBoxPlay(int boxPlay) {
        this.boxPlay = boxPlay;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public boolean isOffline() {
        return OFFLINE_CODE.equals(offlineType);
    }

    @Override
    public String toString() {
        return "AdParam{pos=" + pos + ", ctype=" + ctype + ", chid=" + chid + ", channelId=" + channelId
                + ", sid=" + sid + ", vid=" + vid + ", vvid=" + vvid + ", title=" + title + ", live=" + live
                + ", boxPlay=" + boxPlay + ", offlineType=" + offlineType + ", fileName=" + fileName + "}";
    }
}
