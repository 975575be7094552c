package com.zalnera.videoplayer.bean;

/**
 * How long the steps of a play start took, in ms, and whether an ad was played first
 * (playADType: 0 no ad, 1 an ad was downloaded, 2 an ad with no download recorded).
 */
public class PPTVPlayCost {
    public long streamSdkCost;
    public long requestAdCost;
    public long p2pFristKeyCost;
    public long videoPlayCost;
    public long downloadFristAdCost;
    public int playADType;
}
