/*
 * Collects the measurements and errors of one play start into a snapshot built through the nested
 * Builder. Callers set values on a Builder in any order. build() then recomputes the errorData
 * JSON text from vvid, the two extra error messages and the current time, and passes the Builder
 * to the constructor. The constructor copies every field and takes its own copy of the ordered
 * play-value map, so later Builder changes or reset() leave earlier snapshots untouched and one
 * Builder can serve many plays. Outside code can read five durations through a lazily made Timings
 * view; every other value appears only in toString.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import java.util.LinkedHashMap;
import java.util.Map;

import android.text.TextUtils;

/**
 * 播放开始参数，通过 {@link Builder} 构建
 */
public class PlayStartParams {

    /**
     * The only error code held as a long; the per-component codes below are ints.
     */
    private long errorCode;
    private String errorMsg;
    private int sdkErrorSource;
    private int playFt;
    /**
     * These five durations are the ones Timings exposes; the remaining numbers are readable only
     * through toString.
     */
    private long streamSdkConsuming;
    private long requestAdConsuming;
    private long p2pFirstFrameConsuming;
    private long videoPlayConsuming;
    private long downloadAdConsuming;
    private int playADType;
    private int downloadSpeed;
    /**
     * A running total built up by Builder.addMergeConsuming across calls, not a single measured
     * value.
     */
    private long mergeAsConsuming;

    private int p2pErrorCode;
    private String p2pErrorMsg;
    private int p2pErrorSource;
    private long firstFrameDownloadSize;
    private long firstFrameDownloadTime;
    private int streamingErrorCode;
    private int playerErrorCode;
    private int p2psdkErrorCode;
    private int peerErrorCode;
    private int dlnaErrorCode;
    /**
     * Always the JSON text produced in Builder.build (or in the Builder's field initializer); no
     * setter writes it directly.
     */
    private String errorData;

    /**
     * The stamp pairs below are copied as given; no differences between them are computed here.
     */
    private long playerRequestServerTime;
    private long playerGotFirstPacketTime;

    private long p2pGotRequestTime;
    private long p2pSendFirstPacketTime;

    private long peerReceiveConnectTime;
    private long peerRequestCdnTime;
    private long peerResponseCdnTime;
    private long peerSendDataTime;

    /**
     * Null until getTimings first asks for it.
     */
    private Timings timings;

    /** The ad and play details the statistics add while the video starts (ad times, position, definition). */
    private final Map<String, String> playValues;

    /**
     * Timings is an inner, non-static class, so each instance is bound to the PlayStartParams that
     * made it. Its getters read that object's fields directly rather than keeping copies.
     */
    public class Timings {

        public long getStreamSdkConsuming() {
            return streamSdkConsuming;
        }

        public long getRequestAdConsuming() {
            return requestAdConsuming;
        }

        public long getP2pFirstFrameConsuming() {
            return p2pFirstFrameConsuming;
        }

        public long getVideoPlayConsuming() {
            return videoPlayConsuming;
        }

        public long getDownloadAdConsuming() {
            return downloadAdConsuming;
        }
    }


    /**
     * Creates the view on first use and caches it. Two threads racing here may each create one,
     * but both read the same fields, so every view gives the same answers.
     */
    public Timings getTimings() {
        if (timings == null) {
            timings = new Timings();
        }
        return timings;
    }

