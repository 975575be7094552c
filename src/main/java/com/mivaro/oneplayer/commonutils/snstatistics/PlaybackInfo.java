/*
 * Extends the shared playback model with named setters and getters for the report values of one
 * play, plus local counters and step stamps. Each setter turns its argument into text and passes
 * it to the inherited putReportValue under a fixed key, which often differs from the method name.
 * The getters read the same keys back through reportValue, and some parse the text into numbers
 * with ValueUtils. Alongside those values it keeps its own step stamps, buffer counters and summed
 * play time. It also raises the inherited totalBufferCount and totalBufferTime, which
 * StatsParamMaps reports, and its constructor runs reset() so a new object starts cleared.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import com.mivaro.oneplayer.utils.ValueUtils;

/**
 * 模块播放过程统计数据
 */
public class PlaybackInfo extends com.mivaro.oneplayer.commonutils.snstatistics.model.PlaybackInfo {
    /** Offset of the play information's (boxplay's) clock, ms. */
    public long boxplayTimeOffset;
    /** Bytes the stream engine holds ahead of the play position. */
    private long bufferSize;
    /** Stamps of the play's steps, in elapsedRealtime ms; 0 until the step is reached. */
    public long pageStartTime;
    /**
     * Public fields written by callers. Nothing here enforces their order, so a later step's stamp
     * can be set while an earlier one is still 0.
     */
    public long playInfoTime;
    public long playInfoReturnTime;
    public long carrierContinueTime;
    public long playStrPreparedTime;
    public long playStrEndTime;
    public long preparedTime;
    public long renderStartTime;
    public long playingTime;
    /** The position the play starts at, in ms. */
    public long startPosition;
    /** Bufferings and their total time, in ms. */
    public int bufferTimes;
    /**
     * bufferTimes and bufferTimeSum are changed only by callers; the add* methods below update
     * different counters.
     */
    public long bufferTimeSum;
    /**
     * Grows only through addPlayTime and returns to 0 on reset().
     */
    private long playTime;
    /**
     * Counted apart from the inherited totals. addPlayingBufferTime also raises totalBufferTime,
     * but addPlayingBufferCount leaves totalBufferCount unchanged.
     */
    private int playingBufferCount;
    private long playingBufferTime;

    /**
     * Runs reset() so inherited and local state start cleared. Field initializers have already run
     * when this body executes.
     */
    public PlaybackInfo(){
        reset();
    }

    /**
     * Returns the byte count as decimal text, "0" after reset.
     */
    public String getBufferSize() {
        return String.valueOf(bufferSize);
    }

    /**
     * Calls the parent's reset first, then zeroes the local size, step stamps, position, counters
     * and play time. boxplayTimeOffset is not reset, so it carries over from one play to the next.
     */
    @Override
    public void reset() {
        super.reset();
        bufferSize = 0;
        clearTimes();
        startPosition = 0;
        bufferTimes = 0;
        bufferTimeSum = 0;
        playTime = 0;
        playingBufferCount = 0;
        playingBufferTime = 0;
    }

    /**
     * Each setter passes its value to putReportValue under the quoted key. Strings go through as
     * given; ints and longs become decimal text via String.valueOf. Several keys differ from the
     * method names, which matters when pairing a setter with a getter or a report field.
     */
    public void setAdClickFlag(String value) {
        putReportValue("adClickFlag", value);
    }

    public void setAdEndTime(String value) {
        putReportValue("adEndTime", value);
    }

    public void setAdFirstTime(String value) {
        putReportValue("adFirstTime", value);
    }

    public void setAdFormat(String value) {
        putReportValue("adFormat", value);
    }

    /**
     * Written under aid, not adId.
     */
    public void setAdId(String value) {
        putReportValue("aid", value);
    }

    public void setAdIndex(String value) {
        putReportValue("adIndex", value);
    }

    public void setAdLastTime(String value) {
        putReportValue("adLastTime", value);
    }

    public void setAdLoadDelay(long value) {
        putReportValue("adLoadDelay", String.valueOf(value));
    }

    public void setAdLoadTime(String value) {
        putReportValue("adLoadTime", value);
    }

    public void setAdPlayTime(String value) {
        putReportValue("adPlayTime", value);
    }

    public void setAdPosition(String value) {
        putReportValue("adPosition", value);
    }

    public void setAdPrepareDelay(long value) {
        putReportValue("adPrepareDelay", String.valueOf(value));
    }

    public void setAdPrepared(String value) {
        putReportValue("adPrepared", value);
    }

    public void setAdShowTime(String value) {
        putReportValue("adShowTime", value);
    }

    public void setAdSize(String value) {
        putReportValue("adSize", value);
    }

    public void setAdSourceId(String value) {
        putReportValue("adSourceId", value);
    }

