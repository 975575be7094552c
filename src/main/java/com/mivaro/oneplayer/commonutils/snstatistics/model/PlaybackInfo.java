/*
 * Holds the full state of one playback as a report record: typed fields with getters and setters,
 * a map of named text values read through dozens of getters, a second map of extra params, error
 * codes from several sources, and ad report numbers. Text values live in reportValues under the
 * key each getter names; the few public setters and putReportValue write them, and a key never
 * written reads as "". reset clears this level after every superclass level has cleared its own,
 * returning the record to defaults before reuse.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @category 播放状态信息
 */
public class PlaybackInfo extends EventRecord {

    /**
     * bufferingCount is separate from SessionStats' bufferCount, so incrementBufferCount there
     * does not change it.
     */
    private int bufferingCount;
    /**
     * The string fields from here on are null on a new object but read "" after reset.
     */
    private String streamUrl;
    private String cdnHost;
    private String videoId;
    private String quality;
    private String codec;
    private String clientId;
    private String networkType;
    private String errorCode;
    private int width;
    private int height;
    private String errorMessage;
    private int errorCount;
    private String playerVersion;
    private String sessionKey;
    private int dropFrames;
    private String appBuild;
    private String accountId;
    private String channelId;

    public int getBufferingCount() {
        return bufferingCount;
    }

