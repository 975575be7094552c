/*
 * Turns a PlaybackInfo into the flat string maps sent for each kind of report: play, play detail,
 * online, channel, heartbeat, SDK and ad. Each method returns a fresh HashMap, empty when info is
 * null, so callers own it and may change it; HashMap keeps no key order. The builders only read
 * from info and share many keys, sometimes under different names, so a field added to one report
 * does not appear in the others unless it is added there too. Numbers are turned into text by
 * concatenation with "".
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报字段构建
 */
public class StatsParamMaps {


    /**
     * The play summary sent by SNStatisticsManager.sendPlay, paired with buildPlayDetailParams as
     * its extension map. Values come straight from the getters, and a null result is stored as a
     * null value, which HashMap accepts.
     */
    public static Map<String, String> buildPlayParams(PlaybackInfo info) {
        Map<String, String> map;
        // Both branches create a new map, so a null info yields an empty map rather than an
        // exception.
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();
            map.put("psr", info.getPsr());
            map.put("pt", info.getPt());
            map.put("isps", info.getIsps());
            map.put("psts", info.getPsts());
            map.put("tknid", info.getTknid());
            map.put("pgnt", info.getPgnt());
            map.put("pbc", info.getPbc());
            map.put("pbt", info.getPbt());
            map.put("br", info.getBr());
            map.put("adls", info.getAdls());
            map.put("pdl", info.getPdl());
            map.put("pte", info.getPte());
            map.put("vdid", info.getVdid());
            map.put("chge", info.getChge());
            map.put("dgc", info.getDgc());
            map.put("dgbt", info.getDgbt());
            map.put("ctp", info.getCtp());
            map.put("ptp", info.getPtp());
            map.put("plid", info.getPlid());

        }
        return map;
    }

    public static Map<String, String> buildPlayDetailParams(PlaybackInfo info) {
        // Declared as a raw Map, so the compiler does not check the types of the values put into
        // it; it is returned as Map<String, String>.
        Map map;
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();
            map.put("cdnip", info.getCdnip());
            map.put("detailcost", info.getDetailcost());
            map.put("MP4FileName", info.getMP4FileName());
            map.put("bwtype", info.getBwtype());
            map.put("romchannel", info.getRomchannel());
            map.put("sdkversion", info.getSdkversion());
            map.put("sdkruning", info.getSdkruning());
            map.put("Tab", info.getTab());
            map.put("playmode", info.getPlaymode());
            map.put("playmode2", info.getPlaymode2());
            map.put("playertype", info.getPlayertype());
            map.put("PlayStopReason", info.getPlayStopReason());
            map.put("playprotocol", info.getPlayprotocol());
            map.put("PlayForm", info.getPlayForm());
            map.put("ThirdSource", info.getThirdSource());
            map.put("TimeBwteenAndRetrun", info.getTimeBwteenAndRetrun());
            map.put("TVSection", info.getTVSection());
            map.put("mobileOrderFetch", info.getMobileOrderFetch());
            map.put("timead", info.getTimead());
            map.put("DRseq", info.getDRseq());
            map.put("ft_now", info.getFtNow());
            map.put("ChannelChineseName", info.getChannelChineseName());
            map.put("adseconds", info.getAdseconds());
            map.put("mobileStatus", info.getMobileStatus());
            map.put("pvid", info.getPvid());
            map.put("decodemode", info.getDecodemode());
            map.put("recstats", info.getRecstats());
            map.put("devicepushtype", info.getDevicepushtype());
            map.put("timedetail", info.getTimedetail());
            map.put("detailready", info.getDetailready());
            // The "" + values turn numbers into decimal text; for example, 0 becomes "0".
            map.put("errorcode", "" + info.getErrorcodeNum());
            map.put("videoSecond", info.getVideoSecond());
            map.put("mobilePlaySource", info.getMobilePlaySource());
            map.put("mobileserver", info.getMobileserver());
            map.put("playerVersion", info.getPlayerVersionInfo());
            map.put("timeall", info.getTimeall());
            map.put("channelType", info.getChannelType());
            map.put("sectionid", info.getSectionid());
            map.put("seriesid", info.getSeriesid());
            map.put("baikeid", info.getBaikeid());
            map.put("vdnm", info.getVdnm());
            map.put("cate", info.getCate());
            map.put("bppcateid", info.getBppcateid());
            map.put("bppcate", info.getBppcate());
            map.put("subbppcateid", info.getSubbppcateid());
            map.put("subbppcate", info.getSubbppcate());
            map.put("aotunavi", info.getAotunavi());
            map.put("BitrateBufferTime", info.getBitrateBufferTime());
            map.put("lianbo", info.getLianbo());
            map.put("playfailureduration", info.getPlayfailureduration());
            map.put("setid", info.getSetid());
            map.put("setname", info.getSetname());
            map.put("qb", info.getQb());
            map.put("mr1", info.getMr1());
            map.put("mr2", info.getMr2());
            map.put("adrequest", info.getAdrequest());
            map.put("fad", info.getFad());
            map.put("adresponse", info.getAdresponse());
            map.put("adresponsefail", info.getAdresponsefail());
            map.put("adrequest1", info.getAdrequest1());
            map.put("fad1", info.getFad1());
            map.put("addown", info.getAddown());
            map.put("addown1", info.getAddown1());
            map.put("adrequest2", info.getAdrequest2());
            map.put("adplay", info.getAdplay());
            map.put("adplayfail", info.getAdplayfail());
            map.put("sdk_streaming_error_code", info.getSdkStreamingErrorCode());
            map.put("sdk_ppbox_error_code", info.getSdkPpboxErrorCode());
            map.put("sdk_peer_error_code", info.getSdkPeerErrorCode());
            map.put("programShowConsuming", "" + info.getProgramShowConsuming());
            map.put("adShowConsuming", "" + info.getAdShowConsuming());
            map.put("playConsuming", info.getPlayConsuming());
            map.put("Opver", info.getOpver());
            // ad_play comes from getAdPlayAlt, while adplay above comes from getAdplay; they are
            // two separate getters.
            map.put("ad_play", info.getAdPlayAlt());
            map.put("playre", info.getPlayre());
            map.put("playtype", info.getPlaytype());
            map.put("OPerrorCode", "" + info.getOPerrorCode());
            map.put("mr3", info.getMr3());
            map.put("mr4", info.getMr4());
            map.put("mr5", info.getMr5());
            map.put("adresponse1", info.getAdresponse1());
            map.put("fad2", info.getFad2());
            map.put("opcj", info.getOpcj());
            map.put("opunion", info.getOpunion());
            map.put("adrequest3", info.getAdrequest3());
            map.put("xkxsdk_time", info.getXkxsdkTime());
            map.put("vvidtype1", info.getVvidtype1());
            map.put("drmplay", info.getDrmplay());
            map.put("error_type", "" + info.getErrorType());
            //sdk相关
            map.put("sdk_videoPlayConsuming", "" + info.getSdkVideoPlayConsuming());
            map.put("sdk_p2pFirstFrameConsuming", "" + info.getSdkP2pFirstFrameConsuming());

            // powerre is added only when psts is not exactly "1". A null psts also counts as not
            // "1": "1" omits powerre, while "0" or null includes it.
            if (!"1".equals(info.getPsts())) {
                map.put("powerre", "" + info.getPowerre());
            }
            // The time_ values come from getters, except time_playUrl_consuming, which reads the
            // playUrlConsuming field directly. The two totals read the fields that
            // PlaybackInfo.addPlayingBufferTime and addBufferCount raise.
            map.put("time_start_to_boxPlay", "" + info.getTimeStartToBoxPlay());
            map.put("time_playUrl_consuming", "" + info.playUrlConsuming);
            map.put("time_boxPlay_to_carrierContinue", "" + info.getTimeBoxPlayToCarrierContinue());
            map.put("time_boxPlay_to_urlComplete", "" + info.getTimeBoxPlayToUrlComplete());
            map.put("time_urlComplete_to_adShow", "" + info.getTimeUrlCompleteToAdShow());
            map.put("time_urlComplete_to_onPrepared", "" + info.getTimeUrlCompleteToOnPrepared());
            map.put("time_start_to_onPrepared", "" + info.getTimeStartToOnPrepared());
            map.put("total_buffer_time", "" + info.totalBufferTime);
            map.put("total_buffer_count", "" + info.totalBufferCount);
            // Extra parameters go in last, so any key they share with the fixed ones replaces that
            // value; for example, an extra playtype entry overrides info.getPlaytype(). Null or
            // empty extras add nothing.
            Map<String, String> extraParams = info.getExtraParams();
            if (extraParams != null && extraParams.size() > 0) {
                map.putAll(extraParams);
            }
        }
        return map;
    }


    /**
     * The online summary sent by sendPlayOnline, paired with buildChannelParams. Some keys differ
     * from the play map: getDgc is sent as dgbc here but as dgc in buildPlayParams. This map also
     * adds cdnip and bwtp.
     */
    public static Map<String, String> buildPlayOnlineParams(PlaybackInfo info) {
        Map<String, String> map;
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();
            map.put("vdid", info.getVdid());
            map.put("psts", info.getPsts());
            map.put("pbc", info.getPbc());
            map.put("pbt", info.getPbt());
            map.put("cdnip", info.getCdnip());
            map.put("br", info.getBr());
            map.put("bwtp", info.getBwtp());
            map.put("chge", info.getChge());
            map.put("pgnt", info.getPgnt());
            map.put("ctp", info.getCtp());
            map.put("ptp", info.getPtp());
            map.put("dgbc", info.getDgc());
            map.put("dgbt", info.getDgbt());
            map.put("pdl", info.getPdl());
            map.put("plid", info.getPlid());

        }
        return map;
    }

    /**
     * The channel extension for online reports. It reuses most of the ad and timing keys of
     * buildPlayDetailParams but sends section_id and section_name with underscores. It leaves out
     * powerre, drmplay and the sdk_ consuming values, and merges no extra parameters.
     */
    public static Map<String, String> buildChannelParams(PlaybackInfo info) {
        Map map;
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();
            map.put("channelname", info.getChannelname());
            map.put("categoryname", info.getCategoryname());
            map.put("timestamp", info.getTimestamp());
            map.put("watchmillisec", info.getWatchmillisec());
            map.put("status", info.getStatus());
            map.put("sectiontime", info.getSectiontime());
            map.put("pure_uid", info.getPureUid());
            map.put("ft", info.getFt());
            map.put("bwt", info.getBwt());
            map.put("isp", info.getIsp());
            map.put("decodemode", info.getDecodemode());
            map.put("wifis", info.getWifis());
            map.put("cellulars", info.getCellulars());
            map.put("cate", info.getCate());
            map.put("bppcateid", info.getBppcateid());
            map.put("bppcate", info.getBppcate());
            map.put("subbppcateid", info.getSubbppcateid());
            map.put("subbppcate", info.getSubbppcate());
            map.put("section_id", info.getSectionid());
            map.put("section_name", info.getSectionName());
            map.put("setid", info.getSetid());
            map.put("setname", info.getSetname());
            map.put("qb", info.getQb());
            map.put("mr1", info.getMr1());
            map.put("mr2", info.getMr2());
            map.put("adrequest", info.getAdrequest());
            map.put("fad", info.getFad());
            map.put("adresponse", info.getAdresponse());
            map.put("adresponsefail", info.getAdresponsefail());
            map.put("adrequest1", info.getAdrequest1());
            map.put("fad1", info.getFad1());
            map.put("addown", info.getAddown());
            map.put("addown1", info.getAddown1());
            map.put("adrequest2", info.getAdrequest2());
            map.put("adplay", info.getAdplay());
            map.put("adplayfail", info.getAdplayfail());
            map.put("sdk_streaming_error_code", info.getSdkStreamingErrorCode());
            map.put("sdk_ppbox_error_code", info.getSdkPpboxErrorCode());
            map.put("sdk_peer_error_code", info.getSdkPeerErrorCode());
            map.put("programShowConsuming", "" + info.getProgramShowConsuming());
            map.put("adShowConsuming", "" + info.getAdShowConsuming());
            map.put("playConsuming", info.getPlayConsuming());
            map.put("Opver", info.getOpver());
            map.put("ad_play", info.getAdPlayAlt());
            map.put("playre", info.getPlayre());
            map.put("playtype", info.getPlaytype());
            map.put("OPerrorCode", "" + info.getOPerrorCode());
            map.put("mr3", info.getMr3());
            map.put("mr4", info.getMr4());
            map.put("mr5", info.getMr5());
            map.put("adresponse1", info.getAdresponse1());
            map.put("fad2", info.getFad2());
            map.put("opcj", info.getOpcj());
            map.put("opunion", info.getOpunion());
            map.put("adrequest3", info.getAdrequest3());
            map.put("xkxsdk_time", info.getXkxsdkTime());
            map.put("vvidtype1", info.getVvidtype1());
            map.put("error_type", "" + info.getErrorType());

            map.put("time_start_to_boxPlay", "" + info.getTimeStartToBoxPlay());
            map.put("time_playUrl_consuming", "" + info.playUrlConsuming);
            map.put("time_boxPlay_to_carrierContinue", "" + info.getTimeBoxPlayToCarrierContinue());
            map.put("time_boxPlay_to_urlComplete", "" + info.getTimeBoxPlayToUrlComplete());
            map.put("time_urlComplete_to_adShow", "" + info.getTimeUrlCompleteToAdShow());
            map.put("time_urlComplete_to_onPrepared", "" + info.getTimeUrlCompleteToOnPrepared());
            map.put("time_start_to_onPrepared", "" + info.getTimeStartToOnPrepared());
            map.put("total_buffer_time", "" + info.totalBufferTime);
            map.put("total_buffer_count", "" + info.totalBufferCount);
        }
        return map;
    }

    /**
     * Heartbeat fields, sent together with buildSdkParams by sendHeartbeat. pt comes from
     * getPtValue here, not from getPt as in the play map.
     */
    public static Map<String, String> buildHeartbeatParams(PlaybackInfo info) {
        Map map;
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();
            map.put("psr", info.getPsr());
            map.put("pt", "" + info.getPtValue());
            map.put("isps", info.getIsps());
            map.put("pgnt", info.getPgnt());
            map.put("br", info.getBr());
            map.put("vdid", info.getVdid());
            map.put("chge", info.getChge());
            map.put("ctp", info.getCtp());
            map.put("ptp", info.getPtp());
            map.put("plid", info.getPlid());
            String action = info.getActionevent();
            // heartbeat is added only when actionevent is "hb"; the isEmpty check keeps a null
            // action away from equals. Example: "hb" adds heartbeat, while "bg" or null does not.
            // actionevent itself is always put, even when null.
            if (!TextUtils.isEmpty(action) && action.equals("hb")) {
                map.put("heartbeat", "" + info.getHeartbeat());
            }
            map.put("actionevent", info.getActionevent());
            // playspeed is "0" when info reports no play speed.
            map.put("playspeed", info.hasPlaySpeed() ? info.getPlaySpeed() : "0");
            map.put("lastvvid", info.getLastvvid());
        }
        return map;
    }


    /**
     * The extension map that accompanies each heartbeat.
     */
    public static Map<String, String> buildSdkParams(PlaybackInfo info) {
        Map map;
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();

            map.put("cdnip", info.getCdnip());
            map.put("MP4FileName", info.getMP4FileName());
            map.put("bwtype", info.getBwtype());
            map.put("sdkversion", info.getSdkversion());
            map.put("sdkruning", info.getSdkruning());
            map.put("playmode", info.getPlaymode());
            map.put("playmode2", info.getPlaymode2());
            map.put("playertype", info.getPlayertype());
            map.put("playprotocol", info.getPlayprotocol());
            map.put("PlayForm", info.getPlayForm());
            map.put("ThirdSource", info.getThirdSource());
            map.put("DRseq", info.getDRseq());
            map.put("decodemode", info.getDecodemode());
            map.put("errorcode", "" + info.getErrorcodeNum());
            map.put("videoSecond", info.getVideoSecond());
            map.put("playerVersion", info.getPlayerVersionInfo());
            map.put("channelType", info.getChannelType());
            map.put("sectionid", info.getSectionid());
            map.put("vdnm", info.getVdnm());
            map.put("aotunavi", info.getAotunavi());
            map.put("lianbo", info.getLianbo());
            map.put("setid", info.getSetid());
            map.put("setname", info.getSetname());
            // algorithm, stabid and huatiid are always sent as empty strings.
            map.put("algorithm", "");
            map.put("stabid", "");
            map.put("huatiid", "");
            map.put("seriesid", info.getSeriesid());
            map.put("baikeid", info.getBaikeid());
            map.put("pvid", info.getPvid());

            map.put("ChannelChineseName", info.getChannelChineseName());
            map.put("sdk_streaming_error_code", info.getSdkStreamingErrorCode());
            map.put("sdk_ppbox_error_code", info.getSdkPpboxErrorCode());
            map.put("sdk_peer_error_code", info.getSdkPeerErrorCode());

            map.put("Opver", info.getOpver());
            map.put("playtype", info.getPlaytype());
            map.put("OPerrorCode", "" + info.getOPerrorCode());
            map.put("opcj", info.getOpcj());
            map.put("vvidtype1", info.getVvidtype1());
            map.put("opunion", info.getOpunion());
            map.put("bwt", info.getBwt());
            map.put("ft", info.getFt());
            map.put("bwtp", info.getBwtp());
            map.put("error_type", "" + info.getErrorType());
        }
        return map;
    }


    public static Map<String, String> buildAdParams(PlaybackInfo info) {
        Map map;
        if (info == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();

            // These five keys go in for every ad. adType then selects one extra group: 1 adds
            // url_tp and url, 2 adds the request, material and error fields, 3 adds sequence, and
            // any other value adds nothing more.
            map.put("aci", info.getAci());
            map.put("vv", info.getVv());
            map.put("plf", info.getPlf());
            map.put("posId", info.getPosId());
            map.put("aid", info.getAid());
            if (info.getAdType() == 1) {
                map.put("url_tp", info.getUrlTp());
                map.put("url", info.getUrl());
            } else if (info.getAdType() == 2) {
                map.put("net_tp", info.getNetTp());
                map.put("cnt", "" + info.getCnt());
                map.put("et", "" + info.getEt());
                map.put("rqul", info.getRqul());
                map.put("rqcd", "" + info.getRqcd());
                map.put("mul", info.getMul());
                map.put("mtp", info.getMtp());
                map.put("lc", "" + info.getLc());
                map.put("rsn", info.getRsn());
                map.put("errmsg", info.getErrmsg());
            } else if (info.getAdType() == 3) {
                map.put("sequence", info.getSequence());
            }
        }
        return map;
    }

}
