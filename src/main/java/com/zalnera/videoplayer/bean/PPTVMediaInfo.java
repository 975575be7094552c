package com.zalnera.videoplayer.bean;

/**
 * Where the player stands: play state (ps), position in ms (pos), the live time of the frame shown
 * (bid, currentServerTime, in seconds), what is buffered (buftm, bufsz) and the play's ids.
 */
public class PPTVMediaInfo {
    public int ps;
    public int pos;
    public long bid;
    public long currentServerTime;
    public long buftm;
    public long bufsz;
    public String rid;
    public String vvid;
}