    public void setAdType(String value) {
        putReportValue("adType", value);
    }

    public void setAdViewDelay(String value) {
        putReportValue("adViewDelay", value);
    }

    public void setAdWaitTime(String value) {
        putReportValue("adWaitTime", value);
    }

    public void setAuthStatus(String value) {
        putReportValue("authStatus", value);
    }

    /**
     * Written under br.
     */
    public void setBitrate(int value) {
        putReportValue("br", String.valueOf(value));
    }

    public void setBitrateInfo(String value) {
        putReportValue("bitrateInfo", value);
    }

    public void setBufferingProgress(int value) {
        putReportValue("bufferingProgress", String.valueOf(value));
    }

    public void setCarrierCode(String value) {
        putReportValue("carrierCode", value);
    }

    public void setCarrierFlag(String value) {
        putReportValue("carrierFlag", value);
    }

    /**
     * setCataId writes cate, while setCataName below writes categoryname.
     */
    public void setCataId(String value) {
        putReportValue("cate", value);
    }

    public void setCataName(String value) {
        putReportValue("categoryname", value);
    }

    public void setCdnCode(String value) {
        putReportValue("cdnCode", value);
    }

    /**
     * Written under cdnip, the same key getCdnIp reads.
     */
    public void setCdnNode(String value) {
        putReportValue("cdnip", value);
    }

    public void setCdnTime(String value) {
        putReportValue("cdnTime", value);
    }

    public void setChannelCode(String value) {
        putReportValue("channelCode", value);
    }

    /**
     * Written under channelname, which getChannelName reads back.
     */
    public void setChannelName(String value) {
        putReportValue("channelname", value);
    }

    public void setConnectDuration(String value) {
        putReportValue("connectDuration", value);
    }

    public void setConnectTime(String value) {
        putReportValue("connectTime", value);
    }

    public void setContentCode(String value) {
        putReportValue("contentCode", value);
    }

    public void setContentId(String value) {
        putReportValue("contentId", value);
    }

    public void setDeviceCode(String value) {
        putReportValue("deviceCode", value);
    }

    public void setDeviceKind(String value) {
        putReportValue("deviceKind", value);
    }

    public void setDeviceNetInfo(String value) {
        putReportValue("deviceNetInfo", value);
    }

    public void setDeviceType(String value) {
        putReportValue("deviceType", value);
    }

    public void setDownloadSpeed(String value) {
        putReportValue("downloadSpeed", value);
    }

    public void setDrmFlag(String value) {
        putReportValue("drmFlag", value);
    }

    public void setDuration(long value) {
        putReportValue("duration", String.valueOf(value));
    }

    public void setElapsedTime(String value) {
        putReportValue("elapsedTime", value);
    }

    public void setErrorLevel(String value) {
        putReportValue("errorLevel", value);
    }

    public void setEventState(String value) {
        putReportValue("eventState", value);
    }

    public void setFileSize(long value) {
        putReportValue("fileSize", String.valueOf(value));
    }

    public void setFinalFt(int value) {
        putReportValue("finalFt", String.valueOf(value));
    }

    public void setFirstReportTime(String value) {
        putReportValue("firstReportTime", value);
    }

    public void setFormat(String value) {
        putReportValue("format", value);
    }

    /**
     * ft is read back by getFtValue; getDefinition reads ftCode instead, which setFtCode writes.
     */
    public void setFt(String value) {
        putReportValue("ft", value);
    }

    public void setFtChanged(String value) {
        putReportValue("ftChanged", value);
    }

    public void setFtCode(String value) {
        putReportValue("ftCode", value);
    }

    public void setFtSwitchBufferTime(long value) {
        putReportValue("ftSwitchBufferTime", String.valueOf(value));
    }

    public void setIpType(String value) {
        putReportValue("ipType", value);
    }

    /**
     * Stored as text and parsed back into an int by getOtherErrorCode.
     */
    public void setLastErrorCode(int value) {
        putReportValue("lastErrorCode", String.valueOf(value));
    }

    public void setLineId(String value) {
        putReportValue("lineId", value);
    }

    public void setMediaCode(String value) {
        putReportValue("mediaCode", value);
    }

    public void setMediaId(String value) {
        putReportValue("mediaId", value);
    }

    public void setNetworkDetail(String value) {
        putReportValue("networkDetail", value);
    }

    public void setP2pFlag(String value) {
        putReportValue("p2pFlag", value);
    }

    public void setP2pUsed(String value) {
        putReportValue("p2pUsed", value);
    }

    /**
     * Written under plf.
     */
    public void setPlatform(String value) {
        putReportValue("plf", value);
    }

    public void setPlayAddress(String value) {
        putReportValue("playAddress", value);
    }

    public void setPlayDuration(long value) {
        putReportValue("playDuration", String.valueOf(value));
    }

