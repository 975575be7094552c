/*
 * Carries what is known about one play through the player. This covers what to play (addresses,
 * file types, video and content ids, live or on-demand), who asked for it (user, token, session,
 * source), carrier data-plan state and start-up timings. The constructor stamps a fresh lower-case
 * UUID as the play's vvid, and getResolvedStreamMode derives a mode when none was set. Most other
 * members just store or return one field without checks. Two pairs of methods share a field: the
 * PlayStr2 and PlayUrl accessors both use playStr2, and setRequestStartTime writes the same
 * carrierDelay as setCarrierDelay. For each pair, the later write wins. toString renders a subset
 * of the fields for logs.
 */
package com.mivaro.oneplayer.commonutils.control.model;

import com.zalnera.sdk.carrieroperator.SourceType;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.Map;
import java.util.UUID;

/**
 * 播放信息
 */
public class PlayInfo {

    /**
     * This field is separate from ft further down. toString prints this fileType value under the
     * label ft, and it never prints the ft field.
     */
    private int fileType;        // 播放类型
    private String url;            // 播放地址
    private int lastFileType;    // 上次播放类型
    private boolean audioMode = false; //是否是音频播放
    private boolean dlnaPlay;

    /**
     * Holds the address the player plays. setPlayStr2 and setPlayUrl both write it, and
     * getPlayStr2 and getPlayUrl both read it. Only the Str2 pair logs each access at debug level.
     */
    private String playStr2;
    private boolean resumeDmc;

    private int beginTime;
    private int endTime;

    /**
     * Kept apart from playPosition further down; nothing in this class ties the two positions
     * together or converts one into the other.
     */
    private long seekTime;          // 起始播放的位置
    private boolean live;
    /**
     * Start-up milestones, each stored by its setter as given. The class does no arithmetic on
     * them, so the caller chooses the clock and unit and must keep them consistent with each
     * other.
     */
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
    /**
     * Stored as given; nothing here increments, caps or resets the retry count.
     */
    private int retryTimes;                  // 重试次数
    private int playMode;                    // 播放模式
    private long streamSdkConsuming = 0;
    /**
     * Starts at -1 rather than 0, so an unset carrier start can be told apart from a real time
     * stamp of 0.
     */
    private long carrierStartTime = -1;    // 运营商开始时间
    /**
     * Written by both setCarrierDelay and setRequestStartTime. getCarrierDelay returns whichever
     * of the two values was stored last.
     */
    private long carrierDelay = 0;         //运营商耗时
    private String vid;                    // 视频Id
    private String viewFrom;               // 来源

    private boolean keepLastFrame;
    private String sectionId;           // 合集ID
    private String sid;
    /**
     * pushId, username, tokenId, cataId and programNature start as empty strings, and needPay
     * starts as "0". Their getters and toString therefore show those values instead of null before
     * any setter runs. vid, sid, sectionId and the other strings start as null.
     */
    private String pushId = "";         // Push ID
    private String username = "";

    private boolean needLogin;
    private String tokenId = "";          // Token ID
    private String cataId = "";           // cid
    private String needPay = "0";         // 是否需要付费
    private String programNature = "";
    private boolean preAdPlay;
    /**
     * Set in the constructor and replaced only by regenerateVvid. No setter exists, so a caller
     * cannot give two instances the same vvid.
     */
    private String vvid;                   // 播放的唯一标识
    /**
     * 0 counts as unset. getResolvedStreamMode then picks a value from the live flag, while
     * toString prints the raw 0.
     */
    private int streamMode;
    /**
     * Starts at normal speed 1.0 and is stored without any range check, so 0 or a negative rate is
     * kept as given.
     */
    private float playbackRate = 1.0f;
    private String programId;
    private String title;
    private String source = "";
    private String extraData;
    private String adId;                              // 广告Id: a play with an ad of its own does not start by itself
    private String bitrateInfo;                       // 码率信息
    private int carrierCode;                          // 运营商编码
    /**
     * The setter stores the caller's map itself, not a copy. Later changes to that map show
     * through getCarrierParam, and a null map is kept as null.
     */
    private Map<String, String> carrierParam;         // 运营商免流参数
    private String channelType;                       // 频道类型
    private String contentId;                         // 内容Id
    private String contentType;                       // 内容类型
    private String defaultVid;                        // 默认视频Id
    private int definition;                           // 清晰度
    private String deviceType;                        // 设备类型
    /**
     * A separate int from fileType. toString leaves this one out, so logs show fileType under the
     * name ft.
     */
    private int ft;                                   // 码流
    private long liveVideoId;                         // 直播视频Id
    private String localMp4Paths;                     // 本地mp4分段地址
    private String localUrl;                          // 本地播放地址
    private String localVid;                          // 本地视频Id
    private String playParam;                         // 播放参数
    private int playPosition;                         // 续播位置(ms)
    private String playType;                          // 播放类型
    private String previewUrl;                        // 试看地址
    private int programType;                          // 节目类型
    private String realPosition;                      // 实际播放位置
    private long serialNum;                           // 播放序号
    private String sessionId;                         // 会话Id
    private String sessionInfo;                       // 会话信息
    private String sourceTag;
    private String streamId;                 // 流Id: the streaming engine's handle of the play                         // 来源标识
    private String streamExtra;                       // 码流附加信息
    private String terminalType;                      // 终端类型
    private long totalDuration;                       // 总时长
    private long videoId;                             // 视频Id
    private boolean boxPlay;                          // 续接播放
    private boolean carrierUser;                      // 运营商用户
    private boolean preview;                          // 试看
    private boolean vod;                              // 点播
    private int bufferTime;                           // 缓冲时长
    private String cm;                                // cm参数
    private long requestCost;                         // 请求耗时

