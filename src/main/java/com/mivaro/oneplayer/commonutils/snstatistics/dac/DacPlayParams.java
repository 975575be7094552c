/*
 * Gathers one play's report fields as text and copies them into a DacPlayParams snapshot.
 * DacPlayRecord holds two kinds of state. The first is plain fields written through put, where
 * null becomes an empty string and anything else becomes String.valueOf text. The second is four
 * running buffering totals: the add methods bump them, and build writes them into the map as
 * decimal text just before copying it. Both kinds persist across build calls until reset, which
 * empties the map and zeroes the totals. So one record describes one play only if it is reset
 * between plays.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.dac;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One play as the DAC play log reports it: the fields the play statistics record while the video
 * is asked for, started, buffered, switched and ended, by report name. Built from a
 * {@link DacPlayRecord}, which keeps the play's values until reset.
 */
public class DacPlayParams {
    /**
     * This map is filled once by the constructor's copy and is never changed afterwards.
     */
    private final Map<String, String> values;

    /**
     * The constructor is package-private. The copy means later updates to the record do not show
     * up in an instance already built.
     */
    DacPlayParams(Map<String, String> values) {
        this.values = new LinkedHashMap<String, String>(values);
    }

    /**
     * Each call returns a new copy in first-put order, so callers may edit the result freely.
     */
    public Map<String, String> toMap() {
        return new LinkedHashMap<String, String>(values);
    }

    public static class DacPlayRecord {
        private final Map<String, String> values = new LinkedHashMap<String, String>();
        /**
         * These running totals are kept outside the map so the add methods need no string parsing;
         * they reach the map only when build writes them. No setter uses their four report names,
         * so the values build writes are the ones reported.
         */
        private int bufferCount;
        private long bufferTime;
        private int playingBufferCount;
        private long playingBufferTime;

        /**
         * build writes the totals into the record's own map, not only into the snapshot. After the
         * first build the map keeps these four entries, and later builds overwrite them in place.
         * For example, calling addBufferCount twice, then addBufferTime(300) and
         * addBufferTime(200), gives bufferCount "2" and bufferTime "500". Without a reset, one
         * more addBufferCount and a second build report "3" and still "500".
         */
        public DacPlayParams build() {
            values.put("bufferCount", String.valueOf(bufferCount));
            values.put("bufferTime", String.valueOf(bufferTime));
            values.put("playingBufferCount", String.valueOf(playingBufferCount));
            values.put("playingBufferTime", String.valueOf(playingBufferTime));
            return new DacPlayParams(values);
        }

        /**
         * Call this between plays. build clears nothing, so without it the previous play's fields
         * and totals carry into the next build.
         */
        public void reset() {
            values.clear();
            bufferCount = 0;
            bufferTime = 0;
            playingBufferCount = 0;
            playingBufferTime = 0;
        }

        /**
         * Int and long arguments are boxed and never null, so only the String setters can produce
         * the empty value; for example, setErrorMessage(null) stores errorMessage as "".
         */
        private void put(String name, Object value) {
            values.put(name, value == null ? "" : String.valueOf(value));
        }

        /**
         * The count and the time are kept independently. Nothing checks that each counted buffer
         * also adds time, so a ratio of the two depends on callers pairing their calls.
         */
        public void addBufferCount() {
            bufferCount++;
        }

        /**
         * Time is added with no check on sign or unit, and the sum is reported exactly as
         * accumulated; for example, 120 then 80 gives "200".
         */
        public void addBufferTime(long time) {
            bufferTime += time;
        }

        /**
         * This count is separate from bufferCount, and neither pair of add methods touches the
         * other pair. A caller that wants an event in both totals must call both.
         */
        public void addPlayingBufferCount() {
            playingBufferCount++;
        }

        public void addPlayingBufferTime(long time) {
            playingBufferTime += time;
        }

        public void setAdDurationText(String value) {
            put("adDurationText", value);
        }

