package com.mivaro.oneplayer.ad.report;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;

/**
 * Sends the ad monitor's reports (a failed policy, VAST or wrapper request, an answer that holds
 * no ad) to the player statistics, with the play (vvid) and ad position they belong to.
 */
public class AdEventReporter {
    private static final String EVENT_ID = "pp_ad_monitor";
    private static AdEventReporter instance;

    private AdEventReporter() {
    }

    public static synchronized AdEventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventReporter();
        }
        return instance;
    }

    public void report(PlaybackInfo info) {
        SNStatisticsManager.getInstance().sendAdEvent(EVENT_ID, info);
    }

    /** An ad of the break starts: the video it plays for, its position and its id. */
    public void sendAdStart(String contentId, String positionId, String adId) {
        PlaybackInfo info = new PlaybackInfo();
        info.setContentId(contentId);
        info.setEvent("start");
        info.setPosId(positionId);
        info.setAid(adId);
        report(info);
    }

    public void report(PlaybackInfo info, String vvid, String pos, String aid) {
        info.setVv(vvid);
        info.setPosId(pos);
        info.setAid(aid);
        report(info);
    }
}