    /**
     * Gives every new play its own vvid: a random UUID in its 36-character text form, lower-cased.
     */
    public PlayInfo() {

        vvid = UUID.randomUUID().toString().toLowerCase();
    }

    /**
     * Builds a one-line log text of the fields below, in fixed order. Null strings print as the
     * word null inside the quotes, for example vid='null'. lowDelay is printed quoted although it
     * is a boolean, while title is printed unquoted.
     */
    @Override
    public String toString() {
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
     * Replaces the vvid with a fresh random one, in the same way as the constructor, so one object
     * can stand for a new play. Any value kept from an earlier getVvid no longer matches.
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

    /**
     * Logs the value at debug level before returning it. getPlayUrl returns the same field without
     * logging.
     */
    public String getPlayStr2() {
        LogUtils.debug("PlayInfo getPlayStr(): " + playStr2);
        return playStr2;
    }

    /**
     * Logs the new value, then stores it. setPlayUrl writes the same field without logging, so the
     * two setters overwrite each other.
     */
    public void setPlayStr2(String playStr) {
        LogUtils.debug("PlayInfo setPlayStr(): " + playStr);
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
        // A streamMode of 0 counts as unset. In that case a live play resolves to 2 and any other
        // play to 3, so streamMode 0 with live true gives 2 and with live false gives 3. Any
        // non-zero value, even a negative one set through setStreamMode, is returned unchanged.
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

    public String getSource() {
        return source;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getBitrateInfo() {
        return bitrateInfo;
    }

    public void setBitrateInfo(String bitrateInfo) {
        this.bitrateInfo = bitrateInfo;
    }

    public int getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(int carrierCode) {
        this.carrierCode = carrierCode;
    }

    public Map<String, String> getCarrierParam() {
        return carrierParam;
    }

    public void setCarrierParam(Map<String, String> carrierParam) {
        this.carrierParam = carrierParam;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDefaultVid() {
        return defaultVid;
    }

    public void setDefaultVid(String defaultVid) {
        this.defaultVid = defaultVid;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getFt() {
        return ft;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public long getLiveVideoId() {
        return liveVideoId;
    }

    public void setLiveVideoId(long liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public String getLocalMp4Paths() {
        return localMp4Paths;
    }

    public void setLocalMp4Paths(String localMp4Paths) {
        this.localMp4Paths = localMp4Paths;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalVid() {
        return localVid;
    }

    public void setLocalVid(String localVid) {
        this.localVid = localVid;
    }

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /** The play address the stream request got: the address the player plays (playStr2). */
    public String getPlayUrl() {
        return playStr2;
    }

    /**
     * Writes playStr2 without the debug log that setPlayStr2 emits. A value set here still appears
     * in getPlayStr2's log line when it is read that way.
     */
    public void setPlayUrl(String playUrl) {
        this.playStr2 = playUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public String getRealPosition() {
        return realPosition;
    }

    public void setRealPosition(String realPosition) {
        this.realPosition = realPosition;
    }

    public long getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(long serialNum) {
        this.serialNum = serialNum;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getStreamExtra() {
        return streamExtra;
    }

    public void setStreamExtra(String streamExtra) {
        this.streamExtra = streamExtra;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public boolean isBoxPlay() {
        return boxPlay;
    }

    public void setBoxPlay(boolean boxPlay) {
        this.boxPlay = boxPlay;
    }

    public boolean isCarrierUser() {
        return carrierUser;
    }

    public void setCarrierUser(boolean carrierUser) {
        this.carrierUser = carrierUser;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isVod() {
        return vod;
    }

    public void setVod(boolean vod) {
        this.vod = vod;
    }

    public int getBufferTime() {
        return bufferTime;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public long getRequestCost() {
        return requestCost;
    }

    public void setRequestCost(long requestCost) {
        this.requestCost = requestCost;
    }

    /**
     * The play-address request's start, which is also its request number: the stop and release
     * actions drop its pending answer by it (as the carrier delay).
     */
    public void setRequestStartTime(long requestStartTime) {
        // Lands in carrierDelay rather than a field of its own. Passing 1500 here makes
        // getCarrierDelay return 1500 in place of its earlier value, and a later setCarrierDelay
        // overwrites it again.
        this.carrierDelay = requestStartTime;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
