package com.zalnera.videoplayer.bean;

import com.zalnera.sdk.PlayType;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a play, as the host hands them to the video view in its parameter string
 * (each under its field's name), plus what the view keeps between plays (volumes, definitions,
 * logo).
 */
public class PlayParams {
    public String appid;
    public String appplt;
    public String channel;
    public String platform;
    /** "1" picks the second player type. */
    public String s_playerType;
    public String s_source_channel;
    public String s_source;
    public PlayType s_playType;
    public String s_cid;
    public String s_sid;
    public String s_ft;
    public String s_rid;
    public String s_vvid;
    /** Seconds. */
    public String s_seekTime;
    public String s_isaudio;
    public String player_url;
    public String asyncDNSResolver;
    public long playTimeOut;
    public int playerStartTimeOut;
    public int retryTimes;
    public int terminalCategory;
    public long svrTime;
    public long delay;
    public boolean isPlayUrl;
    public boolean isLocalSegmentPlay;
    public boolean isLooping;
    public boolean isLowDelay;
    public boolean isLiveBack;
    public boolean s_isplayermute;
    public boolean s_isneedplayad;
    public float videoVolume = 1f;
    public float adVolume = 1f;
    public List<BoxPlay2.Channel.Item> ftList = new ArrayList<BoxPlay2.Channel.Item>();
    public BoxPlay2.Logo logo;
}