    public void setBufferingCount(int bufferingCount) {
        this.bufferingCount = bufferingCount;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getCdnHost() {
        return cdnHost;
    }

    public void setCdnHost(String cdnHost) {
        this.cdnHost = cdnHost;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * This String overload stores errorCode; an int argument instead reaches setErrorCode(int),
     * which stores rqcd, so the argument type decides which field changes.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public int getDropFrames() {
        return dropFrames;
    }

    public void setDropFrames(int dropFrames) {
        this.dropFrames = dropFrames;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns the channelId field; getChannelname reads the separate map key "channelname".
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Runs the superclass resets first, then clears this class. The two maps are final, so they
     * are emptied in place, and any reference taken from getExtraParams sees the empty map.
     * playSpeed goes to null, which hasPlaySpeed treats as absent, like "". source, errorcodeNum,
     * opErrorCode, lc, powerre, ptValue, heartbeat and the long timing fields from adShowConsuming
     * on keep their values.
     */
    @Override
    protected void reset() {
        super.reset();
        bufferingCount = 0;
        streamUrl = "";
        cdnHost = "";
        videoId = "";
        quality = "";
        codec = "";
        clientId = "";
        networkType = "";
        errorCode = "";
        width = 0;
        height = 0;
        errorMessage = "";
        errorCount = 0;
        playerVersion = "";
        sessionKey = "";
        dropFrames = 0;
        appBuild = "";
        accountId = "";
        channelId = "";
        reportValues.clear();
        extraParams.clear();
        streamingErrorCode = "";
        playerErrorCode = "";
        p2psdkErrorCode = "";
        peerErrorCode = "";
        playSpeed = null;
        playUrlConsuming = 0;
        totalBufferTime = 0;
        totalBufferCount = 0;
        adType = 0;
        cnt = 0;
        rqcd = 0;
        errorType = 0;
        et = 0;
    }

    /**
     * Report fields that are plain text, by name; unset ones read "".
     */
    public long playUrlConsuming;
    /**
     * totalBufferTime and totalBufferCount, like playUrlConsuming above, are public, written
     * directly by callers, and returned to 0 by reset.
     */
    public long totalBufferTime;
    public int totalBufferCount;

    /**
     * reportValues maps a report key to its text, and the getters turn a missing key or a null
     * value into "". extraParams is a second map, returned live by getExtraParams, that callers
     * fill themselves.
     */
    private final Map<String, String> reportValues = new HashMap<String, String>();
    private final Map<String, String> extraParams = new HashMap<String, String>();
    /**
     * The four error-code strings start as "" and reset returns them to ""; a setter given null
     * stores null.
     */
    private String streamingErrorCode = "";
    private String playerErrorCode = "";
    private String p2psdkErrorCode = "";
    private String peerErrorCode = "";
    /**
     * playSpeed has no initializer, so it is null until set; check hasPlaySpeed before reading it.
     */
    private String playSpeed;
    private int adType;
    private int source;
    private int errorType;
    private int errorcodeNum;
    private int opErrorCode;
    private int cnt;
    private int lc;
    private int rqcd;
    private int powerre;
    private int ptValue;
    private int heartbeat;
    /**
     * et is a long copy of errorType written by setErrorType; reset zeroes both.
     */
    private long et;
    private long adShowConsuming;
    private long programShowConsuming;
    private long sdkP2pFirstFrameConsuming;
    private long sdkVideoPlayConsuming;
    private long timeStartToBoxPlay;
    private long timeBoxPlayToCarrierContinue;
    private long timeBoxPlayToUrlComplete;
    private long timeUrlCompleteToAdShow;
    private long timeUrlCompleteToOnPrepared;
    private long timeStartToOnPrepared;

    /** The kind of ad report: 1 a click, 2 a failed ad request, 3 a sequence. */
    public void setType(int type) {
        this.adType = type;
    }

    /**
     * Stores under "netTp", which getNetTp reads back. Unlike putReportValue, this setter and
     * setUrl, setVv, setPosId and setAid store a null argument as given; reads still return "" for
     * it.
     */
    public void setNetwork(String network) {
        reportValues.put("netTp", network);
    }

    /** How many ads the report counts, sent as cnt. */
    public void setCount(int count) {
        this.cnt = count;
    }

    /** Where the ad came from (1 its server); kept with the report, not sent. */
    public void setSource(int source) {
        this.source = source;
    }

    /** Sent as et with an ad report, and as the error type of a play. */
    public void setErrorType(int errorType) {
        // Writes both fields, so getErrorType and getEt report the same number until reset; for
        // example, setErrorType(3) makes getErrorType 3 and getEt 3L.
        this.errorType = errorType;
        this.et = errorType;
    }

    /** The address an ad request went to, sent as rqul. */
    public void setUrl(String url) {
        // The value lands under "rqul", so getRqul returns it; getUrl reads the different key
        // "url" and is not affected.
        reportValues.put("rqul", url);
    }

    /** The HTTP status of an ad request, sent as rqcd. */
    public void setErrorCode(int code) {
        // Chosen over setErrorCode(String) only for an int argument; getRqcd returns this value.
        this.rqcd = code;
    }

    public void setVv(String vvid) {
        reportValues.put("vv", vvid);
    }

    public void setPosId(String pos) {
        reportValues.put("posId", pos);
    }

    public void setAid(String aid) {
        reportValues.put("aid", aid);
    }

    /**
     * Writes any key, mapping null to "" so that reads and the map's contents agree; it is the
     * only writer here for keys with no public setter.
     */
    protected void putReportValue(String name, String value) {
        reportValues.put(name, value == null ? "" : value);
    }

    /**
     * Returns "" both for a key never stored and for one stored as null, so callers cannot tell
     * the two apart.
     */
    protected String reportValue(String name) {
        String value = reportValues.get(name);
        return value == null ? "" : value;
    }

    /**
     * Every getter from here to getXkxsdkTime reads one fixed key through reportValue and so never
     * returns null. Keys are case-sensitive, so a writer must use the exact key the getter names.
     */
    public String getAci() {
        return reportValue("aci");
    }

    public String getActionevent() {
        return reportValue("actionevent");
    }

    public String getAdPlayAlt() {
        return reportValue("adPlayAlt");
    }

    public String getAddown() {
        return reportValue("addown");
    }

    public String getAddown1() {
        return reportValue("addown1");
    }

    public String getAdls() {
        return reportValue("adls");
    }

    public String getAdplay() {
        return reportValue("adplay");
    }

    public String getAdplayfail() {
        return reportValue("adplayfail");
    }

    public String getAdrequest() {
        return reportValue("adrequest");
    }

    public String getAdrequest1() {
        return reportValue("adrequest1");
    }

    public String getAdrequest2() {
        return reportValue("adrequest2");
    }

    public String getAdrequest3() {
        return reportValue("adrequest3");
    }

    public String getAdresponse() {
        return reportValue("adresponse");
    }

    public String getAdresponse1() {
        return reportValue("adresponse1");
    }

    public String getAdresponsefail() {
        return reportValue("adresponsefail");
    }

    public String getAdseconds() {
        return reportValue("adseconds");
    }

    public String getAid() {
        return reportValue("aid");
    }

    public String getAotunavi() {
        return reportValue("aotunavi");
    }

    public String getBackgroundMode() {
        return reportValue("backgroundMode");
    }

    public String getBaikeid() {
        return reportValue("baikeid");
    }

    public String getBitrateBufferTime() {
        return reportValue("bitrateBufferTime");
    }

    public String getBppcate() {
        return reportValue("bppcate");
    }

    public String getBppcateid() {
        return reportValue("bppcateid");
    }

    public String getBr() {
        return reportValue("br");
    }

    public String getBwt() {
        return reportValue("bwt");
    }

    public String getBwtp() {
        return reportValue("bwtp");
    }

    public String getBwtype() {
        return reportValue("bwtype");
    }

    public String getCate() {
        return reportValue("cate");
    }

    public String getCategoryname() {
        return reportValue("categoryname");
    }

    public String getCdnip() {
        return reportValue("cdnip");
    }

    public String getCellulars() {
        return reportValue("cellulars");
    }

    public String getChannelChineseName() {
        return reportValue("channelChineseName");
    }

    public String getChannelType() {
        return reportValue("channelType");
    }

    public String getChannelname() {
        return reportValue("channelname");
    }

    public String getChge() {
        return reportValue("chge");
    }

    public String getCtp() {
        return reportValue("ctp");
    }

    /**
     * The key starts in lower case, "dRseq", unlike the method name; getMP4FileName and
     * getTVSection follow the same rule with "mP4FileName" and "tVSection".
     */
    public String getDRseq() {
        return reportValue("dRseq");
    }

    public String getDecodemode() {
        return reportValue("decodemode");
    }

    public String getDetailcost() {
        return reportValue("detailcost");
    }

    public String getDetailready() {
        return reportValue("detailready");
    }

    public String getDevicepushtype() {
        return reportValue("devicepushtype");
    }

    public String getDgbt() {
        return reportValue("dgbt");
    }

    public String getDgc() {
        return reportValue("dgc");
    }

    public String getDrmplay() {
        return reportValue("drmplay");
    }

    /**
     * Reads the "errmsg" key, which setErrorMessage does not touch; the errorMessage field has its
     * own getter.
     */
    public String getErrmsg() {
        return reportValue("errmsg");
    }

    public String getFad() {
        return reportValue("fad");
    }

    public String getFad1() {
        return reportValue("fad1");
    }

    public String getFad2() {
        return reportValue("fad2");
    }

    public String getFt() {
        return reportValue("ft");
    }

    public String getFtNow() {
        return reportValue("ftNow");
    }

    public String getIsp() {
        return reportValue("isp");
    }

    public String getIsps() {
        return reportValue("isps");
    }

    public String getLastvvid() {
        return reportValue("lastvvid");
    }

    public String getLianbo() {
        return reportValue("lianbo");
    }

    public String getMP4FileName() {
        return reportValue("mP4FileName");
    }

    public String getMobileOrderFetch() {
        return reportValue("mobileOrderFetch");
    }

    public String getMobilePlaySource() {
        return reportValue("mobilePlaySource");
    }

    public String getMobileStatus() {
        return reportValue("mobileStatus");
    }

    public String getMobileserver() {
        return reportValue("mobileserver");
    }

    public String getMr1() {
        return reportValue("mr1");
    }

    public String getMr2() {
        return reportValue("mr2");
    }

    public String getMr3() {
        return reportValue("mr3");
    }

    public String getMr4() {
        return reportValue("mr4");
    }

    public String getMr5() {
        return reportValue("mr5");
    }

    public String getMtp() {
        return reportValue("mtp");
    }

    public String getMul() {
        return reportValue("mul");
    }

    public String getNetTp() {
        return reportValue("netTp");
    }

    public String getOpcj() {
        return reportValue("opcj");
    }

    public String getOpunion() {
        return reportValue("opunion");
    }

    public String getOpver() {
        return reportValue("opver");
    }

    public String getPbc() {
        return reportValue("pbc");
    }

    public String getPbt() {
        return reportValue("pbt");
    }

    public String getPdl() {
        return reportValue("pdl");
    }

    public String getPgnt() {
        return reportValue("pgnt");
    }

    public String getPlayConsuming() {
        return reportValue("playConsuming");
    }

    public String getPlayForm() {
        return reportValue("playForm");
    }

    public String getPlayStopReason() {
        return reportValue("playStopReason");
    }

    /**
     * Reads the map key "playerVersionInfo", independent of the playerVersion field behind
     * getPlayerVersion.
     */
    public String getPlayerVersionInfo() {
        return reportValue("playerVersionInfo");
    }

    public String getPlayertype() {
        return reportValue("playertype");
    }

    public String getPlayfailureduration() {
        return reportValue("playfailureduration");
    }

    /**
     * Reads the map key "playmode", distinct from the playMode field behind
     * EventPayload.getPlayMode; writing one does not change the other.
     */
    public String getPlaymode() {
        return reportValue("playmode");
    }

    public String getPlaymode2() {
        return reportValue("playmode2");
    }

    public String getPlayprotocol() {
        return reportValue("playprotocol");
    }

    public String getPlayre() {
        return reportValue("playre");
    }

    public String getPlaytype() {
        return reportValue("playtype");
    }

    public String getPlf() {
        return reportValue("plf");
    }

    public String getPlid() {
        return reportValue("plid");
    }

    public String getPosId() {
        return reportValue("posId");
    }

    public String getPsr() {
        return reportValue("psr");
    }

    public String getPsts() {
        return reportValue("psts");
    }

    public String getPt() {
        return reportValue("pt");
    }

    public String getPte() {
        return reportValue("pte");
    }

    public String getPtp() {
        return reportValue("ptp");
    }

    public String getPureUid() {
        return reportValue("pureUid");
    }

    public String getPvid() {
        return reportValue("pvid");
    }

    public String getQb() {
        return reportValue("qb");
    }

    public String getRecstats() {
        return reportValue("recstats");
    }

    public String getRomchannel() {
        return reportValue("romchannel");
    }

    public String getRqul() {
        return reportValue("rqul");
    }

    public String getRsn() {
        return reportValue("rsn");
    }

    public String getSdkruning() {
        return reportValue("sdkruning");
    }

    /**
     * Reads the map key "sdkversion", not the EventPayload sdkVersion field returned by
     * getSdkVersion.
     */
    public String getSdkversion() {
        return reportValue("sdkversion");
    }

    public String getSectionName() {
        return reportValue("sectionName");
    }

    public String getSectionid() {
        return reportValue("sectionid");
    }

    public String getSectiontime() {
        return reportValue("sectiontime");
    }

    public String getSequence() {
        return reportValue("sequence");
    }

    public String getSeriesid() {
        return reportValue("seriesid");
    }

    public String getSetid() {
        return reportValue("setid");
    }

    public String getSetname() {
        return reportValue("setname");
    }

    public String getStatus() {
        return reportValue("status");
    }

    public String getSubbppcate() {
        return reportValue("subbppcate");
    }

    public String getSubbppcateid() {
        return reportValue("subbppcateid");
    }

    public String getTVSection() {
        return reportValue("tVSection");
    }

    public String getTab() {
        return reportValue("tab");
    }

    public String getThirdSource() {
        return reportValue("thirdSource");
    }

    /**
     * The key is spelled exactly as in the method name, "timeBwteenAndRetrun"; a writer using any
     * other spelling leaves this getter reading "".
     */
    public String getTimeBwteenAndRetrun() {
        return reportValue("timeBwteenAndRetrun");
    }

    public String getTimead() {
        return reportValue("timead");
    }

    public String getTimeall() {
        return reportValue("timeall");
    }

    public String getTimedetail() {
        return reportValue("timedetail");
    }

    public String getTknid() {
        return reportValue("tknid");
    }

    /**
     * Reads "url", which no setter here writes; setUrl's value is under "rqul".
     */
    public String getUrl() {
        return reportValue("url");
    }

    public String getUrlTp() {
        return reportValue("urlTp");
    }

    public String getVdid() {
        return reportValue("vdid");
    }

    public String getVdnm() {
        return reportValue("vdnm");
    }

    public String getVideoSecond() {
        return reportValue("videoSecond");
    }

    public String getVv() {
        return reportValue("vv");
    }

    public String getVvidtype1() {
        return reportValue("vvidtype1");
    }

    public String getWatchmillisec() {
        return reportValue("watchmillisec");
    }

    public String getWifis() {
        return reportValue("wifis");
    }

    public String getXkxsdkTime() {
        return reportValue("xkxsdkTime");
    }

    /** The streaming SDK's error code (source 1). */
    public void setStreamingErrorCode(String code) {
        streamingErrorCode = code;
    }

    /**
     * Returns the code stored by setStreamingErrorCode, or "" by default.
     */
    public String getSdkStreamingErrorCode() {
        return streamingErrorCode;
    }

    /** The player's error code (source 2). */
    public void setPlayerErrorCode(String code) {
        playerErrorCode = code;
    }

    /** The P2P box SDK's error code (source 3). */
    public void setP2psdkErrorCode(String code) {
        p2psdkErrorCode = code;
    }

    /**
     * Returns the code stored by setP2psdkErrorCode.
     */
    public String getSdkPpboxErrorCode() {
        return p2psdkErrorCode;
    }

    /** The raw code of the last error, whatever its source. */
    public void setPeerErrorCode(String code) {
        peerErrorCode = code;
    }

    public String getSdkPeerErrorCode() {
        return peerErrorCode;
    }

    /**
     * Returns the live map, not a copy, so callers add entries directly, and reset empties this
     * same instance.
     */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * True for any non-empty speed; null and "" both count as no speed.
     */
    public boolean hasPlaySpeed() {
        return !TextUtils.isEmpty(playSpeed);
    }

    public String getPlaySpeed() {
        return playSpeed;
    }

    /**
     * adType is written by setType and set to 0 by reset.
     */
    public int getAdType() {
        return adType;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorcodeNum() {
        return errorcodeNum;
    }

    public int getOPerrorCode() {
        return opErrorCode;
    }

    /**
     * cnt is written by setCount and zeroed by reset.
     */
    public int getCnt() {
        return cnt;
    }

    public int getLc() {
        return lc;
    }

    /**
     * rqcd comes from setErrorCode(int); reset zeroes it.
     */
    public int getRqcd() {
        return rqcd;
    }

    public int getPowerre() {
        return powerre;
    }

    /**
     * Returns the int field ptValue, unrelated to getPt, which reads the map key "pt".
     */
    public int getPtValue() {
        return ptValue;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public long getEt() {
        return et;
    }

    public long getAdShowConsuming() {
        return adShowConsuming;
    }

    public long getProgramShowConsuming() {
        return programShowConsuming;
    }

    public long getSdkP2pFirstFrameConsuming() {
        return sdkP2pFirstFrameConsuming;
    }

    public long getSdkVideoPlayConsuming() {
        return sdkVideoPlayConsuming;
    }

    /**
     * These six getters return stored fields; they do not compute differences from the TimingStats
     * marks such as startTime or prepareTime.
     */
    public long getTimeStartToBoxPlay() {
        return timeStartToBoxPlay;
    }

    public long getTimeBoxPlayToCarrierContinue() {
        return timeBoxPlayToCarrierContinue;
    }

    public long getTimeBoxPlayToUrlComplete() {
        return timeBoxPlayToUrlComplete;
    }

    public long getTimeUrlCompleteToAdShow() {
        return timeUrlCompleteToAdShow;
    }

    public long getTimeUrlCompleteToOnPrepared() {
        return timeUrlCompleteToOnPrepared;
    }

    public long getTimeStartToOnPrepared() {
        return timeStartToOnPrepared;
    }
}

