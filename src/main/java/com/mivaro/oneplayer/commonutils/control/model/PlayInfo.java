package com.mivaro.oneplayer.commonutils.control.model;

import com.zalnera.sdk.carrieroperator.SourceType;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.UUID;

/**
 * 播放信息
 */
public class PlayInfo {

    /**
     * setFileType never updates lastFileType. Callers set both themselves.
     */
    private int fileType;        // 播放类型
    private String url;            // 播放地址
    private int lastFileType;    // 上次播放类型
    private boolean audioMode = false; //是否是音频播放
    private boolean dlnaPlay;

    private String playStr2;
    private boolean resumeDmc;

    /**
     * beginTime and endTime are ints, unlike the long seekTime. They appear in toString but have
     * no getters here.
     */
    private int beginTime;
    private int endTime;

    private long seekTime;          // 起始播放的位置
    private boolean live;
    private long startupTime;
    private long openTime;
    private long prepareTime;
    private long firstFrameTime;
    private String fileName;        // 文件名称
    private long carrierShowTime;        // 运营商弹出页面停留时间
    private long carrierBeginToContinueTime;        // 直接使用流量
    private long carrierChoiceToContinueTime;        // 运营商页面点击使用流量
    private boolean carrierChoice = false;   // 运营商选择
    private SourceType sourceType;           // 数据来源
    private String appVersionCode;           // app版本号
    private boolean lowDelay;                // 是否低延时
    private String extraInfo;                // 附加信息
    private int retryTimes;                  // 重试次数
    private int playMode;                    // 播放模式
    private long streamSdkConsuming = 0;
    /**
     * Starts at -1, not 0, so an unset carrier start can be told apart from a recorded time of 0.
     */
    private long carrierStartTime = -1;    // 运营商开始时间
    private long carrierDelay = 0;         //运营商耗时
    private String vid;                    // 视频Id
    private String viewFrom;               // 来源

    private boolean keepLastFrame;
    private String sectionId;           // 合集ID
    private String sid;
    /**
     * The "" defaults here and below mean getters and toString show an empty string until a setter
     * runs. A setter can still store null.
     */
    private String pushId = "";         // Push ID
    private String username = "";

    private boolean needLogin;
    private String tokenId = "";          // Token ID
    private String cataId = "";           // cid
    /**
     * This is a string flag defaulting to "0", not a boolean, so compare it as text.
     */
    private String needPay = "0";         // 是否需要付费
    private String programNature = "";
    private boolean preAdPlay;
    /**
     * Set in the constructor, so each PlayInfo starts with its own id.
     */
    private String vvid;                   // 播放的唯一标识
    private int streamMode;
    /**
     * 1.0f is the default rate. setPlaybackRate stores any value without a range check.
     */
    private float playbackRate = 1.0f;
    private String programId;
    private String title;
    private String source = "";
    private String extraData;

    public PlayInfo() {

        // A random 36-character UUID string with hyphens.
        vvid = UUID.randomUUID().toString().toLowerCase();
    }

    @Override
    public String toString() {
        // Not every field is printed. extraInfo, retryTimes, sourceType, extraData, playbackRate
        // and the startup timing fields are left out. Null strings print as null inside the
        // quotes.
        StringBuilder sb = new StringBuilder("PlayInfo{");
        sb.append("audioMode=").append(audioMode);
        sb.append(", ft=").append(fileType);
        sb.append(", url='").append(url).append('\'');
        sb.append(", lastFt=").append(lastFileType);
        sb.append(", isLive=").append(live);
        sb.append(", seekTime=").append(seekTime);
        sb.append(", viewFrom='").append(viewFrom).append('\'');
        sb.append(", vid='").append(vid).append('\'');
        sb.append(", sectionId='").append(sectionId).append('\'');
        sb.append(", sid='").append(sid).append('\'');
        sb.append(", pushId='").append(pushId).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append(", keepLastFrame=").append(keepLastFrame);
        sb.append(", tokenId='").append(tokenId).append('\'');
        sb.append(", cataId='").append(cataId).append('\'');
        sb.append(", needPay='").append(needPay).append('\'');
        sb.append(", programNature='").append(programNature).append('\'');
        sb.append(", beginTime=").append(beginTime);
        sb.append(", endTime=").append(endTime);
        sb.append(", source='").append(source).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", vvid='").append(vvid).append('\'');
        sb.append(", carrierShowTime=").append(carrierShowTime);
        sb.append(", carrierBeginToContinueTime=").append(carrierBeginToContinueTime);
        sb.append(", carrierChoiceToContinueTime=").append(carrierChoiceToContinueTime);
        sb.append(", isCarrierChoice=").append(carrierChoice);
        sb.append(", appVersionCode='").append(appVersionCode).append('\'');
        sb.append(", isLowDelay='").append(lowDelay).append('\'');
        sb.append(", isPreAdPlay=").append(preAdPlay);
        sb.append(", sdk_streamSdkConsuming=").append(streamSdkConsuming);
        sb.append(", playMode=").append(playMode);
        sb.append(", isResumeDmc=").append(resumeDmc);
        sb.append(", title=").append(title);
        sb.append(", isDlnaPlay=").append(dlnaPlay);
        sb.append(", streamMode=").append(streamMode);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Replaces the id with a new random one. An id read earlier no longer matches getVvid.
     */
    public void regenerateVvid() {
        vvid = UUID.randomUUID().toString().toLowerCase();
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAudioMode() {
        return audioMode;
    }

    /**
     * 是否低延时模式
     *
     * @return true:开启低延时模式
     */
    public boolean isLowDelay() {
        return lowDelay;
    }

    /**
     * 设置低延时模式
     *
     * @param lowDelay true:开启低延时模式
     */
    public void setLowDelay(boolean lowDelay) {
        this.lowDelay = lowDelay;
    }

    public int getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }

