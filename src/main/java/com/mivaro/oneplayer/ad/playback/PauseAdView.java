/*
 * Shows a pause ad as a still image from the current VAST ad's local file, in an inflated layout
 * where only the image is clickable. startAd sends 15 and then either shows the loaded bitmap and
 * starts the superclass count-down, or ends the ad with 10. Only an image ad whose bitmap loads
 * makes it return true. The stop, download, complete and error hooks do nothing here.
 */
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

public class PauseAdView extends VastAdController {

    private ImageView adImage;


    public PauseAdView(Context context) {
        super(context);
        // Inflates the pause layout and wires the click handler. It uses context, so it runs
        // after super().
        ensureManager();
    }

    /**
     * Only the image is clickable here, not the whole view. A click sends 11 with requestId.
     */
    private void ensureManager() {
        // context is the superclass field, since this class declares none.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_pause_layout, this);
        adImage = (ImageView) findViewById(R.id.image_ad);
        adImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendMessage(handler.obtainMessage(11, requestId, 0, null));
            }
        });
    }

    @Override
    public boolean startAd() {
        if (super.startAd()) {
            VastAdInfo info = vastAdManager.getCurrentAd();
            if (info != null) {
                // 15 is sent before the image is loaded, so a failed load follows it with 10.
                handler.sendMessage(handler.obtainMessage(15, requestId, 0, null));
                if (info.playMode == VastAdInfo.PlayMode.IMAGE) {
                    String localPath = info.localPath;
                    Bitmap bitmap = AdBitmapLoader.loadBitmap(this.context,localPath);
                    // A null bitmap is reported as an image that was never downloaded; the try
                    // keeps a failed report from blocking the end message.
                    if (bitmap == null) {
                        try {
                            PlaybackInfo playbackInfo = new PlaybackInfo();
                            playbackInfo.setType(2);
                            playbackInfo.setNetworkType(NetworkUtils.getNetworkType(this.context));
                            playbackInfo.setAdCategory(1);
                            playbackInfo.setErrorCode(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                            playbackInfo.setMediaUrl(info.currentMediaFile == null ? "" : info.currentMediaFile.getUrl());
                            playbackInfo.setMediaType(info.currentMediaFile == null ? "" : info.currentMediaFile.getType());
                            playbackInfo.setDownloadState(info.isFileDownSuc ? 1 : 2);
                            AdEventReporter.getInstance(this.context).report(playbackInfo);
                        } catch (Exception e) {
                            LogUtils.error("adlog: pause showad error, message:" + e.getMessage());
                        }
                        handler.sendMessage(handler.obtainMessage(10, requestId, 0, null));
                    } else {
                        adImage.setVisibility(VISIBLE);
                        adImage.setImageBitmap(bitmap);
                        startCountDown(info);
                        return true;
                    }
                } else {
                    // Video and any other play mode end the ad at once, as only images are shown.
                    handler.sendMessage(handler.obtainMessage(10, requestId, 0, null));
                }
            } else {
                LogUtils.error("adlog: never happen, show ad can not be null");
                // Sent without requestId, unlike the other end messages.
                handler.sendEmptyMessage(10);
            }
        }
        return false;
    }

    @Override
    protected void onOneAdComplete() {

    }

    @Override
    protected void onOneAdError() {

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
    protected int getRequestAdCount() {
        return 20;
    }

    @Override
    protected void resetStartCount() {
        // The superclass reset is kept here, and nothing is hidden or unmuted.
        super.resetStartCount();
    }


    @Override
    protected void onAdStopped() {

    }

    @Override
    protected void onAdDownloaded() {

    }
}