        /**
         * A long is written as its full decimal text, so values beyond int range keep every digit.
         */
        public void setAdDurationValue(long value) {
            put("adDurationValue", value);
        }

        public void setAdIndexText(String value) {
            put("adIndexText", value);
        }

        public void setAdStatusCode(String value) {
            put("adStatusCode", value);
        }

        public void setAdTotalDurationText(String value) {
            put("adTotalDurationText", value);
        }

        public void setAdViewDuration(String value) {
            put("adViewDuration", value);
        }

        public void setAppVersion(String value) {
            put("appVersion", value);
        }

        /**
         * The int bitrate is stored as digits. setBitrateInfo below is a separate text field under
         * its own name and is not derived from this one.
         */
        public void setBitrate(int value) {
            put("bitrate", value);
        }

        public void setBitrateInfo(String value) {
            put("bitrateInfo", value);
        }

        public void setBufferDuration(String value) {
            put("bufferDuration", value);
        }

        public void setBufferSinceStart(int value) {
            put("bufferSinceStart", value);
        }

        public void setCataName(String value) {
            put("cataName", value);
        }

        public void setCdnCode(int value) {
            put("cdnCode", value);
        }

        public void setCdnIp(String value) {
            put("cdnIp", value);
        }

        public void setCdnTime(int value) {
            put("cdnTime", value);
        }

        public void setCdnType(String value) {
            put("cdnType", value);
        }

        public void setChannel(String value) {
            put("channel", value);
        }

        public void setChannelId(int value) {
            put("channelId", value);
        }

        /**
         * This setter takes a String, unlike the int channelId just above. A null name is reported
         * as empty, while channelId can never be empty.
         */
        public void setChannelName(String value) {
            put("channelName", value);
        }

        public void setConnectTime(int value) {
            put("connectTime", value);
        }

        public void setContentId(String value) {
            put("contentId", value);
        }

        public void setCpuAbi(String value) {
            put("cpuAbi", value);
        }

        public void setCpuInfo(String value) {
            put("cpuInfo", value);
        }

        public void setDeviceCode(String value) {
            put("deviceCode", value);
        }

        public void setDeviceModel(String value) {
            put("deviceModel", value);
        }

        public void setDeviceType(String value) {
            put("deviceType", value);
        }

        /**
         * The int means dispatchTime is always stored as digits, possibly with a minus sign. The
         * online log's setter of the same name takes a String instead.
         */
        public void setDispatchTime(int value) {
            put("dispatchTime", value);
        }

        public void setDownloadSpeed(int value) {
            put("downloadSpeed", value);
        }

        public void setDuration(long value) {
            put("duration", value);
        }

        public void setEndTime(String value) {
            put("endTime", value);
        }

        /**
         * errorCode, errorMessage and errorTime are independent entries. Setting one leaves the
         * others as they were, including values from an earlier play if reset was skipped.
         */
        public void setErrorCode(int value) {
            put("errorCode", value);
        }

        public void setErrorMessage(String value) {
            put("errorMessage", value);
        }

        public void setErrorTime(int value) {
            put("errorTime", value);
        }

        public void setExtraB(String value) {
            put("extraB", value);
        }

        public void setExtraC(String value) {
            put("extraC", value);
        }

        public void setExtraD(String value) {
            put("extraD", value);
        }

        public void setFileSize(long value) {
            put("fileSize", value);
        }

        /**
         * ft arrives as an int, so it is written as digits. Unlike the String setters, it cannot
         * become empty.
         */
        public void setFt(int value) {
            put("ft", value);
        }

        public void setInitDuration(String value) {
            put("initDuration", value);
        }

        public void setIpType(int value) {
            put("ipType", value);
        }

        public void setLanguage(String value) {
            put("language", value);
        }

        public void setLineId(int value) {
            put("lineId", value);
        }

        public void setLinkType(int value) {
            put("linkType", value);
        }

        public void setLiveType(String value) {
            put("liveType", value);
        }

        public void setMediaCode(String value) {
            put("mediaCode", value);
        }

