/*
 * Embeds a video player in a FrameLayout and drives it through one PlayerBridge2, exposing play,
 * pause, seek, quality, scale, volume and ad controls. A play or playUrl call first parses a
 * parameter string into PlayParamManager. It then builds the bridge if none exists, refreshes the
 * app info, turns the parsed values into a request, starts it and applies the stored volume.
 * Status events reach the caller through a single BasePlayerStatusListener, which is handed to the
 * playing, pre-ad and pause-ad callbacks and to the handler. Most other methods act only while a
 * bridge exists; before the first play or after release they return -1, 0 or null, or do nothing.
 */
package com.zalnera.videoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.PPTVSdkMgr;
import com.zalnera.sdk.PlayType;
import com.zalnera.sdk.carrieroperator.SourceType;
import com.zalnera.transform.GlobalParam;
import com.zalnera.transform.OnePlayerHandler;
import com.zalnera.transform.OneplayerInfoProvider;
import com.zalnera.transform.OneplayerUtils;
import com.zalnera.transform.PauseAdCallback;
import com.zalnera.transform.PlayingCallback;
import com.zalnera.transform.PreAdCallback;
import com.zalnera.videoplayer.bean.BoxPlay2;
import com.zalnera.videoplayer.bean.PPTVMediaInfo;
import com.zalnera.videoplayer.bean.PPTVPlayCost;
import com.zalnera.videoplayer.bean.PlayParams;
import com.zalnera.videoplayer.utils.PlayParamManager;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.config.AppInfo;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.control.bridge.PlayerConfig;
import com.mivaro.oneplayer.control.bridge.PlayerBridge2;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.LiveRequest;
import com.mivaro.oneplayer.control.bridge.model.LocalSegmentRequest;
import com.mivaro.oneplayer.control.bridge.model.UrlPlayRequest;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters called with no bridge return sentinels instead of throwing. For example,
 * getCurrentPosition, getPlayState, getDuration and getCurrentScaleType give -1, and getCurrentFt
 * gives 0, so callers must check for these values.
 */
public class PPTVView extends FrameLayout {
    private static final String TAG = "snbridge#PPTVView::";
    /**
     * Holds the parsed parameters. Every getPlayParams call reads through it, so a later parse
     * changes what buildPlayParam, playConfig and the getters see.
     */
    private final PlayParamManager playParamManager;
    /**
     * Null until the first play or playUrl, and null again after release or unInitVideoView.
     * Nearly every public method checks it before acting.
     */
    private PlayerBridge2 playeBridge;
    private OnePlayerHandler handler;
    private PlayingCallback playingCallback;
    private PreAdCallback preAdCallback;
    private PauseAdCallback pauseAdCallback;
    private BasePlayerStatusListener playerStatusListener;
    /**
     * The last request sent to the bridge, kept so replay can send it again without parsing
     * anything.
     */
    private BaseRequest playRequest;
    /**
     * Created together with the bridge in createPlayerBridge, and only replaced when a new bridge
     * is built. It is null before the first play, so methods that use it check for null.
     */
    private OneplayerInfoProvider oneplayerInfoProvider;
    /**
     * Shared by every instance and returned as is by getScaleTypeList. It holds three entries in
     * the order FIRST, DEFAULT, LAST.
     */
    private static ArrayList<Integer> sScaleTypes = new ArrayList<>();

    static {
        sScaleTypes.add(Constant.ScaleType.FIRST);
        sScaleTypes.add(Constant.ScaleType.DEFAULT);
        sScaleTypes.add(Constant.ScaleType.LAST);
    }

    public PPTVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtils.info(TAG + "初始化");
        playParamManager = new PlayParamManager();
        // The handler must exist before the PlayingCallback below, which is constructed from it.
        handler = new OnePlayerHandler(this);

