/*
 * Shows a pre-roll VAST ad, either an image from the ad's local file or a video, in a layout that
 * starts hidden and is clickable as a whole. startAd sets the audio mute for video ads, loads or
 * hides the image, sends 15 once the ad is ready and starts the superclass count-down. Each
 * failure ends the ad with 10 and returns false. muteAllowed can override the ad's own mute flag;
 * it is reset to true, with STREAM_MUSIC unmuted, whenever the state is reset or the ad stops.
 */
package com.mivaro.oneplayer.ad.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.report.AdEventReporter;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

public class PrerollAdView extends VastAdController {

    private ImageView adImage;
    private Context context;

    private AudioManager audioManager;

    /**
     * ANDed into the ad's mute flag for video ads; when false, the ad plays unmuted whatever it
     * asks for. resetState, resetStartCount and onAdStopped set it back to true.
     */
    private boolean muteAllowed = true;

    public PrerollAdView(Context context) {
        super(context);
        this.context = context;
        ensureManager();
    }

    @Override
    public boolean resetState() {
        // muteAllowed is reset only when the superclass reset succeeds.
        if (super.resetState()) {
            muteAllowed = true;
            return true;
        }
        return false;
    }

    private void ensureManager() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_preroll_layout, this);
        // Starts hidden; dismissAd and resetStartCount hide it again.
        setVisibility(View.GONE);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        adImage = (ImageView) findViewById(R.id.image_ad);
        // A click on any part of the view, not only the image, sends 11 with requestId.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendMessage(handler.obtainMessage(11, requestId, 0, null));
            }
        });

    }

    @Override
    public boolean startAd() {
        if (super.startAd()) {
            if (vastAdManager == null) {
                LogUtils.error("adlog: never happen, show ad can not be null");
                // Sent without requestId, and false is returned.
                handler.sendEmptyMessage(10);
            } else {
                VastAdInfo info = vastAdManager.getCurrentAd();
                if (info != null) {
                    reportPreAdStart(info);
                    if (info.playMode == VastAdInfo.PlayMode.IMAGE) {
                        String localPath = info.localPath;
                        Bitmap bitmap = AdBitmapLoader.loadBitmap(context,localPath);
                        // The image is made visible before the load result is known, so it stays
                        // visible even when loading fails.
                        adImage.setVisibility(VISIBLE);
                        if (bitmap == null) {
                            // A null bitmap is reported as not downloaded; the try keeps a failed
                            // report from blocking the end message.
                            try {
                                PlaybackInfo playbackInfo = new PlaybackInfo();
                                playbackInfo.setType(2);
                                playbackInfo.setNetworkType(NetworkUtils.getNetworkType(context));
                                playbackInfo.setAdCategory(1);
                                playbackInfo.setErrorCode(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                                playbackInfo.setMediaUrl(info.currentMediaFile == null ? "" : info.currentMediaFile.getUrl());
                                playbackInfo.setMediaType(info.currentMediaFile == null ? "" : info.currentMediaFile.getType());
                                playbackInfo.setDownloadState(info.isFileDownSuc ? 1 : 2);
                                AdEventReporter.getInstance(context).report(playbackInfo);
                            } catch (Exception e) {
                                LogUtils.error("adlog: preroll showad error, message:" + e.getMessage());
                            }
                            handler.sendMessage(handler.obtainMessage(10, requestId, 0, null));
                            return false;
                        } else {
                            adImage.setImageBitmap(bitmap);
                            // 15 goes out only after the bitmap is set, whereas the mid-roll and
                            // pause views send it first.
                            handler.sendMessage(handler.obtainMessage(15, requestId, 0, null));
                        }

                    } else if (info.playMode == VastAdInfo.PlayMode.VIDEO) {
                        adImage.setVisibility(GONE);
                        // Video hides the image, calls adTracker.onEnd and notifies eventHandler
                        // with 10 before sending 15.
                        adTracker.onEnd();
                        eventHandler.sendEmptyMessage(10);
                        handler.sendMessage(handler.obtainMessage(15, requestId, 0, null));
                    } else {
                        // Any other play mode ends the ad without a count-down.
                        handler.sendMessage(handler.obtainMessage(10, requestId, 0, null));
                        return false;
                    }
                    // Reached only for a loaded image or for a video.
                    startCountDown(info);
                    return true;
                } else {
                    LogUtils.error("adlog: never happen, show ad can not be null");
                    handler.sendEmptyMessage(10);
                }
            }
        }
        return false;
    }

    private void reportPreAdStart(VastAdInfo info) {
        if (info != null && info.playMode == VastAdInfo.PlayMode.VIDEO) {
            // The result is written back onto the ad info itself; for example, mute true with
            // muteAllowed false stores false.
            info.mute = info.mute && muteAllowed;
            LogUtils.debug("adlog: set ad mute: " + info.mute);
            // The stream is unmuted first, then set to info.mute.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, info.mute);
        }
    }

    @Override
    protected void onOneAdComplete() {

    }

    @Override
    protected void onOneAdError() {

    }

    @Override
    public boolean dismissAd(int seekToPosition) {
        // The view is hidden only when the superclass dismissed the ad, and its result is passed
        // on.
        if (super.dismissAd(seekToPosition)) {
            setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    protected void onAdClicked() {
        // Click-through runs only when a manager exists and reports isBackupAvailable.
        if (vastAdManager == null || !vastAdManager.isBackupAvailable()) {
            return;
        }
        onClickThrough();
    }

    @Override
    public boolean initAd(AdParam param, Handler handler, AdTracker callback, AdCondition con) {
        // Only the superclass result is passed on; unlike the mid-roll view, no player listener is
        // installed here.
        if (super.initAd(param, handler, callback, con)) {
            return true;
        }
        return false;
    }

    @Override
    protected int getRequestAdCount() {
        return 1;
    }

    @Override
    protected void resetStartCount() {
        setVisibility(View.GONE);
        // super.resetStartCount() is not called; the view is hidden and muteAllowed is restored.
        muteAllowed = true;

        // recover mute setting
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    protected void onAdStopped() {
        // Restores muteAllowed and unmutes STREAM_MUSIC when the ad stops.
        muteAllowed = true;
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    protected void onAdDownloaded() {

    }

    @Override
    protected boolean isBlockEnabled() {
        // Blocking is on only when a block config exists and has preDownload set.
        return blockConfig != null && blockConfig.preDownload;
    }
}
