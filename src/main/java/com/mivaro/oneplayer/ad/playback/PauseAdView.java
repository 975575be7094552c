package com.mivaro.oneplayer.ad.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.report.AdEventReporter;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

/**
 * Pause ad view that supports image ads only. Every other play mode ends with 10.
 */
public class PauseAdView extends VastAdController {

    private ImageView adImage;


    public PauseAdView(Context context) {
        super(context);
        // Inflates the pause layout and wires the click handler. It uses adContext, so it runs
        // after super().
        ensureManager();
    }

    /**
     * Only the image is clickable here, not the whole view. A click sends 11 with adIndex.
     */
    private void ensureManager() {
        LayoutInflater inflater = (LayoutInflater) this.adContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_pause_layout, this);
        adImage = (ImageView) findViewById(R.id.image_ad);
        adImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendMessage(handler.obtainMessage(11, adIndex, 0, null));
            }
        });
    }

    @Override
    public boolean startAd() {
        if (super.startAd()) {
            VastAdInfo info = vastAdManager.getAdInfo();
            if (info != null) {
                handler.sendMessage(handler.obtainMessage(15, adIndex, 0, null));
                if (info.playMode == VastAdInfo.PlayMode.IMAGE) {
                    String localPath = info.localPath;
                    Bitmap bitmap = AdBitmapLoader.loadBitmap(this.adContext,localPath);
                    if (bitmap == null) {
                        try {
                            PlaybackInfo playbackInfo = new PlaybackInfo();
                            playbackInfo.setEventType(2);
                            playbackInfo.setNetworkType(NetworkUtils.getNetworkType(this.adContext));
                            playbackInfo.setAdCategory(1);
                            playbackInfo.setErrorCode(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                            // A missing media file is reported with empty strings.
                            playbackInfo.setMaterialUrl(info.currentMediaFile == null ? "" : info.currentMediaFile.getUrl());
                            playbackInfo.setMaterialType(info.currentMediaFile == null ? "" : info.currentMediaFile.getType());
                            playbackInfo.setDownloadStatus(info.isFileDownSuc ? 1 : 2);
                            AdEventReporter.getInstance(this.adContext).report(playbackInfo);
                        } catch (Exception e) {
                            LogUtils.error("adlog: pause showad error, message:" + e.getMessage());
                        }
                        handler.sendMessage(handler.obtainMessage(10, adIndex, 0, null));
                    } else {
                        adImage.setVisibility(VISIBLE);
                        adImage.setImageBitmap(bitmap);
                        startCountDown(info);
                        return true;
                    }
                } else {
                    handler.sendMessage(handler.obtainMessage(10, adIndex, 0, null));
                }
            } else {
                LogUtils.error("adlog: never happen, show ad can not be null");
                // Sent without adIndex, unlike the other end messages.
                handler.sendEmptyMessage(10);
            }
        }
        return false;
    }

    @Override
    protected void onAdFinished() {

    }

    @Override
    protected void onAdErrorCleanup() {

    }


    @Override
    protected void openClickUrl() {
        if (vastAdManager == null || !vastAdManager.isBackupAvailable()) {
            return;
        }
        handleClick();
    }


    @Override
    protected int getRemainingCount() {
        // Pause ads report 20, while the other ad views report 1.
        return 20;
    }

    @Override
    protected void resetStartCount() {
        super.resetStartCount();
    }


    @Override
    protected void releasePlayer() {

    }

    @Override
    protected void onPreloadReady() {

    }
}
