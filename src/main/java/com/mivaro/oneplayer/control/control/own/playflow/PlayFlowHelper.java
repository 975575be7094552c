/*
 * Static helpers run a player session's stream requests and ad setup, keeping all per-session
 * state on the ControlContext passed in. Each start or switch method stamps the request start
 * time, builds PlayParams2 through buildStreamBuilder and createStreamBuilder from PlayInfo and
 * the bridge's UserModel, attaches result or URL callbacks, and hands the params to the
 * StreamSdkManager singleton. Those callbacks write the outcome back into PlayInfo (live flag,
 * definition, cm, play URL, serial number, request cost) and into the context's PlayUrlResult,
 * then notify every PlayerEventListener; errors and switch failures are posted through
 * control.post, while the other notifications run on the calling thread. The handle*Ad methods
 * build an AdParam for each ad kind, reuse or create the context's ad controller, and drive the
 * FlowManager and media player as ads start, skip or finish. A serial number of -1 marks that no
 * stream is open, and closeLastStream2 resets it to -1 after closing.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalnera.sdk.carrieroperator.SourceType;
import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.Callback;
import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.VideoConfig;
import com.mivaro.oneplayer.commonutils.constant.AppConstants;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.download.WatermarkCallback;
import com.mivaro.oneplayer.commonutils.download.DownloadTask.WatermarkTask;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.DeviceUtils2;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.NetworkChecker;
import com.mivaro.oneplayer.control.bridge.EndAdBridge;
import com.mivaro.oneplayer.control.bridge.PlayerBridge;
import com.mivaro.oneplayer.control.bridge.model.UserModel;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.AdControl;
import com.mivaro.oneplayer.control.control.own.ad.AdProgressSource;
import com.mivaro.oneplayer.control.control.own.ad.MidAdController;
import com.mivaro.oneplayer.control.control.own.ad.PostAdController;
import com.mivaro.oneplayer.control.control.own.ad.PostAdControl;
import com.mivaro.oneplayer.control.control.own.ad.PreAdController;
import com.mivaro.oneplayer.control.control.own.ad.PreAdControl;
import com.mivaro.oneplayer.control.control.own.ad.MidAdControl;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.ppstreaming.params.PlayParams2;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayFlowHelper {
    public static int playCount = 0;

    /**
     * 开始播放流程(old play)
     */
    public static void startOldPlay(final ControlContext control, final Callback<PlayUrlResult> playUrlCallback, final PairCallback<String, Long> urlCallback) {
        // Listeners get onGetPlayInfoStart before the request is issued, so any later callback
        // always follows this notice.
        notifyPrepared(control);
        // One timestamp is stored on PlayInfo and also passed to openStreaming, so both sides
        // measure from the same start point.
        long pauseTime = System.currentTimeMillis();
        control.getPlayInfo().setRequestStartTime(pauseTime);
        final PlayParams2 stream = buildOldPlayStream(control, playUrlCallback, urlCallback);
        StreamSdkManager.getInstance().openStreaming(stream, pauseTime);
    }

    @Nullable
    private static PlayParams2 buildOldPlayStream(final ControlContext control, final Callback<PlayUrlResult> playUrlCallback, final PairCallback<String, Long> urlCallback) {
        // The tag only labels the request in logStreamRequest output; it does not change any
        // builder field.
        final PlayParams2.Builder builder = buildStreamBuilder("起播", control);
        if (builder == null) {
            return null;
        }
        // The ResultCallback covers the play-info stage: onPlayInfo delivers media data, onSuccess
        // ends that stage, and onClosed reports how long the request took.
        builder.setPlayerType(new StreamSdkManager.ResultCallback() {
            @Override
            public void onFailure(String tag, PlayError playError, long time) {
                LogUtils.info("control onError() old play信息获取出错:" + playError);
                notifyError(playError, control);
            }

            @Override
            public void onSuccess(PlayUrlResult result, long time) {
                LogUtils.info("control onBoxPlaySuccess() old play信息返回成功");
                // The caller's callback gets the result before listeners are told through
                // notifyEnd that fetching the play URL has started.
                playUrlCallback.onResult(result);
                notifyEnd(control);
            }

            @Override
            public void onPlayInfo(PlayUrlResult result, long time) {
                LogUtils.info("control onBoxPlayResponse() old play媒资信息返回成功");
                // The live flag is written onto PlayInfo first, so the PlayInfo that
                // notifyPlayInfoReady passes to listeners already carries it.
                if (result != null && control.getPlayInfo() != null) {
                    control.getPlayInfo().setLive(result.isLive());
                }

                // With a null result, watermark, channel number and listener updates are all
                // skipped, and the context's stored PlayUrlResult is left unchanged.
                if (result != null) {
                    applyWatermark(result, control);
                    PlayerViewHelper.attachChannelNumber(control, result);
                    notifyPlayInfoReady(result, control);
                }
            }

            @Override
            public void onClosed(long time) {
                LogUtils.info("control onRequestFinished() 统计old play接口调用耗时ok");
                // The time reported by onClosed is kept as the request cost; it is dropped if the
                // context has no PlayInfo.
                if (control.getPlayInfo() != null) {
                    control.getPlayInfo().setRequestCost(time);
                }
            }
        });
        // The URL callback covers the second stage, which turns play info into a playable address
        // and a serial number.
        builder.setErrorCallback(new StreamSdkManager.UrlCallback() {
            @Override
            public void onError(String tag, PlayError playError) {
                LogUtils.info("control old play获取播放串出错: " + playError + ", isVideoPlaying: " + control.getMediaPlayer().isPlaying());
                notifyError(playError, control);
            }

            @Override
            public void onUrl(String url, long time, int definition) {
                // An empty URL is ignored: PlayInfo is not updated, urlCallback is not called and
                // no listener hears about it.
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.info("control old play onGettingPlayUrlSuccess() 获取播放串成功。");
                    LogUtils.info("control old play onResponse():播放地址：" + url);
                    LogUtils.info("control old play onResponse():序列号：" + time);
                    final PlayInfo info = control.getPlayInfo();
                    // The server may return a different definition from the one asked for; for
                    // example, if PlayInfo holds 2 and the callback brings 4, ft becomes 4 before
                    // listeners get onFtChanged(4), so they read the new value.
                    if (definition != info.getFt()) {
                        LogUtils.info("control 码流切换了:" + definition);
                        info.setFt(definition);
                        notifyCodeChanged(definition, control);
                    }
                    // The URL and serial number are stored before urlCallback and notifyUrlReady
                    // run, so both see the new stream, and closeLastStream2 can later close it by
                    // that serial number.
                    control.getPlayInfo().setPlayUrl(url);
                    control.getPlayInfo().setSerialNum(time);
                    urlCallback.onResult(url, time);
                    notifyUrlReady(control.getPlayUrlResult(), url, control);
                }
            }
        });
        return builder.build();
    }

    /**
     * 切流
     */
    public static void startSeamlessSwitch(final ControlContext control, int definition, String cm, final PairCallback<PlayUrlResult, String> urlCallback) {
        // Unlike startOldPlay, no onGetPlayInfoStart notice is sent here; only the request start
        // time is stamped before getNextStreaming is called.
        long startPlay = System.currentTimeMillis();
        control.getPlayInfo().setRequestStartTime(startPlay);
        final PlayParams2 params = buildSeamlessSwitchStream(control, definition, cm, urlCallback);
        StreamSdkManager.getInstance().getNextStreaming(params, startPlay);
    }

    @Nullable
    private static PlayParams2 buildSeamlessSwitchStream(final ControlContext control, final int definition, String cm,
                                                         final PairCallback<PlayUrlResult, String> urlCallback) {
        final PlayParams2.Builder builder = buildStreamBuilder("老play有缝切码流", control);
        if(builder == null) {
            return null;
        }
        // Only a URL callback is set, so this switch never re-runs the play-info stage.
        builder.setErrorCallback(new StreamSdkManager.UrlCallback() {
            @Override
            public void onError(String tag, PlayError playError) {
                LogUtils.info("control onError() old play 非无缝切码流获取播放串出错:" + playError);
                notifyError(playError, control);
                // After listeners are told of the error, PlayInfo's ft and cm are overwritten with
                // the definition and cm the caller passed in.
                control.getPlayInfo().setFt(definition);
                control.getPlayInfo().setCm(cm);
            }

            @Override
            public void onUrl(String url, long time, int definition) {
                // Unlike the initial-play path, this one has no empty-URL check and sends no
                // ft-change notice; it passes the context's current PlayUrlResult to the caller.
                LogUtils.info("control onGettingPlayUrlSuccess() old play 非无缝切码流获取播放串成功：" + url);
                control.getPlayInfo().setPlayUrl(url);
                control.getPlayInfo().setSerialNum(time);
                urlCallback.onResult(control.getPlayUrlResult(), url);
            }
        });
        return builder.build();
    }

    /**
     * 开始播放流程
     */
    public static void startPlayFlow(final ControlContext control,  final Callback<PlayUrlResult> callback) {
        // Listeners hear onGetPlayInfoStart first, as in startOldPlay.
        notifyPrepared(control);
        long pauseTime = System.currentTimeMillis();
        control.getPlayInfo().setRequestStartTime(pauseTime);
        final PlayParams2 params = buildPlayStream(control, callback);
        // Both resolvers get a default of 0, so the start time and bitrate come from VideoConfig
        // when positive, otherwise from the device defaults.
        StreamSdkManager.getInstance().buildPlayLink(params, pauseTime, resolveStartTime(control, 0, control.getContext()), resolveBitrate(control, 0, control.getContext()));
    }

    /**
     * 开始请求码流
     */
    public static void startBoxStream(final ControlContext control, int definition, String cm, final PairCallback<PlayUrlResult, String> callback) {
        // No onGetPlayInfoStart notice is sent on this path; listeners only hear about the result
        // or the error from the callbacks set in buildSeamlessStream.
        long pauseTime = System.currentTimeMillis();
        control.getPlayInfo().setRequestStartTime(pauseTime);
        final PlayParams2 params = buildSeamlessStream(control, definition, cm, callback);
        StreamSdkManager.getInstance().requestStreaming(params, pauseTime);
    }

    /**
     * 切无缝码流
     */
    public static void startStreamSwitch(String definition, final ControlContext control, final int code, String cm) {
        // The params carry the code and cm to write back into PlayInfo if the switch fails.
        final PlayParams2 param = buildNonSeamlessStream(control,code,cm);
        // The current serial number, passed as a string, names the stream being switched, so
        // PlayInfo must still hold it and not the -1 left after a close.
        StreamSdkManager.getInstance().changeFtSeamless(definition,param,String.valueOf( control.getPlayInfo().getSerialNum()));
    }

    private static PlayParams2 buildNonSeamlessStream(final ControlContext control, final int code,final String cm) {
        final PlayParams2.Builder builder = buildStreamBuilder("无缝切码流", control);
        if (builder == null) {
            return null;
        }
        builder.setErrorCallback(new StreamSdkManager.UrlCallback() {
            @Override
            public void onError(String tag, PlayError error) {
                // Only the log depends on a non-null error; ft and cm are still written back and
                // listeners are still notified with whatever error arrived.
                if (error != null) {
                    LogUtils.info("control onError() 无缝切码流失败：" + error.toString());
                   }
                control.getPlayInfo().setFt(code);
                control.getPlayInfo().setCm(cm);
                notifyError(error, control);
            }

            @Override
            public void onUrl(String url, long time, int definition) {
                LogUtils.info("control onGettingPlayUrlSuccess() 无缝切码率成功");
                // The definition passed to the callback is not used; listeners get PlayInfo's
                // current ft.
                notifyCodeChanged(control.getPlayInfo().getFt(), control);
            }
        });
        return builder.build();
    }

    @Nullable
    private static PlayParams2 buildSeamlessStream(final ControlContext control, final int definition,
                                                   final String cm,
                                                   final PairCallback<PlayUrlResult, String> pairCallback) {
        // The request kind depends on isBoxPlay: box play re-fetches play info and then the URL,
        // and the other mode fetches the URL directly.
        final PlayParams2.Builder builder = buildStreamBuilder("有缝切码流", control);
        if (builder == null) {
            return null;
        }
        if(control.isBoxPlay()) {
            builder.setPlayerType(new StreamSdkManager.ResultCallback() {
                @Override
                public void onFailure(String tag, PlayError playError, long time) {
                    LogUtils.info("control onError() 非无缝切码流 boxplay  stream出错:" + playError);
                    // On failure PlayInfo's ft and cm are overwritten with the values passed in,
                    // then listeners get onSwitchStreamFailed (posted) and the error.
                    control.getPlayInfo().setFt(definition);
                    control.getPlayInfo().setCm(cm);
                    handleEndAdStreamFailed(control);
                    notifyError(playError, control);
                }

                @Override
                public void onSuccess(final PlayUrlResult result, long time) {
                    LogUtils.info("control onBoxPlaySuccess() 非无缝切码流成功返回play信息，下一步获取播放串。。。");
                    // A successful play-info fetch chains into startPlayByCode with PlayInfo's
                    // current ft; the PlayUrlResult from this stage is kept so pairCallback
                    // receives it together with the URL.
                    startPlayByCode(control, control.getPlayInfo().getFt(), new PairCallback<String, Long>() {
                        @Override
                        public void onResult(String url, Long time) {
                            LogUtils.info("control apply() 非无缝切码流播放串获取成功");
                            control.getPlayInfo().setPlayUrl(url);
                            // startPlayByCode's own callback has already stored the URL and serial
                            // number before calling back here, so these writes repeat that state.
                            control.getPlayInfo().setSerialNum(time.longValue());
                            pairCallback.onResult(result, url);
                        }
                    });
                    // notifyEnd runs as soon as the URL request is issued, not when the URL
                    // arrives.
                    notifyEnd(control);
                }

                @Override
                public void onPlayInfo(PlayUrlResult result, long time) {
                    // Unlike the initial-play path, this update does not touch the live flag,
                    // watermark or channel number; it only refreshes the stored PlayUrlResult, cm
                    // and listeners.
                    if (result != null) {
                        LogUtils.info("control onBoxPlaySuccess() 直播非无缝切码流更新play信息成功");
                        notifyPlayInfoReady(result, control);
                    }
                }

                @Override
                public void onClosed(long time) {
                    LogUtils.info("control onRequestFinished() 统计play接口调用耗时ok");

                    if (control.getPlayInfo() != null) {
                        control.getPlayInfo().setRequestCost(time);
                    }
                }
            });
        } else {
            builder.setErrorCallback(new StreamSdkManager.UrlCallback() {
                @Override
                public void onError(String tag, PlayError error) {
                    LogUtils.info("control onError() boxplay 非无缝切码流获取播放串出错:" + error);
                    // The order here differs from the box-play branch: listeners are notified
                    // before ft and cm are written back, so they may still read the failed values.
                    handleEndAdStreamFailed(control);
                    notifyError(error, control);
                    control.getPlayInfo().setFt(definition);
                    control.getPlayInfo().setCm(cm);
                }

                @Override
                public void onUrl(String url, long time, int defi) {
                    LogUtils.info("control onGettingPlayUrlSuccess() 非无缝切码流获取播放串成功：" + url);
                    control.getPlayInfo().setPlayUrl(url);
                    control.getPlayInfo().setSerialNum(time);
                    // The caller gets the context's stored PlayUrlResult, since this branch
                    // fetches no new play info.
                    pairCallback.onResult(control.getPlayUrlResult(), url);
                }
            });
        }
        return builder.build();
    }

    /**
     * Each listener's onSwitchStreamFailed runs inside control.post, like notifyError; a null
     * context or a null listener list sends nothing.
     */
    private static void handleEndAdStreamFailed(final ControlContext control) {
        if (control == null) {
            return;
        }
        if (control.getPlayerEventListeners() == null) {
            return;
        }

        control.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : control.getPlayerEventListeners()) {
                    if (listener != null) {
                        listener.onSwitchStreamFailed();
                    }
                }
            }
        });
    }

    @Nullable
    private static PlayParams2 buildPlayStream(final ControlContext control, final Callback<PlayUrlResult> playUrlCallback) {
        // This builds the params for startPlayFlow; its callbacks match buildOldPlayStream's
        // play-info stage, but it sets no URL callback.
        final PlayParams2.Builder builder = buildStreamBuilder("起播",control);
        if (builder == null) {
            return null;
        }
        builder.setPlayerType(new StreamSdkManager.ResultCallback() {
            @Override
            public void onFailure(String tag, PlayError playError, long time) {
                LogUtils.info("control onError() boxplay play信息获取出错:" + playError);
                // The player is stopped only when it exists and is playing; listeners still
                // receive the error in every case.
                if (playError.getErrorCode() == 91024) {
                    // DRM播放报错,停止播放
                    if (control.getMediaPlayer() != null && control.getMediaPlayer().isPlaying()) {
                        control.getMediaPlayer().stop();
                    }
                }
                notifyError(playError, control);
            }

            @Override
            public void onSuccess(PlayUrlResult result, long time) {
                LogUtils.info("control onBoxPlaySuccess() play信息返回成功,继续后续操作");
                playUrlCallback.onResult(result);
                notifyEnd(control);

            }

            @Override
            public void onPlayInfo(PlayUrlResult result, long time) {
                LogUtils.info("control onBoxPlayResponse() 媒资信息返回成功：" + result);
                if (result != null && control.getPlayInfo() != null) {
                    control.getPlayInfo().setLive(result.isLive());
                }

                if (result != null) {
                    applyWatermark(result, control);
                    PlayerViewHelper.attachChannelNumber(control, result);
                    notifyPlayInfoReady(result, control);
                }
            }

            @Override
            public void onClosed(long time) {
                LogUtils.info("control onRequestFinished() 统计play接口调用耗时ok");

                if (control.getPlayInfo() != null) {
                    control.getPlayInfo().setRequestCost(time);
                }
            }
        });
        return builder.build();
    }

    @Nullable
    private static PlayParams2.Builder buildStreamBuilder(String tag, ControlContext control) {
        if (control == null) {
            return null;
        }
        UserModel userModel = null;
        if (control.getPlayerBridge() != null) {
            userModel = control.getPlayerBridge().getUserModel();
        }
        return createStreamBuilder(control.getContext(), control.getPlayInfo(), userModel, tag, control.getBuildType());
    }

    @Nullable
    private static PlayParams2.Builder createStreamBuilder(Context context, PlayInfo playInfo, UserModel userModel, String tag, int buildType) {
        if (playInfo == null) {
            return null;
        }
        final PlayParams2.Builder builder = new PlayParams2.Builder();
        builder.setContext(context);
        // The vid is picked in priority order: a non-empty local vid, else a non-empty vid, else
        // the default vid, which is used even if empty.
        if (!TextUtils.isEmpty(playInfo.getLocalVid())) {
            builder.setLocalVid(playInfo.getLocalVid());
        } else if (!TextUtils.isEmpty(playInfo.getVid())) {
            builder.setVid(playInfo.getVid());
        } else {
            builder.setVid(playInfo.getDefaultVid());
        }
        builder.setPlayPosition(playInfo.getPlayPosition());

        builder.setPlayType(playInfo.getPlayType());

        // A definition of -1 means none has been chosen, so the device default ft is sent instead.
        int clarity = playInfo.getFt();
        if (clarity == -1) {
            clarity = DeviceUtils2.getDefaultFt(context);
        }
        builder.setFt(clarity);
        builder.setStreamExtra(playInfo.getStreamExtra());
        builder.setPlayParam(playInfo.getPlayParam());

        if (userModel != null) {
            builder.setJumpType(userModel.jumpType);
            builder.setVip(userModel.vip);
            // Login is derived from userName: any non-empty name counts as logged in.
            builder.setLogin(!TextUtils.isEmpty(userModel.userName));
            builder.setToken(userModel.token);
            // The port is narrowed to a short before it is passed to the builder.
            builder.setPort((short) userModel.port);
            builder.setPpi(userModel.ppi);
        } else {
            LogUtils.info("control 用户动态信息userModel未传入");
        }

        builder.setSourceTag(playInfo.getSourceTag());

        // The build type depends only on PlayInfo's live flag: 101 for live, 100 otherwise.
        int source = playInfo.isLive() ? 101 : 100;
        builder.setBuildType(source);

        builder.setProtocols("0,1,2,3,4");
        builder.setChannelType(playInfo.getChannelType());

        // The scene type comes from the context's build type, not from the live flag used just
        // above.
        builder.setSceneType(buildType);

        logStreamRequest(tag, playInfo, userModel);

        return builder;
    }

    /**
     * Fetches only a play URL for the given definition, using the play info already stored in the
     * SDK; nothing runs when the context or its PlayInfo is null.
     */
    public static void startPlayByCode(final ControlContext control, int definition, final PairCallback<String, Long> urlCallback) {
        if (control != null && control.getPlayInfo() != null) {
            // Only a bridge that exists and refuses playback stops the request; with no bridge the
            // request goes ahead.
            if (control.getPlayerBridge() != null && !control.getPlayerBridge().videoCanPlay()) {
                LogUtils.info("control 上层业务不让播放");
                return;
            }
            // VIP is false unless both the bridge and its UserModel exist and the model's vip flag
            // is set.
            boolean isVip = control.getPlayerBridge() != null && control.getPlayerBridge().getUserModel() != null && control.getPlayerBridge().getUserModel().vip;
            final StreamSdkManager.UrlCallback callback = new StreamSdkManager.UrlCallback() {
                @Override
                public void onError(String tag, PlayError error) {
                    LogUtils.info("control 获取播放串出错: " + error + ", isVideoPlaying: " + control.getMediaPlayer().isPlaying());
                    // The player is stopped only if it is present and playing; the error reaches
                    // listeners either way.
                    if (error.getErrorCode() == 91024) {
                        // DRM播放报错,停止播放
                        if (control.getMediaPlayer() != null && control.getMediaPlayer().isPlaying()) {
                            LogUtils.info("control DRM视频报错 停止播放");
                            control.getMediaPlayer().stop();
                        }
                    }
                    notifyError(error, control);
                }

                @Override
                public void onUrl(String url, long time, int definition) {
                    // An empty URL returns quietly with no state change and no callback.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    LogUtils.info("control onGettingPlayUrlSuccess() 获取播放串成功。");
                    LogUtils.info("control onResponse():播放地址：" + url);
                    LogUtils.info("control onResponse():序列号：" + time);

                    final PlayInfo info = control.getPlayInfo();
                    // The callback may bring a different definition from the one requested;
                    // PlayInfo is updated before onFtChanged so listeners read the new value.
                    if (definition != info.getFt()) {
                        LogUtils.info("control 码流切换了:" + definition);
                        info.setFt(definition);
                        notifyCodeChanged(definition, control);
                    }
                    control.getPlayInfo().setPlayUrl(url);
                    control.getPlayInfo().setSerialNum(time);
                    urlCallback.onResult(url, time);
                    notifyUrlReady(control.getPlayUrlResult(), url, control);
                }
            };
            // The request carries the definition, the source tag from PlayInfo and the VIP flag
            // computed above; results arrive through the callback.
            StreamSdkManager.getInstance().requestPlayUrl(control.getContext(), definition, callback, control.getPlayInfo().getSourceTag(), isVip);
        }
    }

    /**
     * Downloads the watermark image named by the first tag of the play info and attaches it to the
     * player view when the download finishes.
     */
    private static void applyWatermark(final PlayUrlResult result, final ControlContext control) {
        // Any one of these skips the download: watermarks turned off in settings, no network
        // connection, or no first tag name.
        if (!NetworkChecker.isWatermarkEnabled(control.getContext())
                || !NetworkUtils.isConnected(control.getContext())
                || TextUtils.isEmpty(result.getFirstTagName())) {
            LogUtils.info("control ppLogo() 不需要水印");
            // The visibility flag is cleared only when the view state is a
            // PlayerViewHelper.PlayerViewState.
            if (control.getViewState() instanceof PlayerViewHelper.PlayerViewState) {
                control.getViewState().watermarkVisible = false;
            }
            return;
        }
        LogUtils.info("control 现在开始下载水印()");
        // The image is saved as pplogo.png in the app's download directory, keyed by the tag name.
        WatermarkTask mTask = new WatermarkTask(control.getContext(), result.getFirstTagName(), "pplogo.png", AppConstants.DOWNLOAD_DIR);
        mTask.setCallback(new WatermarkCallback() {
            @Override
            public void onPrepared(String tag, long totalSize, String path) {

            }

            @Override
            public void onUpdate(String tag, long completeSize, int progress) {

            }

            @Override
            public void onError(String tag, String error, int errorCode) {
                LogUtils.info("control 下载水印失败： " + error);

            }

            @Override
            public void onSuccess(String tag, String path) {
                LogUtils.info("control 下载水印成功！");
                // Only a successful download changes the view; errors are just logged and the
                // watermark stays hidden.
                PlayerViewHelper.attachWatermark(control, path, result);
            }

            @Override
            public void onComplete(int total, int successNum) {
                // The log label says successNum but prints the total count.
                LogUtils.info("control 下载水onComplete  successNum： " + total);
            }
        });
        mTask.build().start();
    }

    /**
     * Listeners are called inside control.post, so the error reaches them later, on the context's
     * thread, not on the SDK callback's thread.
     */
    private static void notifyError(final PlayError playError, final ControlContext control) {
        if (control == null) {
            return;
        }
        if (control.getPlayerEventListeners() == null) {
            return;
        }

        control.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : control.getPlayerEventListeners()) {
                    if (listener != null) {
                        // Each listener gets its own one-element list, so a listener that changes
                        // its list cannot affect the others.
                        ArrayList<PlayError> errors = new ArrayList<>();
                        errors.add(playError);
                        listener.onError(errors);
                    }
                }
            }
        });
    }

    /**
     * Unlike notifyError, the ft change is sent on the calling thread.
     */
    private static void notifyCodeChanged(int definition, ControlContext control) {
        if (control == null) {
            return;
        }
        if (control.getPlayerEventListeners() == null) {
            return;
        }

        for (PlayerEventListener listener : control.getPlayerEventListeners()) {
            if (listener != null) {
                listener.onFtChanged(definition);
            }
        }
    }

    /**
     * Marks the start of the play-info request by calling each listener's onGetPlayInfoStart.
     */
    private static void notifyPrepared(ControlContext control) {
        if (control == null) {
            return;
        }
        if (control.getPlayerEventListeners() == null) {
            return;
        }

        for (PlayerEventListener listener : control.getPlayerEventListeners()) {
            if (listener != null) {
                listener.onGetPlayInfoStart();
            }
        }
    }

    /**
     * Calls each listener's onGetPlayStrStart once the play-info stage has succeeded, marking that
     * fetching the play URL has begun.
     */
    private static void notifyEnd(ControlContext control) {
        if (control == null) {
            return;
        }
        if (control.getPlayerEventListeners() == null) {
            return;
        }

        for (PlayerEventListener listener : control.getPlayerEventListeners()) {
            if (listener != null) {
                listener.onGetPlayStrStart();
            }
        }
    }

    /**
     * Stores the result on the context, derives cm from it, and then tells listeners; the stored
     * result is what getSegmentValue and notifyUrlReady read later.
     */
    private static void notifyPlayInfoReady(PlayUrlResult playInfo, ControlContext control) {
        if (control == null) {
            return;
        }
        // The result is stored even when it is null, and even when there are no listeners.
        control.setPlayUrlResult(playInfo);
        PlayInfo info = control.getPlayInfo();
        if (info != null && playInfo != null) {
            // cm becomes the item title that matches PlayInfo's current ft, so a later ft change
            // needs a new play-info update to keep cm in step.
            info.setCm(playInfo.getItemTitle(info.getFt()));
        }
        if (control.getPlayerEventListeners() == null) {
            return;
        }
        for (PlayerEventListener listener : control.getPlayerEventListeners()) {
            if (listener != null) {
                listener.onPlayInfo(playInfo, control.getPlayInfo());
            }
        }
    }

    /**
     * The URL argument is forwarded to listeners as the ad-content URL, with the stored
     * PlayUrlResult and the current serial number.
     */
    private static void notifyUrlReady(PlayUrlResult contentUrl, String adContentUrl, final ControlContext control) {
        if (control == null) {
            return;
        }

        if (control.getPlayerEventListeners() == null) {
            return;
        }

        for (PlayerEventListener listener : control.getPlayerEventListeners()) {
            if (listener != null) {
                // Each listener gets an empty map unless a config exists, in which case it gets
                // the map that config returns.
                Map<String, String> params = new HashMap<>();
                if (control.getConfig() != null) {
                    params = control.getConfig().getSnsStatisticsMap();
                }
                // The serial number is -1 when the context has no PlayInfo.
                listener.onPlayerStrPrepared(contentUrl, params, adContentUrl, control.getPlayInfo() == null ? -1L : control.getPlayInfo().getSerialNum());
            }
        }
    }

    /**
     * 处理前广告
     */
    public static void handlePreAd2(final PlayUrlResult info, final ControlContext control) {
        // The flow enters the playing state before the pre-roll request, so the FlowManager can
        // track the ad.
        FlowManager flowManager = control.getFlowManager();
        flowManager.enterPlayingFlow(true);

        // The pre-roll request uses id 300001; buildAdRequest returns null only for a missing
        // context or PlayInfo.
        AdParam adRequest = buildAdRequest("300001", info, control);
        PreAdControl preAdControl = control.getPreAdControl();
        if (preAdControl == null) {
            // A pre-roll controller is created once and kept on the context; its condition allows
            // the ad only while the media player is playing.
            preAdControl = new PreAdController(control, new AdCondition() {
                @Override
                public boolean isAdAllowed() {
                    return control.getMediaPlayer().isPlaying();
                }
            });
            control.setPreAdControl(preAdControl);
        }
        LogUtils.info("control handlePreAd() 启动前贴广告");
        preAdControl.startAd(adRequest, new AdControl.DefaultAdListener() {
            @Override
            public void onStart() {
                // When the ad reports start, the current ad is finished and the flow moves on;
                // content then starts unless the flow is stopped or replaying.
                final FlowManager flowManager = control.getFlowManager();
                flowManager.finishCurrentAd();
                flowManager.goNextFlow();
                if (!flowManager.isStopped() && !flowManager.isReplayFlow() && control.getMediaPlayer() != null) {
                    // An unprepared player is first given the stored play URL (or local URL), so
                    // start() has a source to play.
                    if (!control.getMediaPlayer().isPrepared()) {
                        startPlayFromUrl(control);
                    }
                    control.getMediaPlayer().start();
                }
            }

            @Override
            public void onSkip() {
                LogUtils.info("control onLastAdWillEnd() 前贴广告快要结束了");
                // Content begins loading from the URL when the last ad is about to end, before the
                // ad actually finishes.
                startPlayFromUrl(control);
            }
        });
    }

    /**
     * 处理后广告
     */
    public static void handleEndAd2(PlayUrlResult info, final ControlContext control) {
        // Nothing runs without a context, a media player and play info.
        if (control == null || control.getMediaPlayer() == null || info == null) {
            return;
        }
        PlayerBridge endAdBridge = control.getPlayerBridge();
        // Only a bridge that is an EndAdBridge can turn the post-roll off; any other bridge allows
        // it.
        if ((endAdBridge instanceof EndAdBridge) && !((EndAdBridge) endAdBridge).endAdEnable()) {
            return;
        }
        // The post-roll request uses id 300002.
        AdParam adRequest = buildAdRequest("300002", info, control);
        PostAdControl postAdControl;
        // An existing post-roll controller is reused; otherwise a new one is built with a progress
        // source tied to this play info and stored on the context.
        if (control.getPostAdControl() instanceof PostAdControl) {
            postAdControl = control.getPostAdControl();
        } else {
            postAdControl = new PostAdController(control, createAdDurationProvider(info, control));
            control.setPostAdControl(postAdControl);
        }
        LogUtils.info("control handleEndAd() 启动后贴广告");
        postAdControl.startAd(adRequest, new AdControl.DefaultAdListener() {
            @Override
            public void onStart() {
                final FlowManager flowManager = control.getFlowManager();
                // The end flow is entered only when the flow is neither replaying nor stopped;
                // onFinish enters the stop flow in every case.
                if (!flowManager.isReplayFlow() && !flowManager.isStopped()) {
                    control.getFlowManager().enterEndFlow();
                }
            }

            @Override
            public void onFinish() {
                control.getFlowManager().enterStopFlow();
            }

            @Override
            public void onSkip() {
                LogUtils.info("control onLastAdWillEnd() 后贴广告快要结束了");
            }
        });
    }

    /**
     * Gives the ad controllers the player position, the length of the content, and whether an ad
     * may run; all three are read live from the context on each call.
     */
    private static AdProgressSource createAdDurationProvider(final PlayUrlResult info, final ControlContext control) {
        return new AdProgressSource() {
            @Override
            public int getCurrentPosition() {
                // With no media player the position is reported as 0.
                return control.getMediaPlayer() != null ?
                        control.getMediaPlayer().getCurrentPosition() : 0;
            }

            @Override
            public int getDuration() {
                // When titles and trailers are skipped, the length is the duration of segment
                // index 2, which getSegmentValue returns as 0 if that segment is missing;
                // otherwise it is the info's getMediaType value.
                boolean skip = false;
                if (control.getPlayerBridge() != null) {
                    skip = control.getPlayerBridge().skipTitlesAndTrailers();
                }
                // 跳过片头片尾时取片尾点
                return skip ?
                        getSegmentValue(control, 2) :
                        info.getMediaType();
            }

            @Override
            public boolean isAdAllowed() {
                // An ad is allowed only while a media player exists and is playing.
                return control == null || control.getMediaPlayer() == null ? false : control.getMediaPlayer().isPlaying();
            }
        };
    }

    /**
     * Starts the content from the stored URL; if neither the network URL nor the local URL is set,
     * nothing happens.
     */
    private static void startPlayFromUrl(final ControlContext control) {
        if (control.getMediaPlayer() == null) {
            return;
        }
        // A network play URL wins and starts at getStartPosition, which may also set the
        // FlowManager's seek-head flag.
        if (!TextUtils.isEmpty(control.getPlayInfo().getPlayUrl())) {
            control.getMediaPlayer().startPlay(control.getPlayInfo().getPlayUrl(),
                    getStartPosition(control));
        } else if (control.getMediaPlayer() != null && !TextUtils.isEmpty(control.getPlayInfo().getLocalUrl())) {
            // A local URL starts at PlayInfo's play position as is, without the seek-time or
            // title-skip rules.
            control.getMediaPlayer().startPlay(control.getPlayInfo().getLocalUrl(), control.getPlayInfo().getPlayPosition());
        }
    }

    /**
     * 处理中间广告
     */
    public static void handleMiddleAd2(PlayUrlResult info, final ControlContext control) {
        // The mid-roll needs a context, a player, play info and a bridge that enables mid-roll
        // ads.
        if (control == null
                || control.getMediaPlayer() == null
                || info == null
                || control.getPlayerBridge() == null
                || !control.getPlayerBridge().midAdEnable()) {
            return;
        }
        if (info.isLive()) {
            // 直播不调中间广告
            return;
        }
        // The mid-roll request uses id 300008, which also makes buildAdRequest fill the isVip
        // field.
        AdParam adRequest = buildAdRequest("300008", info, control);
        MidAdControl midAdControl = control.getMidAdControl();
        if (midAdControl == null) {
            // The mid-roll controller is created once with the shared progress source and kept on
            // the context for later calls.
            midAdControl = new MidAdController(control, createAdDurationProvider(info, control));
            control.setMidAdControl(midAdControl);
        }
        LogUtils.info("control handleMiddleAd() 中插广告启动，会在一定时机播放");
        midAdControl.startAd(adRequest, new AdControl.DefaultAdListener() {
            @Override
            public void onStart() {
                FlowManager flowManager = control.getFlowManager();
                // The content is paused for the ad only when the flow is neither replaying nor
                // stopped.
                if (!flowManager.isReplayFlow() && !flowManager.isStopped()) {
                    control.getFlowManager().goNextFlow();

                    if (control.getMediaPlayer() != null) {
                        control.getMediaPlayer().pause();
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the ad finishes, the current ad is always ended and the player resumed,
                // whatever state onStart saw.
                control.getFlowManager().finishCurrentAd();
                if (control.getMediaPlayer() != null) {
                    control.getMediaPlayer().resume();
                }
            }
        });
    }

    /**
     * 暂停广告
     */
    public static void handlePauseAd(PlayUrlResult info, final ControlContext control) {
        // Nothing is started here; the pause-ad request is only built and stored on the context
        // for later use.
        if (control == null
                || control.getMediaPlayer() == null) {
            return;
        }

        // The pause-ad request uses id 300003; info may be null, in which case title, video id and
        // length take their empty defaults.
        control.setAdParam(buildAdRequest("300003", info, control));
    }

    /**
     * Builds the request from PlayInfo, the play-info video detail, app config and the bridge's
     * user; it returns null only when the context or its PlayInfo is missing.
     */
    private static AdParam buildAdRequest(String id, PlayUrlResult info, ControlContext control) {
        if (control == null || control.getPlayInfo() == null) {
            return null;
        }
        AdParam adRequest = null;
        PlayInfo playInfo = control.getPlayInfo();
        if (playInfo != null) {
            PlayUrlResult.PlayDetail.VideoDetail videoDetail = extractDefinition(info);
            // The length stays 0 without video media data; with it, box play always uses 1800 and
            // other modes use the media's getMediaType value.
            long timePlayLength = 0;
            if (videoDetail != null && videoDetail.getMedia() != null) {
                if (control.isBoxPlay()) {
                    timePlayLength = 1800L;
                } else {
                    timePlayLength = videoDetail.getMedia().getMediaType();
                }
            }

            // Without a video detail the video id is an empty string here, while the program id
            // below falls back to "0".
            String diagvideoId = videoDetail == null ? "" : String.valueOf(videoDetail.getVideoId());
            String diagType = playInfo.getSourceTag();

            adRequest = new AdParam(id, diagType, "", diagvideoId, timePlayLength);
            // With a local vid, the request carries it and an empty vid; otherwise it carries
            // PlayInfo's vid.
            if (!TextUtils.isEmpty(playInfo.getLocalVid())) {
                adRequest.localVid = playInfo.getLocalVid();
                adRequest.setVid("");
            } else {
                adRequest.setVid(playInfo.getVid());
            }
            adRequest.setTitle(videoDetail == null ? "" : videoDetail.getName());
            adRequest.setProgramId(String.valueOf(videoDetail == null ? 0 : videoDetail.getVideoId()));
            adRequest.defaultVid = playInfo.getDefaultVid();
            VideoConfig videoConfig = control.getVideoConfig();
            // App version and channel are filled only when a VideoConfig exists, even though they
            // are read from AppConfig.
            if (videoConfig != null) {
                adRequest.appVersion = AppConfig.getAppVersion(control.getContext());
                adRequest.appChannel = AppConfig.getChannel(control.getContext());
            }

            PlayerBridge userModelBridge = control.getPlayerBridge();
            if (userModelBridge != null && userModelBridge.getUserModel() != null) {
                adRequest.username = userModelBridge.getUserModel().userName;
                adRequest.platform = userModelBridge.getUserModel().adPlatform;
            }
            // When the play type is "9" and there is no network, the request is marked with
            // offline type 105 and carries the local file path.
            if (("9".equals(playInfo.getPlayType()) && !NetworkUtils.isConnected(control.getContext()))) {
                adRequest.offlineType = "105";
                // 获取path
                adRequest.localPath = stripFilePrefix(playInfo.getLocalUrl());
            }
            // Only the mid-roll id 300008 carries an isVip value, "1" or "0"; other ids leave it
            // unset.
            if ("300008".equals(id) && control.getPlayerBridge() != null && control.getPlayerBridge().getUserModel() != null) {
                adRequest.isVip = control.getPlayerBridge().getUserModel().vip ? "1" : "0";
            }
            adRequest.setBoxPlay(control.isBoxPlay() ? 1 : 0);
            LogUtils.info("control广告id：" + id + "\n，广告参数：" + adRequest);
        }
        return adRequest;
    }

    /**
     * 提取码流信息
     */
    private static PlayUrlResult.PlayDetail.VideoDetail extractDefinition(PlayUrlResult info) {
        // Returns null when info or its detail is missing, which buildAdRequest treats as no video
        // data.
        if (info == null || info.getDetail() == null) {
            return null;
        }
        return info.getDetail().getVideo();
    }

    /**
     * Works out the start offset in milliseconds in priority order: a set seek time (anything but
     * -1), then for non-box play a non-zero saved position, then the title start point when titles
     * are skipped.
     */
    public static long getStartPosition(ControlContext control) {
        long start = 0;
        if (control.getSeekTime() != -1) {
            start = control.getSeekTime();
        } else if (!control.isBoxPlay()) {
            if (control.getPlayInfo() != null && control.getPlayInfo().getPlayPosition() != 0) {
                start = control.getPlayInfo().getPlayPosition();

            } else {
                // Example: seek time -1, not box play, position 0, skipping on, segment 1 lasting
                // 90 gives a start of 90000.
                if (control.getPlayerBridge() != null && control.getPlayerBridge().skipTitlesAndTrailers()) {
                    if (control.getPlayUrlResult() != null) {
                        // 片头点换算为毫秒
                        int head = getSegmentValue(control, 1) * 1000;
                        if (head > 0) {
                            start = head;
                        }
                    }
                }
            }
        }

        // The title start point in seconds (segment index 1) is converted to milliseconds again,
        // so the check below also covers seek times and saved positions.
        int head = getSegmentValue(control, 1) * 1000;
        if (head != 0) {
            // A start at or before the end of the titles, such as 0 against 90000, sets the
            // seek-head flag; with no segment 1, head is 0 and the flag is left alone.
            if (start <= head && control.getFlowManager() != null) {
                control.getFlowManager().setNeedSeekHead(true);
            }
        }
        return start;
    }

    /**
     * Returns the duration, cast to int, of the first segment whose index equals the given value,
     * or 0 when the context, its result, its segment list or a matching segment is missing; index
     * 1 gives the title start point and 2 the trailer point.
     */
    public static int getSegmentValue(ControlContext control, int ad) {
        if (control == null || control.getPlayUrlResult() == null || control.getPlayUrlResult().getMediaSegments() == null) {
            return 0;
        }
        List<PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.Segment> segments = control.getPlayUrlResult().getMediaSegments();
        for (PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.Segment segment : segments) {
            if (segment.getIndex() == ad) {
                return (int) segment.getDuration();
            }
        }
        return 0;
    }

    public static String extractFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            if (path.startsWith("file:///")) {
                String[] split = path.split("/");
                return split[split.length - 1];
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String stripFilePrefix(String path) {
        try {
            if (path.startsWith("file:///")) {
                return path.substring(7);
            }
        } catch (Exception e) {
            // A null path throws inside the try and ends up here, so the method returns "" for
            // null as well as for non-file paths.
            LogUtils.info(e + path);
        }
        return "";
    }

    /**
     * The trigger tag is always logged; PlayInfo and UserModel are logged only when present.
     */
    public static void logStreamRequest(String triggerTag, PlayInfo playInfo, UserModel userModel) {
        LogUtils.info("control 请求stream模块，操作： " + triggerTag + "\n");
        if (playInfo != null) {
            LogUtils.info("control 请求stream模块，playInfo参数： " + playInfo + "\n");
        }
        if (userModel != null) {
            LogUtils.info("control 请求stream模块，userModel参数： " + userModel + "\n");
        }
    }

    /**
     * 关闭上一个串
     */
    public static void closeLastStream2(ControlContext control, boolean isSeamless) {
        // A serial number of -1 means no stream is open, so a second call after a close does
        // nothing.
        if ((control == null) || control.getPlayInfo() == null || control.getPlayInfo().getSerialNum() == -1) {
            return;
        }
        // Unlike createStreamBuilder, which picks 101 or 100 from the live flag, this picks it
        // from isBoxPlay.
        int buildType = control.isBoxPlay() ? 101 : 100;
        String vid = "";
        if (control.getPlayInfo() != null) {
            vid = control.getPlayInfo().getVid();
        }
        LogUtils.info("control closeLastStream() 关闭流，buildType：" + buildType +
                ",vid:" + vid + ",SerialNum:" + control.getPlayInfo().getSerialNum());
        StreamSdkManager.getInstance().closeStream(buildType, vid, control.getPlayInfo().getSerialNum(), isSeamless);
        // The serial number is reset after the close request so later closes and seamless switches
        // do not reuse it.
        control.getPlayInfo().setSerialNum(-1L);
    }

    /**
     * Picks the source type in order: plain play for a null context, then PlayInfo's own source
     * type, then plain play when there is no VideoConfig, and otherwise a check of the page the
     * player was opened from.
     */
    public static SourceType resolveSourceType(ControlContext control) {
        if (control == null) {
            return SourceType.play;
        } else if (control.getPlayInfo() != null && control.getPlayInfo().getSourceType() != null) {
            return control.getPlayInfo().getSourceType();
        } else if (control.getVideoConfig() == null) {
            return SourceType.play;
        }

        VideoConfig videoConfig = control.getVideoConfig();
        // Only the two sport-SDK page names give sports_play; any other page gives play.
        if (TextUtils.equals(videoConfig.getFromPage(), "other.sportsdk")
                || TextUtils.equals(videoConfig.getFromPage(), "detail.sportsdk")) {
            return SourceType.sports_play;
        } else {
            return SourceType.play;
        }
    }

    /**
     * 本地mp4起播
     */
    public static void startLocalMp4Play(final ControlContext control, final PairCallback<String, Long> resultCallback) {
        // Joins the local MP4 paths into one HLS URL through the stream SDK; nothing runs without
        // a context and PlayInfo.
        if (control == null || control.getPlayInfo() == null) {
            return;
        }
        String sourceTag = control.getPlayInfo().getSourceTag();
        StreamSdkManager.getInstance().buildMultiHlsUrl(control.getPlayInfo().getLocalMp4Paths(), sourceTag, new StreamSdkManager.UrlCallback() {
            @Override
            public void onError(String tag, PlayError error) {
                LogUtils.info("control 获取本地MP4拼接播放串出错: " + error);
                notifyError(error, control);
            }

            @Override
            public void onUrl(String url, long time, int definition) {
                LogUtils.info("control onGettingPlayUrlSuccess() 获取播放串成功。");
                LogUtils.info("control onResponse():播放地址：" + url);
                LogUtils.info("control onResponse():序列号：" + time);

                // No empty-URL check is made here; any URL is stored with its serial number before
                // the caller and listeners are told.
                control.getPlayInfo().setPlayUrl(url);
                control.getPlayInfo().setSerialNum(time);
                resultCallback.onResult(url, time);
                notifyUrlReady(control.getPlayUrlResult(), url, control);
            }
        });
    }

    /**
     * Returns the first positive value among the VideoConfig start time and the given default,
     * else the device default; for example, a config value of 0 with default 0 falls through to
     * the device default.
     */
    private static long resolveStartTime(ControlContext control, long defaultValue, Context context) {
        if (control != null && control.getVideoConfig() != null) {
            long start = control.getVideoConfig().getStartTime();
            if (start > 0) {
                return start;
            }
        }

        if (defaultValue > 0) {
            return defaultValue;
        }

        return DeviceUtils2.getDefaultStartTime(context);
    }

    /**
     * Uses the same order as resolveStartTime, with the device default ft as the last fallback, so
     * a bitrate of 0 or less in the config is treated as unset.
     */
    private static int resolveBitrate(ControlContext control, int defaultValue, Context context) {
        if (control != null && control.getVideoConfig() != null) {
            int bitrate = control.getVideoConfig().getBitrate();
            if (bitrate > 0) {
                return bitrate;
            }
        }

        if (defaultValue > 0) {
            return defaultValue;
        }

        return DeviceUtils2.getDefaultFt(context);
    }
}