    /**
     * Takes every value from the builder as it is at this moment. The play-value map is copied
     * into a new LinkedHashMap, so its insertion order survives and later puts or clear() on the
     * builder's map do not reach this object. If build() was not used, errorData is whatever the
     * Builder last held: the text from its field initializer or from an earlier build().
     */
    public PlayStartParams(Builder builder) {
        errorCode = builder.errorCode;
        errorMsg = builder.errorMsg;
        sdkErrorSource = builder.sdkErrorSource;
        playFt = builder.playFt;
        streamSdkConsuming = builder.streamSdkConsuming;
        requestAdConsuming = builder.requestAdConsuming;
        p2pFirstFrameConsuming = builder.p2pFirstFrameConsuming;
        videoPlayConsuming = builder.videoPlayConsuming;
        downloadAdConsuming = builder.downloadAdConsuming;
        playADType = builder.playADType;
        downloadSpeed = builder.downloadSpeed;
        mergeAsConsuming = builder.mergeAsConsuming;
        p2pErrorCode = builder.p2pErrorCode;
        p2pErrorMsg = builder.p2pErrorMsg;
        p2pErrorSource = builder.p2pErrorSource;
        firstFrameDownloadSize = builder.firstFrameDownloadSize;
        firstFrameDownloadTime = builder.firstFrameDownloadTime;
        streamingErrorCode = builder.streamingErrorCode;
        playerErrorCode = builder.playerErrorCode;
        p2psdkErrorCode = builder.p2psdkErrorCode;
        peerErrorCode = builder.peerErrorCode;
        dlnaErrorCode = builder.dlnaErrorCode;
        errorData = builder.errorData;
        playerRequestServerTime = builder.playerRequestServerTime;
        playerGotFirstPacketTime = builder.playerGotFirstPacketTime;
        p2pGotRequestTime = builder.p2pGotRequestTime;
        p2pSendFirstPacketTime = builder.p2pSendFirstPacketTime;
        peerReceiveConnectTime = builder.peerReceiveConnectTime;
        peerRequestCdnTime = builder.peerRequestCdnTime;
        peerResponseCdnTime = builder.peerResponseCdnTime;
        peerSendDataTime = builder.peerSendDataTime;
        playValues = new LinkedHashMap<String, String>(builder.playValues);
    }



    /**
     * The printed keys differ from the field names: many carry an sdk_ prefix or use snake case,
     * and the header reads SNStatsStartPlayParams. String values are wrapped in single quotes, so
     * a null prints as 'null'. playValues prints through the map's own toString, in insertion
     * order.
     */
    @Override
    public String toString() {
        return "SNStatsStartPlayParams{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", sdk_errorSource=" + sdkErrorSource +
                ", playFt=" + playFt +
                ", sdk_streamSdkConsuming=" + streamSdkConsuming +
                ", sdk_requestAdConsuming=" + requestAdConsuming +
                ", sdk_p2pFirstFrameConsuming=" + p2pFirstFrameConsuming +
                ", sdk_videoPlayConsuming=" + videoPlayConsuming +
                ", sdk_downloadAdConsuming=" + downloadAdConsuming +
                ", playADType=" + playADType +
                ", downloadSpeed=" + downloadSpeed +
                ", merge_asConsuming=" + mergeAsConsuming +
                ", sdk_p2pErrorCode=" + p2pErrorCode +
                ", sdk_p2pErrorMsg='" + p2pErrorMsg + '\'' +
                ", sdk_p2pErrorSource=" + p2pErrorSource +
                ", sdk_firstFrameDownloadSize=" + firstFrameDownloadSize +
                ", sdk_firstFrameDownloadTime=" + firstFrameDownloadTime +
                ", sdk_streaming_error_code=" + streamingErrorCode +
                ", sdk_player_error_code=" + playerErrorCode +
                ", sdk_p2psdk_error_code=" + p2psdkErrorCode +
                ", sdk_peer_error_code=" + peerErrorCode +
                ", sdk_dlna_error_code=" + dlnaErrorCode +
                ", sdk_error_data='" + errorData + '\'' +
                ", sdk_playerRequestServerTime=" + playerRequestServerTime +
                ", sdk_playerGotFirstPacketTime=" + playerGotFirstPacketTime +
                ", sdk_p2PGotRequestTime=" + p2pGotRequestTime +
                ", sdk_p2PSendFirstPacketTime=" + p2pSendFirstPacketTime +
                ", sdk_peerReceiveConnectTime=" + peerReceiveConnectTime +
                ", sdk_peerRequestCdnTime=" + peerRequestCdnTime +
                ", sdk_peerResponseCdnTime=" + peerResponseCdnTime +
                ", sdk_peerSendDataTime=" + peerSendDataTime +
                ", play=" + playValues +
                '}';
    }