        // The peer-log callback reads playerStatusListener when it fires, not when it is
        // registered, so a listener set later still gets the logs. When no listener is set, the
        // logs are dropped.
        MediaSDK.setCallback(0, new PeerLogCallback() {
            @Override
            public void invoke(int ret, String value) {
                if (playerStatusListener != null) {
                    playerStatusListener.onSubmitPeerLog(value);
                }
            }
        });
        playingCallback = new PlayingCallback(handler);
        preAdCallback = new PreAdCallback(this);
        pauseAdCallback = new PauseAdCallback(this);

        // SDK setup runs only when the manager reports it has not been initialized yet, so
        // creating several views does not initialize it again.
        if (!PPTVSdkMgr.getInstance().isInited()) {
            PPTVSdkMgr.getInstance().autoInited(getContext());
        }
    }

    /**
     * Each call reads the manager's current params rather than a cached copy.
     */
    private PlayParams getPlayParams() {
        return playParamManager != null ? playParamManager.getPlayParams() : new PlayParams();
    }

    /**
     * 开始播放
     */
    public boolean play(Context context, final String param) {
        LogUtils.info(TAG + "play::param= " + param);
        try {
            // A parse failure is printed and play returns false without starting playback.
            playParamManager.parsePlayParams(context, param);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // onLoading(true) is sent only after the parameters parsed without an exception.
        if (playerStatusListener != null) {
            playerStatusListener.onLoading(true);
        }

        // The bridge must be built before updateAppInfo, because the ad platform is only set once
        // oneplayerInfoProvider exists. playConfig runs after play, so the volume stored in the
        // params is applied to the bridge for this request.
        createPlayerBridge(context);
        updateAppInfo();
        playRequest = buildPlayParam();
        playeBridge.play(playRequest);
        playConfig();
        return true;
    }

    /**
     * Runs only when the params carry a non-empty appid. The new AppInfo keeps the channel, key
     * and platform of the global info but takes appid and appplt from the params. The channel
     * comes from the params, or from GlobalParam.sChannel when that is empty, and the stream SDK
     * config is then re-initialized.
     */
    private void updateAppInfo() {
        if (!TextUtils.isEmpty(getPlayParams().appid)) {
            AppInfo info = PPTVSdkMgr.getInstance().getGlobalAppInfo();
            AppInfo newInfo = new AppInfo();
            newInfo.setAppId(getPlayParams().appid);
            newInfo.setAppPlt(getPlayParams().appplt);
            newInfo.setMipChannel(info.getMipChannel());
            newInfo.setAppKey(info.getAppKey());
            newInfo.setPlatform(info.getPlatform());
            AppConfig.setChannel(TextUtils.isEmpty(getPlayParams().channel) ? GlobalParam.sChannel : getPlayParams().channel);
            PPTVSdkMgr.getInstance().updateAppInfo(newInfo);
            StreamSdkManager.getInstance().initConfig(getContext());
        }

        // The ad platform is pushed separately and does not depend on appid. It is skipped when
        // the platform text is empty.
        if (oneplayerInfoProvider != null && !TextUtils.isEmpty(getPlayParams().platform)) {
            oneplayerInfoProvider.setAdPlatform(getPlayParams().platform);
        }
    }

    /**
     * 单独配置
     */
    private void playConfig() {
        // Reads videoVolume from the params, which setVolume also writes. A volume set before play
        // is therefore applied here.
        playeBridge.setVideoVolume(getPlayParams().videoVolume);
    }

    /**
     * 初始化播放器桥接对象
     */
    private void createPlayerBridge(Context context) {
        // The bridge is built on the first play or playUrl after the view is made or released.
        // Appid, player type, timeouts, retry count, source channel, DNS flag, mute and looping
        // are read then, and later calls reuse that configuration.
        if (playeBridge == null) {
            // appid
            String appid = getPlayParams().appid;
            AppInfo info = PPTVSdkMgr.getInstance().getGlobalAppInfo();
            // The appid falls back to the global app info when the params have none. The global
            // info is read before updateAppInfo can replace it.
            appid = TextUtils.isEmpty(appid) ? info.getAppId() : appid;
            // jar类型
            int playerType = TextUtils.equals(getPlayParams().s_playerType, "1") ? 2 : 1;
            //imei（用来作为设备唯一id）
            String DeviceId = !TextUtils.isEmpty(DeviceInfo.getDeviceId(context)) ? DeviceInfo.getDeviceId(context) : "AQEBAAAD5wAACZIAAAPnAAAAAPSDQ4AwLgIVAJBLjtwFh2tKb_Y_SQ30Z63OT6vVAhUAjTPiql6F6bJd3TbJiYESDJUbqlI";

            // The SDK name depends on an exact match of one appid; any other appid gets the
            // default name. Just above, the player type is 2 only when s_playerType equals "1" and
            // otherwise 1. The device id falls back to a fixed string when DeviceInfo returns
            // empty text.
            String sdkName = TextUtils.equals(appid, "pptv.aphone.yigou.sports") ? "xcx.sportsdk" : "yg.pptvsdk";

            PlayerConfig.Builder builder = new PlayerConfig.Builder();
            // The provider receives the manager itself, not a snapshot, so it sees later parses.
            oneplayerInfoProvider = new OneplayerInfoProvider(playParamManager, DeviceId);

            builder.setAppId(appid)
                    .setInfoProvider(oneplayerInfoProvider)
                    .setPlayingCallback(playingCallback)
                    .setPreAdCallback(preAdCallback)
                    .setPauseAdCallback(pauseAdCallback)
                    .setSourceChannel(getPlayParams().s_source_channel)
                    .setAppType(1)
                    .setSdkName(sdkName)
                    .setDebugMode(false)
                    .setScaleType(Constant.ScaleType.DEFAULT)
                    .setDecodeType(1)
                    .setPlayerType(playerType)
                    .setRenderType(1)
                    // 播放超时时间
                    .setPlayTimeout((int) getPlayParams().playTimeOut)
                    // 播放超时次数
                    .setRetryTimes(getPlayParams().retryTimes)
                    // 启动超时时间
                    .setStartTimeout((long) getPlayParams().playerStartTimeOut)
                    .setStatisticsEnabled(true)
                    .setOfflineMode(false)
                    .setPlayUrl(getPlayParams().isPlayUrl)
            ;
            // 设置是否开启异步DNS解析
            if (!TextUtils.isEmpty(getPlayParams().asyncDNSResolver)) {
                // Only "1" enables async DNS; any other non-empty value disables it. Empty text
                // leaves the builder's default unchanged.
                builder.setAsyncDnsResolver(TextUtils.equals(getPlayParams().asyncDNSResolver, "1") ? true : false);
            }
            playeBridge = new PlayerBridge2(this, builder.build());
            // Mute and looping are set only when the bridge is built. Later changes to these
            // params take effect only after release and a new play.
            playeBridge.setMute(getPlayParams().s_isplayermute);
            playeBridge.setLooping(getPlayParams().isLooping);
        }
        // canPlay is reset to true on every play or playUrl, even when the bridge is reused. This
        // undoes an earlier cantPlay(false).
        oneplayerInfoProvider.setCanPlay(true);

    }


    /**
     * 预加载视频地址
     */
    public void preLoadVideo() {
        // Does nothing before the first play, because there is no bridge to preload.
        if (playeBridge != null) {
            playeBridge.preload();
        }
    }

    /**
     * 组装播放信息
     */
    private BaseRequest buildPlayParam() {
        BaseRequest param = null;
        // Local segment playback is checked first and wins over whatever s_playType holds.
        if (getPlayParams().isLocalSegmentPlay) {//本地切片
            LocalSegmentRequest localSegmentRequest = new LocalSegmentRequest();
            localSegmentRequest.playlist = getPlayParams().player_url;
            param = localSegmentRequest;
        } else if (getPlayParams().s_playType == PlayType.VOD) {//点播
            VodRequest vodRequest = new VodRequest();
            vodRequest.vid = getPlayParams().s_cid;
            vodRequest.sid = getPlayParams().s_sid;
            param = vodRequest;
        } else if (getPlayParams().s_playType == PlayType.LIVE) {//直播
            LiveRequest liveRequest = new LiveRequest();
            liveRequest.videoId = getPlayParams().s_cid;
            liveRequest.sectionId = getPlayParams().s_sid;
            param = liveRequest;
        } else if (getPlayParams().s_playType == PlayType.URL) {//url播放
            UrlPlayRequest urlPlayRequest = new UrlPlayRequest();
            urlPlayRequest.url = getPlayParams().player_url;
            param = urlPlayRequest;
        }

        // With no matching type, the method logs and returns null, and no common fields are set.
        if (param == null) {
            LogUtils.info("OnePlayerPPTVView buildPlayParam() 未知播放类型");
        } else {
            param.isAudio = TextUtils.equals(getPlayParams().s_isaudio, "1") ? true : false;
            // s_seekTime is read as seconds and stored in milliseconds; for example, "30" becomes
            // 30000.
            param.seekTo = ValueUtils.parseInt(getPlayParams().s_seekTime) * 1000;
            param.viewFrom = getPlayParams().s_source;
            param.ft = getPlayParams().s_ft;
            param.sourceType = SourceType.play;
            param.terminalCategory = getPlayParams().terminalCategory;
            // A terminalCategory of 0 in the params means "unset", so the global value is used
            // instead.
            param.terminalCategory = param.terminalCategory == 0 ? GlobalParam.sTerminalCategory : param.terminalCategory;

            // The stream mode follows a fixed precedence: low delay gives 2, then live back gives
            // 11, then looping gives 12, and otherwise it is 3. A request that is both low delay
            // and looping therefore gets 2.
            if (getPlayParams().isLowDelay) {
                param.streamMode = 2;
            } else if (getPlayParams().isLiveBack) {
                param.streamMode = 11;
            } else if (getPlayParams().isLooping) {
                param.streamMode = 12;
            } else {
                param.streamMode = 3;
            }
        }
        return param;
    }


    /**
     * 获取当前播放时间
     *
     * @return 单位ms
     */
    public int getCurrentPosition() {
        LogUtils.verbose(TAG + "getCurrentPosition");
        // Returns the value in milliseconds, or -1 when there is no bridge.
        return playeBridge == null ? -1 : playeBridge.getCurrentPosition();
    }

    /**
     * 获取bufsz、rid、buftm
     */
    public PPTVMediaInfo getPPTVMediaInfo() {
        LogUtils.info(TAG + "getPPTVMediaInfo");
        PPTVMediaInfo PPTVMediaInfo = new PPTVMediaInfo();
        PPTVMediaInfo.ps = getPlayState();
        PPTVMediaInfo.pos = getCurrentPosition();

        long svrTime = getPlayParams().svrTime;
        long delay = getPlayParams().delay;
        // A svrTime of 0 means no server time was supplied, so both derived values are 0.
        if (svrTime == 0) {
            PPTVMediaInfo.bid = 0;
            PPTVMediaInfo.currentServerTime = 0;
        } else {
            // The server time minus delay and seek is rounded down to a multiple of 5, and so are
            // the whole seconds played. For example, with svrTime 1003, delay 0, seek 0 and
            // position 12345 ms, bid is 1000 + 10 = 1010 and currentServerTime is 1000 + 12 =
            // 1012. With no bridge, the position -1 divided by 1000 truncates to 0.
            PPTVMediaInfo.bid = (svrTime - delay - getSeekTime()) / 5 * 5 + getCurrentPosition() / 1000 / 5 * 5;
            PPTVMediaInfo.currentServerTime = (svrTime - delay - getSeekTime()) / 5 * 5 + getCurrentPosition() / 1000;
        }
        // Buffer time and size are filled only when a bridge and its playback info both exist;
        // otherwise they keep the object's defaults.
        if (playeBridge != null && playeBridge.getPlaybackInfo() != null) {
            PPTVMediaInfo.buftm = ValueUtils.parseNumber(playeBridge.getPlaybackInfo().getBufferTime());
            PPTVMediaInfo.bufsz = ValueUtils.parseNumber(playeBridge.getPlaybackInfo().getBufferSize());
        }
        PPTVMediaInfo.rid = getPlayParams().s_rid;
        PPTVMediaInfo.vvid = getPlayParams().s_vvid;
        return PPTVMediaInfo;
    }

    private int getSeekTime() {
        // Empty text gives 0. Any other text is parsed with ValueUtils.parseInt, as in
        // buildPlayParam.
        return TextUtils.isEmpty(getPlayParams().s_seekTime) ? 0 : ValueUtils.parseInt(getPlayParams().s_seekTime);
    }

    /**
     * 获取当前播放状态
     *
     * @return 播放器不可用时返回-1
     */
    public int getPlayState() {
        LogUtils.info(TAG + "getPlayState");
        // The bridge's raw state is translated through OneplayerUtils.getTransformState before it
        // is returned.
        return playeBridge == null ? -1 : OneplayerUtils.getTransformState(playeBridge.getPlayState());
    }

    /**
     * 修改画面尺寸
     *
     * @param scaleType
     */
    public void changeScaleType(final Integer scaleType) {
        LogUtils.info(TAG + "changeScaleType::type= " + scaleType);
        if (playeBridge != null) {
            playeBridge.changeScaleType(scaleType);
        }
    }

    public long getDuration() {
        long duration = -1;
        if (playeBridge != null) {
            // The bridge duration is divided by 1000; for example, 125000 becomes 125.
            duration = playeBridge.getDuration() / 1000;
            LogUtils.verbose(TAG + "getDuration:" + duration + "s");
        }
        return duration;
    }

    /**
     * 继续播放
     */
    public void resume() {
        LogUtils.info(TAG + "resume");
        if (playeBridge != null) {
            playeBridge.resume();
        }
        // onStarted is not sent while an ad is playing. progressUpdate is called whether or not a
        // bridge exists.
        if (playerStatusListener != null && !isAdPlaying()) {
            playerStatusListener.onStarted();
        }
        if (handler != null) {
            handler.progressUpdate();
        }
    }

    /**
     * 重新播放。
     */
    public void replay() {
        LogUtils.info(TAG + "replay");
        // Does nothing before the first play or after release, because one of the two is null.
        // playRequest itself is kept through release.
        if (playRequest != null && playeBridge != null) {
            playeBridge.play(playRequest);
        }
    }

    /**
     * 暂停播放
     *
     * @param isShowPauseAD 是否显示暂停广告
     */
    public void pause(boolean isShowPauseAD) {
        LogUtils.info(TAG + "pause::isShowPauseAD= " + isShowPauseAD);
        // Pauses only when the bridge is playing or in the video stage, and onPaused is sent only
        // in that case.
        if (playeBridge != null && (playeBridge.isPlaying() || playeBridge.isInPlayState(PlayerBridge2.STAGE_VIDEO))) {
            playeBridge.pause(isShowPauseAD);
            if (playerStatusListener != null) {
                playerStatusListener.onPaused();
            }
        }
    }

    /**
     * 结束播放
     */
    public void stop(boolean savePosition) {
        LogUtils.info(TAG + "stop::savePosition= " + savePosition);
        if (playeBridge != null) {
            playeBridge.stop();
        }
        // The listener receives onStoped even when there is no bridge.
        if (playerStatusListener != null) {
            playerStatusListener.onStoped();
        }
    }

    public void seek(int to) {
        LogUtils.info(TAG + "seek::position= " + to);
        if (playeBridge != null) {
            // The argument is in seconds and is passed on in milliseconds; for example, 90 becomes
            // 90000. The listener is notified even without a bridge.
            playeBridge.seekTo(to * 1000);
        }
        if (playerStatusListener != null) {
            playerStatusListener.onSeekStartFromUser();
        }
    }

    public void initVideoView(Context context, ImageView pauseADSurface) {
        LogUtils.info(TAG + "initVideoView");
        // The pause ad is placed in the parent of the given ImageView. This only takes effect
        // after the first play has created the provider, and the ImageView must already be
        // attached to a parent.
        if (oneplayerInfoProvider != null && pauseADSurface != null && pauseADSurface.getParent() != null) {
            oneplayerInfoProvider.setPauseAdParent((ViewGroup) pauseADSurface.getParent());
        }
    }

    /**
     * 手动跳过广告
     */
    public void skipAd() {
        LogUtils.info(TAG + "skipAd");
        if (playeBridge != null) {
            playeBridge.performAdAction(0);
        }
    }

    /**
     * 获取实时速度
     */
    public int getDownLoadSpeed() {
        int speed = -1;
        LogUtils.info(TAG + "getDownLoadSpeed");
        // Returns -1 when there is no bridge or no stream handle. speed is preset to 0, so a query
        // that fills nothing yields 0.
        if (playeBridge != null && !TextUtils.isEmpty(playeBridge.getStreamHandle())) {
            MediaSDK.Play_StatisticEx statistic = new MediaSDK.Play_StatisticEx();
            statistic.speed = 0;
            MediaSDK.getPlayInfoEx(playeBridge.getStreamHandle(), statistic);
            speed = statistic.speed;
        }
        return speed;
    }

    /**
     * 设置主视频音量
     */
    public void setVolume(final float volume) {
        LogUtils.info(TAG + "setVolume= " + volume);
        // The volume is stored even without a bridge, so playConfig applies it after the next
        // play.
        getPlayParams().videoVolume = volume;
        if (playeBridge != null) {
            playeBridge.setVideoVolume(volume);
        }
    }

    /**
     * 获取主视频音量
     */
    public float getVolume() {
        LogUtils.info(TAG + "getVolume");
        return getPlayParams().videoVolume;
    }

    /**
     * 设置广告音量
     */
    public void setADVolume(final float volume) {
        LogUtils.info(TAG + "setADVolume= " + volume);
        if (playeBridge != null) {
            getPlayParams().adVolume = volume;
            playeBridge.setAdVolume(volume);
        }
    }

    /**
     * 获取广告音量
     */
    public float getADVolume() {
        LogUtils.info(TAG + "getADVolume");
        return getPlayParams().adVolume;
    }

    public void unInitVideoView() {
        LogUtils.info(TAG + "unInitVideoView");
        if (playeBridge != null) {
            // Does the same work as release; the next play builds a new bridge and a new provider.
            playeBridge.release();
            playeBridge = null;
        }
    }

    /**
     * 停止暂停广告
     */
    public void stopPauseAD() {
        LogUtils.info(TAG + "stopPauseAD");
        if (playeBridge != null) {
            playeBridge.performAdAction(3);
        }
    }

    /**
     * 获取清晰度列表
     */
    public List<BoxPlay2.Channel.Item> getFtList() {
        LogUtils.info(TAG + "getFtList");
        return getPlayParams().ftList;
    }

    /**
     * 获取当前清晰度
     */
    public Integer getCurrentFt() {
        int ft = 0;
        if (playeBridge != null) {
            // Returns 0 when there is no bridge.
            ft = playeBridge.getCurrentFt();
        }
        LogUtils.info(TAG + "getCurrentFt:" + ft);
        return ft;
    }

    public void setOnPlayerStatusListener(BasePlayerStatusListener playerStatusListener) {
        LogUtils.info(TAG + "setOnPlayerStatusListener");
        // 传递
        this.playerStatusListener = playerStatusListener;
        // The listener is handed to each callback and to the handler, so ad, playback and progress
        // events all reach the same listener.
        if (playingCallback != null) {
            playingCallback.setStatusListener(playerStatusListener, playParamManager, this);
        }
        if (preAdCallback != null) {
            preAdCallback.setStatusListener(playerStatusListener);
        }
        if (pauseAdCallback != null) {
            pauseAdCallback.setStatusListener(playerStatusListener);
        }
        if (handler != null) {
            handler.setStatusListener(playerStatusListener);
        }
    }

    /**
     * 点击暂停广告进入详情 调用此方法
     */
    public void playAdDetail() {
        LogUtils.info(TAG + "playAdDetail");
        if (playeBridge != null) {
            playeBridge.clickAd(0);
        }
    }

    public boolean playUrl(Context context, String url, String param) {
        LogUtils.info(TAG + "playUrl::url= " + url + "::param= " + param);
        // Any current playback is stopped before the new parameters are parsed. After parsing, the
        // type, URL and isPlayUrl are forced, so the param string cannot change them. This method
        // always returns false, while play returns true unless its parameters fail to parse.
        if (playeBridge != null && (playeBridge.isPlaying() || playeBridge.isInPlayState(PlayerBridge2.STAGE_VIDEO))) {
            playeBridge.stop();
        }

        // Unlike play, a parse failure here is printed and playback continues with the forced URL
        // settings.
        try {
            playParamManager.parsePlayParams(context, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getPlayParams().isPlayUrl = true;
        getPlayParams().s_playType = PlayType.URL;
        getPlayParams().player_url = url;

        createPlayerBridge(context);
        updateAppInfo();
        if (playeBridge != null) {
            playRequest = buildPlayParam();
            playeBridge.play(playRequest);
        }
        playConfig();
        return false;
    }

    public void setAdScaleType(int adScaleType) {
        LogUtils.info(TAG + "setAdScaleType::adScaleType= " + adScaleType);
        if (playeBridge != null) {
            // The same scale type is applied for each of the three second-argument values.
            playeBridge.setAdScaleType(adScaleType, 2);
            playeBridge.setAdScaleType(adScaleType, 3);
            playeBridge.setAdScaleType(adScaleType, 4);
        }
    }

    public BoxPlay2.Logo getLogoInfo() {
        LogUtils.info(TAG + "getLogoInfo");
        return getPlayParams().logo;
    }

    public void changeFt(final Integer ft) {
        LogUtils.info(TAG + "changeFt ft:" + ft);
        if (playeBridge != null) {
            // The listener's changFtStart is sent only when a bridge exists to change the quality.
            playeBridge.changeFt(ft, "", 2);
            if (playerStatusListener != null) {
                playerStatusListener.changFtStart(ft);
            }
        }
    }

    public void changeFtSeamless(final Integer ft) {
        LogUtils.info(TAG + "changeFtSeamless ft:" + ft);
        // Both seamless variants delegate to changeFt; the key argument is only logged.
        changeFt(ft);
    }

    public void changeFtSeamless(final Integer ft, String key) {
        LogUtils.info(TAG + "changeFtSeamless ft:" + ft + ",protocol:" + key);
        changeFt(ft);
    }

    /**
     * 获取当前screentype的方法;
     *
     * @return 当前的scantype
     */
    public Integer getCurrentScaleType() {
        // Returns -1 when there is no bridge.
        int scaleType = playeBridge == null ? -1 : playeBridge.getCurrentScaleType();
        LogUtils.info(TAG + "getCurrentScaleType：" + scaleType);
        return scaleType;

    }

    /**
     * 获取SDK支持的screentype列表;
     *
     * @return SDK支持的screentype列表;
     */
    public List<Integer> getScaleTypeList() {
        LogUtils.info(TAG + "getScaleTypeList：" + (sScaleTypes == null ? "" : sScaleTypes));
        return sScaleTypes;
    }

    /**
     * 释放播放器
     */
    public void release() {
        LogUtils.info(TAG + "release");
        if (playeBridge != null) {
            // After this call, the next play or playUrl builds a new bridge and provider from the
            // params of that call.
            playeBridge.release();
            playeBridge = null;
        }
    }

    /**
     * 返回TextureView
     */
    public TextureView getTextureView() {
        return getTextureView(this);
    }

    /**
     * Searches depth first and stops at the first child that is either a ViewGroup or a
     * TextureView. If that child is a ViewGroup, the result of searching it, which may be null, is
     * returned without checking later siblings.
     */
    private TextureView getTextureView(ViewGroup rootView) {
        TextureView textureView = null;
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                textureView = getTextureView((ViewGroup) child);
                break;
            } else if (child instanceof TextureView) {
                textureView = (TextureView) child;
                break;
            }
        }
        return textureView;
    }

    public void setKeepLastFrame(boolean isShow) {
        LogUtils.info(TAG + "setKeepLastFrame::isKeepLastFrame= " + isShow);
        if (playeBridge != null) {
            playeBridge.setKeepLastFrame(isShow);
        }
    }

    public PPTVPlayCost getPPTVPlayCost() {
        LogUtils.info(TAG + "getPPTVPlayCost");
        PPTVPlayCost cost = new PPTVPlayCost();
        // With no bridge, start params or timings, every cost keeps its default value.
        PlayStartParams playStartParams = playeBridge != null ? playeBridge.getPlayStartParams() : null;
        if (playStartParams != null) {
            PlayStartParams.Timings times = playStartParams.getTimings();
            if (times != null) {
                // p2p接入时长
                cost.streamSdkCost = times.getStreamSdkConsuming();
                // 广告获取时长
                cost.requestAdCost = times.getRequestAdConsuming();
                // p2p首帧时长
                cost.p2pFristKeyCost = times.getP2pFirstFrameConsuming();
                // 视频首次播放时长
                cost.videoPlayCost = times.getVideoPlayConsuming();
                // 广告首次下载时长
                cost.downloadFristAdCost = times.getDownloadAdConsuming();
            }
        }

        // 广告类型
        if (!getPlayParams().s_isneedplayad) {
            // When ads are not needed, the ad type is 0 and the ad request time is cleared even if
            // timings reported one. When ads are needed, the type is 2 if the first ad download
            // time is 0, otherwise 1.
            cost.playADType = 0;
            // 不播放广告重置广告获取时长
            cost.requestAdCost = 0;
        } else if (cost.downloadFristAdCost == 0) {
            cost.playADType = 2;
        } else {
            cost.playADType = 1;
        }
        return cost;
    }

    /**
     * 获取relTime(秒为单位)
     */
    public long getRelTime() {
        // Converts milliseconds to whole seconds; for example, 12345 becomes 12. With no bridge,
        // -1 / 1000 truncates to 0.
        long relTime = getCurrentPosition() / 1000;
        LogUtils.debug(TAG + "getRelTime::getRelTime:" + relTime);
        return relTime;
    }

    /**
     * 获取normalTm(boxplay的时间偏移量)
     */
    public long getBoxplayTimeOffset() {
        long mParseDataOffset = 0;
        if (playeBridge != null) {
            PlaybackInfo info = playeBridge.getPlaybackInfo();
            // Returns 0 when there is no bridge or no playback info.
            mParseDataOffset = info != null ? info.boxplayTimeOffset : 0;
        }
        LogUtils.info(TAG + "getBoxplayTimeOffset:" + mParseDataOffset);
        return mParseDataOffset;
    }

    /**
     * 是否正在播广告
     */
    public boolean isAdPlaying() {
        boolean isPlay = false;
        if (playeBridge != null) {
            // True only while the bridge reports the ad stage.
            isPlay = playeBridge.isInPlayState(PlayerBridge2.STAGE_AD);
        }
        LogUtils.info(TAG + "isAdPlaying:" + isPlay);
        return isPlay;
    }

    public void cantPlay(boolean cantPlay) {
        if (oneplayerInfoProvider != null) {
            // The value is passed straight to setCanPlay. The next play or playUrl sets it back to
            // true.
            oneplayerInfoProvider.setCanPlay(cantPlay);
        }
    }

}