    public void setPlayElapsed(String value) {
        putReportValue("playElapsed", value);
    }

    public void setPlayFlag(String value) {
        putReportValue("playFlag", value);
    }

    public void setPlayFt(int value) {
        putReportValue("playFt", String.valueOf(value));
    }

    /**
     * Written under playre.
     */
    public void setPlayResult(String value) {
        putReportValue("playre", value);
    }

    public void setPlaySource(String value) {
        putReportValue("playSource", value);
    }

    public void setPlayState(String value) {
        putReportValue("playState", value);
    }

    public void setPlayStr(String value) {
        putReportValue("playStr", value);
    }

    /**
     * The key is the all-lowercase playtype.
     */
    public void setPlayType(String value) {
        putReportValue("playtype", value);
    }

    public void setPlayUrl(String value) {
        putReportValue("playUrl", value);
    }

    public void setPlayerInfoValue(int value) {
        putReportValue("playerInfoValue", String.valueOf(value));
    }

    public void setPlayerState(String value) {
        putReportValue("playerState", value);
    }

    public void setPpboxVersion(String value) {
        putReportValue("ppboxVersion", value);
    }

    /** The network of an ad report (NetworkUtils' type), sent as netTp. */
    public void setNetworkType(int type) {
        // Writes no key here; it hands the type, as decimal text, to the inherited setNetwork.
        setNetwork(String.valueOf(type));
    }

    /** The ad monitor's event (bg, fq, md, td, ed, cl, ld). */
    public void setEvent(String value) {
        putReportValue("actionevent", value);
    }

    public void setMonitorUrl(String value) {
        putReportValue("url", value);
    }

    public void setSequence(String value) {
        putReportValue("sequence", value);
    }

    public void setMediaUrl(String value) {
        putReportValue("mediaUrl", value);
    }

    public void setMediaType(String value) {
        putReportValue("mediaType", value);
    }

    /** Whether the ad's material was downloaded: 1 yes, 2 no, 0 unknown. */
    public void setDownloadState(int value) {
        putReportValue("addown", String.valueOf(value));
    }

    public void setAdCategory(int value) {
        putReportValue("adCategory", String.valueOf(value));
    }

    public void setPreviousFt(String value) {
        putReportValue("previousFt", value);
    }

    public void setPrepareDuration(long value) {
        putReportValue("prepareDuration", String.valueOf(value));
    }

    public void setPreviewFlag(String value) {
        putReportValue("previewFlag", value);
    }

    public void setProgramName(String value) {
        putReportValue("programName", value);
    }

    public void setProgramType(String value) {
        putReportValue("programType", value);
    }

    public void setProviderId(String value) {
        putReportValue("providerId", value);
    }

    public void setRenderDelay(String value) {
        putReportValue("renderDelay", value);
    }

    public void setRenderDelayTime(long value) {
        putReportValue("renderDelayTime", String.valueOf(value));
    }

    public void setReportState(String value) {
        putReportValue("reportState", value);
    }

    public void setReportTime(String value) {
        putReportValue("reportTime", value);
    }

    public void setRequestFt(String value) {
        putReportValue("requestFt", value);
    }

    public void setRouteId(String value) {
        putReportValue("routeId", value);
    }

    public void setSdkVersion(String value) {
        putReportValue("sdkversion", value);
    }

    public void setSectionName(String value) {
        putReportValue("sectionName", value);
    }

    public void setServerId(String value) {
        putReportValue("serverId", value);
    }

    /**
     * serverName is the key getServerHost reads.
     */
    public void setServerName(String value) {
        putReportValue("serverName", value);
    }

    public void setSessionInfo(String value) {
        putReportValue("sessionInfo", value);
    }

    /**
     * Changes only the report value; the public startPosition field is separate and stays as it
     * was.
     */
    public void setStartPosition(String value) {
        putReportValue("startPosition", value);
    }

    public void setSwitchedFt(String value) {
        putReportValue("switchedFt", value);
    }

    public void setTerminalCategory(String value) {
        putReportValue("terminalCategory", value);
    }

    public void setTerminalType(String value) {
        putReportValue("terminalType", value);
    }

    public void setTotalAdTime(long value) {
        putReportValue("totalAdTime", String.valueOf(value));
    }

    /**
     * getTotalPlayTime returns this text unparsed, unlike getWatchTime, which parses its value.
     */
    public void setTotalPlayTime(long value) {
        putReportValue("totalPlayTime", String.valueOf(value));
    }

    public void setTowerInfo(String value) {
        putReportValue("towerInfo", value);
    }

    public void setTsWatchTime(long value) {
        putReportValue("tsWatchTime", String.valueOf(value));
    }

    public void setVendorId(String value) {
        putReportValue("vendorId", value);
    }