    /**
     * A mutable collector with no synchronization. Every setter except setRequestAdConsuming
     * returns this, so calls can be chained.
     */
    public static class Builder {
        private long errorCode;
        /**
         * errorMsg and p2pErrorMsg start as null and become empty strings only after reset(). A
         * snapshot's toString therefore shows null or empty depending on whether its Builder was
         * reset.
         */
        private String errorMsg;
        private int sdkErrorSource;
        private int playFt;
        private long streamSdkConsuming;
        private long requestAdConsuming;
        private long p2pFirstFrameConsuming;
        private long videoPlayConsuming;
        private long downloadAdConsuming;
        private int playADType;
        private int downloadSpeed;
        private long mergeAsConsuming;
        private int p2pErrorCode;
        private String p2pErrorMsg;
        private int p2pErrorSource;
        private long firstFrameDownloadSize;
        private long firstFrameDownloadTime;
        private int streamingErrorCode;
        private int playerErrorCode;
        private int p2psdkErrorCode;
        private int peerErrorCode;
        private int dlnaErrorCode;
        /**
         * vvid and the two messages feed only errorData; PlayStartParams has no matching fields
         * for them. setErrorInfo updates each of them on its own.
         */
        private String vvid = "";
        private String p2psdkErrorMsg = "";
        private String peerErrorMsg = "";
        /**
         * Computed when the Builder is constructed, using vvid and the messages as they are
         * then (empty) plus the current time in milliseconds. build() computes it again from the
         * current vvid, messages and time.
         */
        private String errorData = "{\"vvid\":\"" + vvid + "\"," +
                "\"time\":\"" + System.currentTimeMillis() + "\"," +
                "\"p2psdk_error_msg\":\"" + p2psdkErrorMsg + "\"," +
                "\"peer_error_msg\":\"" + peerErrorMsg + "\"}";

        private long playerRequestServerTime;
        private long playerGotFirstPacketTime;

        private long p2pGotRequestTime;
        private long p2pSendFirstPacketTime;

        private long peerReceiveConnectTime;
        private long peerRequestCdnTime;
        private long peerResponseCdnTime;
        private long peerSendDataTime;
        /**
         * Ordered by first insertion. Setting an existing key again replaces its value but keeps
         * its original place.
         */
        private final Map<String, String> playValues = new LinkedHashMap<String, String>();


        /**
         * Fields start at Java defaults (0 and null), except the three errorData inputs, which
         * start empty.
         */
        public Builder() {

        }

        /**
         * Returns every settable value to zero or empty and clears the play values, readying the
         * Builder for the next play. errorData is not touched here, but the next build() rewrites
         * it. Snapshots already built keep their own copied map.
         */
        public void reset() {
            errorCode = 0;
            errorMsg = "";
            sdkErrorSource = 0;
            playFt = 0;
            streamSdkConsuming = 0;
            requestAdConsuming = 0;
            p2pFirstFrameConsuming = 0;
            videoPlayConsuming = 0;
            downloadAdConsuming = 0;
            playADType = 0;
            downloadSpeed = 0;
            mergeAsConsuming = 0;
            p2pErrorCode = 0;
            p2pErrorMsg = "";
            p2pErrorSource = 0;
            firstFrameDownloadSize = 0;
            firstFrameDownloadTime = 0;
            streamingErrorCode = 0;
            playerErrorCode = 0;
            p2psdkErrorCode = 0;
            peerErrorCode = 0;
            dlnaErrorCode = 0;
            vvid = "";
            p2psdkErrorMsg = "";
            peerErrorMsg = "";
            playerRequestServerTime = 0;
            playerGotFirstPacketTime = 0;
            p2pGotRequestTime = 0;
            p2pSendFirstPacketTime = 0;
            peerReceiveConnectTime = 0;
            peerRequestCdnTime = 0;
            peerResponseCdnTime = 0;
            peerSendDataTime = 0;
            playValues.clear();
        }

        /**
         * The play-value setters store numbers as decimal text under a fixed key, so a later call
         * for the same key overwrites the earlier value. For example, setAdDuration(15000) puts
         * "15000" under adDuration.
         */
        public Builder setAdDuration(long adDuration) {
            playValues.put("adDuration", String.valueOf(adDuration));
            return this;
        }

        public Builder setAdStartTime(long adStartTime) {
            playValues.put("adStartTime", String.valueOf(adStartTime));
            return this;
        }