    public String getVvid() {
        return vvid;
    }

    public int getLastFileType() {
        return lastFileType;
    }

    public long getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLastFileType(int lastFileType) {
        this.lastFileType = lastFileType;
    }

    public String getViewFrom() {
        return viewFrom;
    }

    public void setViewFrom(String viewFrom) {
        this.viewFrom = viewFrom;
    }

    public long getCarrierShowTime() {
        return carrierShowTime;
    }

    public void setCarrierShowTime(long carrierShowTime) {
        this.carrierShowTime = carrierShowTime;
    }

    public long getCarrierBeginToContinueTime() {
        return carrierBeginToContinueTime;
    }

    public void setCarrierBeginToContinueTime(long carrierBeginToContinueTime) {
        this.carrierBeginToContinueTime = carrierBeginToContinueTime;
    }

    public long getCarrierChoiceToContinueTime() {
        return carrierChoiceToContinueTime;
    }

    public void setCarrierChoiceToContinueTime(long carrierChoiceToContinueTime) {
        this.carrierChoiceToContinueTime = carrierChoiceToContinueTime;
    }

    public boolean isCarrierChoice() {
        return carrierChoice;
    }

    public void setCarrierChoice(boolean carrierChoice) {
        this.carrierChoice = carrierChoice;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAppVersionCode(String versionCode) {
        this.appVersionCode = versionCode;
    }

    public void setPreAdPlay(boolean preAdPlay) {
        this.preAdPlay = preAdPlay;
    }

    public long getStreamSdkConsuming() {
        return streamSdkConsuming;
    }

    public void setStreamSdkConsuming(long sdkConsuming) {
        this.streamSdkConsuming = sdkConsuming;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getProgramId() {
        return programId;
    }

    public String getPushId() {
        return pushId;
    }

    public String getUsername() {
        return username;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setCataId(String cata_id) {
        this.cataId = cata_id;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getProgramNature() {
        return programNature;
    }

    public void setProgramNature(String programNature) {
        this.programNature = programNature;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isKeepLastFrame() {
        return keepLastFrame;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getPlayStr2() {
        // Every read is logged through LogUtils.b, as is every write in setPlayStr2.
        LogUtils.b("PlayInfo getPlayStr(): " + playStr2);
        return playStr2;
    }

    public void setPlayStr2(String playStr) {
        LogUtils.b("PlayInfo setPlayStr(): " + playStr);
        this.playStr2 = playStr;
    }

    public long getCarrierStartTime() {
        return carrierStartTime;
    }

    public void setCarrierStartTime(long carrierStartTime) {
        this.carrierStartTime = carrierStartTime;
    }

    public long getCarrierDelay() {
        return carrierDelay;
    }

    public void setCarrierDelay(long carrierDelay) {
        this.carrierDelay = carrierDelay;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public float getPlaybackRate() {
        return playbackRate;
    }

    public void setPlaybackRate(float playbackRate) {
        this.playbackRate = playbackRate;
    }

    public void setPrepareTime(long time) {
        prepareTime = time;
    }

    public void setFirstFrameTime(long time) {
        firstFrameTime = time;
    }

    public void setStartupTime(long time) {
        startupTime = time;
    }

    public void setOpenTime(long time) {
        openTime = time;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    // 未设置时按是否直播推断
    public int getResolvedStreamMode() {
        // A streamMode of 0 means unset and is inferred: live gives 2, not live gives 3. Any
        // non-zero value, such as 5, is returned unchanged, so setting 0 again restores the
        // inference.
        if (streamMode == 0) {
            if (live) {
                return 2;
            } else {
                return 3;
            }
        }
        return streamMode;
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