    /**
     * Written under vdnm.
     */
    public void setVideoName(String value) {
        putReportValue("vdnm", value);
    }

    public void setVideoType(String value) {
        putReportValue("videoType", value);
    }

    public void setViewFrom(String value) {
        putReportValue("viewFrom", value);
    }

    public void setWatchDuration(long value) {
        putReportValue("watchDuration", String.valueOf(value));
    }

    /**
     * Round-trips through text: 90000 is stored as "90000", and getWatchTime parses it back to
     * 90000.
     */
    public void setWatchTime(long value) {
        putReportValue("watchTime", String.valueOf(value));
    }

    public void setWatchTimeText(String value) {
        putReportValue("watchTimeText", value);
    }

    /** Whether ads may play, as the player settings say: "1" or "0". */
    public void setAdStatus(boolean enabled) {
        putReportValue("adStatus", enabled ? "1" : "0");
    }

    /**
     * The String getters return the stored text as it is. Getters whose keys no setter in this
     * class writes return whatever the report values hold for those keys.
     */
    public String getChannelName() {
        return reportValue("channelname");
    }

    public String getFtValue() {
        return reportValue("ft");
    }

    public String getCdnIp() {
        return reportValue("cdnip");
    }

    public String getTotalPlayTime() {
        return reportValue("totalPlayTime");
    }

    public String getTotalAdTime() {
        return reportValue("totalAdTime");
    }

    /**
     * Parses the stored text with ValueUtils.parseLong.
     */
    public long getWatchTime() {
        return ValueUtils.parseLong(reportValue("watchTime"));
    }

    public long getTsWatchTime() {
        return ValueUtils.parseLong(reportValue("tsWatchTime"));
    }

    public long getAdPrepareDelay() {
        return ValueUtils.parseLong(reportValue("adPrepareDelay"));
    }

    /** The last error code recorded for the play; 0 when none was. */
    public int getOtherErrorCode() {
        return ValueUtils.parseInt(reportValue("lastErrorCode"));
    }

    /**
     * Reads ftCode, not ft; getFtValue is the getter for ft.
     */
    public String getDefinition() {
        return reportValue("ftCode");
    }

    /**
     * Reads serverName, the key setServerName writes.
     */
    public String getServerHost() {
        return reportValue("serverName");
    }

    public String getServerPort() {
        return reportValue("serverPort");
    }

    public String getDc() {
        return reportValue("dc");
    }

    public String getDst() {
        return reportValue("dst");
    }

    public String getTsFlag() {
        return reportValue("tsFlag");
    }

    public String getStartFlag() {
        return reportValue("startFlag");
    }

    public String getErrorSource() {
        return reportValue("errorSource");
    }

    public String getErrorStage() {
        return reportValue("errorStage");
    }

    public String getDetailErrorCode() {
        return reportValue("detailErrorCode");
    }

    public String getErrorExtra() {
        return reportValue("errorExtra");
    }

    public String getPlayerKernelErrorCode() {
        return reportValue("playerKernelErrorCode");
    }

    /** Play time summed over the play's parts, in ms. */
    public long getPlayTime() {
        return playTime;
    }

    /**
     * Adds this part's time to the sum, with no clamping, so a negative argument lowers it.
     */
    public void addPlayTime(long time) {
        playTime += time;
    }

    /**
     * Raises the inherited totalBufferCount, which StatsParamMaps sends as total_buffer_count;
     * playingBufferCount is left unchanged.
     */
    public void addBufferCount() {
        totalBufferCount++;
    }

    /**
     * Counts only the local playingBufferCount. Call addBufferCount as well for the reported total
     * to include this buffering.
     */
    public void addPlayingBufferCount() {
        playingBufferCount++;
    }

    /**
     * Raises the local and the inherited totals in one step. For example, an 800 ms buffering adds
     * 800 to both playingBufferTime and totalBufferTime.
     */
    public void addPlayingBufferTime(long time) {
        playingBufferTime += time;
        totalBufferTime += time;
    }

    /** The play's end, in wall-clock ms. */
    public void markEnd() {
        // Uses System.currentTimeMillis rather than the elapsedRealtime base of the step stamps,
        // so endTime cannot be subtracted from those stamps directly.
        putReportValue("endTime", String.valueOf(System.currentTimeMillis()));
    }

    /** Clears the stamps of the play's steps, for a new start. */
    public void clearTimes() {
        // Leaves counters, play time and report values alone, so a new attempt can be timed
        // without losing them.
        pageStartTime = 0;
        playInfoTime = 0;
        playInfoReturnTime = 0;
        carrierContinueTime = 0;
        playStrPreparedTime = 0;
        playStrEndTime = 0;
        preparedTime = 0;
        renderStartTime = 0;
        playingTime = 0;
    }
}