        public Builder setAdEndTime(long adEndTime) {
            playValues.put("adEndTime", String.valueOf(adEndTime));
            return this;
        }

        public Builder setAdResult(int adResult) {
            playValues.put("adResult", String.valueOf(adResult));
            return this;
        }

        /**
         * Stored as given; a null adId becomes a null value, which LinkedHashMap accepts.
         */
        public Builder setAdId(String adId) {
            playValues.put("adId", adId);
            return this;
        }

        public Builder setPlayType(int playType) {
            playValues.put("playType", String.valueOf(playType));
            return this;
        }

        /** The video's length and how much of it was played, in ms. */
        public Builder setDuration(long duration, long playedDuration) {
            // Both keys are written in the same call, so duration and playedDuration always come
            // from one report.
            playValues.put("duration", String.valueOf(duration));
            playValues.put("playedDuration", String.valueOf(playedDuration));
            return this;
        }

        public Builder setBufferingProgress(int progress) {
            playValues.put("bufferingProgress", String.valueOf(progress));
            return this;
        }

        /**
         * The three strings are stored as given under bitrateInfo, ftName and ftDesc.
         */
        public Builder setFtInfo(String bitrateInfo, String ftName, String ftDesc) {
            playValues.put("bitrateInfo", bitrateInfo);
            playValues.put("ftName", ftName);
            playValues.put("ftDesc", ftDesc);
            return this;
        }

        public Builder setStartPosition(long startPosition) {
            playValues.put("startPosition", String.valueOf(startPosition));
            return this;
        }

        /**
         * begin and end go under separate keys, with no check that begin is not after end.
         */
        public Builder setPositionRange(long begin, long end) {
            playValues.put("positionBegin", String.valueOf(begin));
            playValues.put("positionEnd", String.valueOf(end));
            return this;
        }