        public void setNetworkInfo(String value) {
            put("networkInfo", value);
        }

        public void setNetworkType(int value) {
            put("networkType", value);
        }

        public void setOsRelease(String value) {
            put("osRelease", value);
        }

        public void setOsVersion(String value) {
            put("osVersion", value);
        }

        public void setP2pUsed(int value) {
            put("p2pUsed", value);
        }

        public void setPlatform(String value) {
            put("platform", value);
        }

        public void setPlatformType(int value) {
            put("platformType", value);
        }

        public void setPlayAddress(String value) {
            put("playAddress", value);
        }

        /**
         * playDuration is an int, while duration and totalDuration take longs. Each is stored
         * under its own name, and none is derived from another here.
         */
        public void setPlayDuration(int value) {
            put("playDuration", value);
        }

        public void setPlayInfoDuration(String value) {
            put("playInfoDuration", value);
        }

        public void setPlayMode(String value) {
            put("playMode", value);
        }

        public void setPlayStatus(int value) {
            put("playStatus", value);
        }

        public void setPlaySuccess(int value) {
            put("playSuccess", value);
        }

        public void setPlayUrl(String value) {
            put("playUrl", value);
        }

        public void setPreviewFlag(int value) {
            put("previewFlag", value);
        }

        public void setProgramName(String value) {
            put("programName", value);
        }

        public void setRealPosition(int value) {
            put("realPosition", value);
        }

        public void setRenderDelay(String value) {
            put("renderDelay", value);
        }

        public void setReportState(int value) {
            put("reportState", value);
        }

        public void setResolution(String value) {
            put("resolution", value);
        }

        public void setResumeFlag(String value) {
            put("resumeFlag", value);
        }

        public void setSdkVersion(String value) {
            put("sdkVersion", value);
        }

        public void setSectionName(String value) {
            put("sectionName", value);
        }

        public void setSessionId(String value) {
            put("sessionId", value);
        }

        public void setShParam(String value) {
            put("shParam", value);
        }

        public void setSourceFlag(String value) {
            put("sourceFlag", value);
        }

        public void setStage(String value) {
            put("stage", value);
        }

        public void setStartDuration(String value) {
            put("startDuration", value);
        }

        public void setStartSeconds(int value) {
            put("startSeconds", value);
        }

        public void setStreamMode(String value) {
            put("streamMode", value);
        }

        public void setStreamType(int value) {
            put("streamType", value);
        }

        public void setStreamUrl(String value) {
            put("streamUrl", value);
        }

        public void setTerminalType(int value) {
            put("terminalType", value);
        }

        public void setTotalDuration(long value) {
            put("totalDuration", value);
        }

        /**
         * uuid and sessionId are plain fields that the record neither generates nor checks. A
         * value from a previous play stays until it is set again or the record is reset.
         */
        public void setUuid(String value) {
            put("uuid", value);
        }

        public void setVendorId(int value) {
            put("vendorId", value);
        }

        public void setVideoDuration(int value) {
            put("videoDuration", value);
        }

        public void setVideoName(String value) {
            put("videoName", value);
        }

        /**
         * The error detail fields from here on all take Strings. Their codes are stored exactly as
         * passed, with null as an empty string, even though errorCode above is numeric.
         */
        public void setDetailErrorCode(String value) {
            put("detailErrorCode", value);
        }

        public void setErrorExtra(String value) {
            put("errorExtra", value);
        }

        public void setErrorSource(String value) {
            put("errorSource", value);
        }

        public void setErrorStage(String value) {
            put("errorStage", value);
        }

        public void setOtherErrorCode(String value) {
            put("otherErrorCode", value);
        }

        public void setP2pErrorCode(String value) {
            put("p2pErrorCode", value);
        }

        /**
         * Adding a field means one more method calling put with a new report name. build and toMap
         * carry it with no other change.
         */
        public void setStreamSdkErrorCode(String value) {
            put("streamSdkErrorCode", value);
        }
    }
}