        /**
         * From here on, each setter writes a builder field that the constructor copies into the
         * PlayStartParams field of the same name.
         */
        public Builder setErrorCode(long errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public Builder setSdkErrorSource(int sdkErrorSource) {
            this.sdkErrorSource = sdkErrorSource;
            return this;
        }


        public Builder setPlayFt(int playFt) {
            this.playFt = playFt;
            return this;
        }

        public Builder setStreamSdkConsuming(long streamSdkConsuming) {
            this.streamSdkConsuming = streamSdkConsuming;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it ends a chain; addMergeConsuming calls it
         * internally.
         */
        public void setRequestAdConsuming(long requestAdConsuming) {
            this.requestAdConsuming = requestAdConsuming;
        }

        public Builder setVideoPlayConsuming(long videoPlayConsuming) {
            this.videoPlayConsuming = videoPlayConsuming;
            return this;
        }

        public Builder setDownloadAdConsuming(long downloadAdConsuming) {
            this.downloadAdConsuming = downloadAdConsuming;
            return this;
        }

        public Builder setPlayADType(int playADType) {
            this.playADType = playADType;
            return this;
        }

        public Builder setDownloadSpeed(int downloadSpeed) {
            this.downloadSpeed = downloadSpeed;
            return this;
        }

        /**
         * Adds both arguments to mergeAsConsuming on every call. requestAdConsuming is overwritten
         * only by a positive argument, and the videoPlayConsuming field is never touched. Example
         * from zero: (300, 1200) gives requestAdConsuming 300 and a total of 1500; a second call
         * with (0, 500) leaves requestAdConsuming at 300 and raises the total to 2000.
         */
        public Builder addMergeConsuming(long requestAdConsuming, long videoPlayConsuming) {
            if (requestAdConsuming > 0) {
                setRequestAdConsuming(requestAdConsuming);
            }
            // Zero and negative arguments still enter the sum, so a negative value lowers the
            // total.
            this.mergeAsConsuming = this.mergeAsConsuming + requestAdConsuming + videoPlayConsuming;
            return this;
        }


        public Builder setP2pErrorCode(int p2pErrorCode) {
            this.p2pErrorCode = p2pErrorCode;
            return this;
        }

        public Builder setP2pErrorMsg(String p2pErrorMsg) {
            this.p2pErrorMsg = p2pErrorMsg;
            return this;
        }

        public Builder setP2pErrorSource(int p2pErrorSource) {
            this.p2pErrorSource = p2pErrorSource;
            return this;
        }

        public Builder setFirstFrameDownloadSize(long firstFrameDownloadSize) {
            this.firstFrameDownloadSize = firstFrameDownloadSize;
            return this;
        }

        public Builder setFirstFrameDownloadTime(long firstFrameDownloadTime) {
            this.firstFrameDownloadTime = firstFrameDownloadTime;
            return this;
        }


        public Builder setStreamingErrorCode(int streamingErrorCode) {
            this.streamingErrorCode = streamingErrorCode;
            return this;
        }

        public Builder setPlayerErrorCode(int playerErrorCode) {
            this.playerErrorCode = playerErrorCode;
            return this;
        }

        public Builder setP2psdkErrorCode(int p2psdkErrorCode) {
            this.p2psdkErrorCode = p2psdkErrorCode;
            return this;
        }

        public Builder setPeerErrorCode(int peerErrorCode) {
            this.peerErrorCode = peerErrorCode;
            return this;
        }

        /**
         * Each argument replaces its stored value only when it is neither null nor empty, so
         * passing "" or null keeps what an earlier call set; only reset() clears these values. For
         * example, setErrorInfo("v1", "e1", null) followed by setErrorInfo(null, "", "p2") leaves
         * vvid "v1", p2psdkErrorMsg "e1" and peerErrorMsg "p2".
         */
        public Builder setErrorInfo(String vvid, String p2psdkErrorMsg, String peerErrorMsg) {
            if (!TextUtils.isEmpty(vvid)) {
                this.vvid = vvid;
            }
            if (!TextUtils.isEmpty(p2psdkErrorMsg)) {
                this.p2psdkErrorMsg = p2psdkErrorMsg;
            }
            if (!TextUtils.isEmpty(peerErrorMsg)) {
                this.peerErrorMsg = peerErrorMsg;
            }
            return this;
        }


        /**
         * The stamp setters store values as given, with no ordering check between a request stamp
         * and its response.
         */
        public Builder setPlayerRequestServerTime(long playerRequestServerTime) {
            this.playerRequestServerTime = playerRequestServerTime;
            return this;
        }

        public Builder setPlayerGotFirstPacketTime(long playerGotFirstPacketTime) {
            this.playerGotFirstPacketTime = playerGotFirstPacketTime;
            return this;
        }

        public Builder setP2pGotRequestTime(long p2pGotRequestTime) {
            this.p2pGotRequestTime = p2pGotRequestTime;
            return this;
        }

        public Builder setP2pSendFirstPacketTime(long p2pSendFirstPacketTime) {
            this.p2pSendFirstPacketTime = p2pSendFirstPacketTime;
            return this;
        }

        public Builder setPeerReceiveConnectTime(long peerReceiveConnectTime) {
            this.peerReceiveConnectTime = peerReceiveConnectTime;
            return this;
        }

        public Builder setPeerRequestCdnTime(long peerRequestCdnTime) {
            this.peerRequestCdnTime = peerRequestCdnTime;
            return this;
        }

        public Builder setPeerResponseCdnTime(long peerResponseCdnTime) {
            this.peerResponseCdnTime = peerResponseCdnTime;
            return this;
        }

        public Builder setPeerSendDataTime(long peerSendDataTime) {
            this.peerSendDataTime = peerSendDataTime;
            return this;
        }


        /**
         * Rebuilds errorData from the current vvid, the two messages and
         * System.currentTimeMillis() just before copying, so its time field records the moment of
         * the build, not the moment of the failure.
         */
        public PlayStartParams build() {
            errorData = "{\"vvid\":\"" + vvid + "\"," +
                    "\"time\":\"" + System.currentTimeMillis() + "\"," +
                    "\"p2psdk_error_msg\":\"" + p2psdkErrorMsg + "\"," +
                    "\"peer_error_msg\":\"" + peerErrorMsg + "\"}";
            // The Builder stays usable after build(); further changes affect only snapshots built
            // later.
            return new PlayStartParams(this);
        }
    }


}
