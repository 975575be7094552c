/*
 * Relays ad controller events to a PPTVADView by setting its flags, hiding its layout and calling
 * its listeners. Start, pause and prepare requests go straight to the view. pleasePlayVideo ends
 * the ad phase. It then either hands over to the main video through the view listener or stops the
 * view when there is no video reference to play.
 */
package com.zalnera.videoplayer;

import android.graphics.Bitmap;
import android.view.View;

import com.zalnera.videoplayer.Vast.IAdPlayController;
import com.zalnera.videoplayer.utils.LogUtils;

final class PPTVADViewPlayController implements IAdPlayController
{
    final PPTVADView adView;

    PPTVADViewPlayController(PPTVADView pptvadview)
    {
        adView = pptvadview;
    }

    public final void isAdExist(boolean flag)
    {
        adView.setAdExist(flag);
    }

    public final void onAdLast5Second()
    {
        if(adView.viewListener != null)
            adView.viewListener.onAdLast5Second();
    }

    public final void onAdStarted()
    {
        LogUtils.error((new StringBuilder("PPTVADView =")).append(adView.getInstanceId()).append(",onAdStarted").toString());
        // With no status listener set, the start is only logged and the first key frame is not
        // reported.
        if(adView.statusListener != null)
        {
            adView.statusListener.onAdStarted();
            adView.statusListener.onGetFirstKeyFrame(1);
        }
    }

    public final void onFristAdDownLoad(long l)
    {
        // The first ad download time is stored only when both the manager and its cost helper
        // exist; otherwise it is dropped.
        if(adView.videoViewManager != null && adView.videoViewManager.playCostHelper != null)
            adView.videoViewManager.playCostHelper.downloadFristAdTime = l;
    }

    public final void onLastAdDownLoad()
    {
    }

    public final void onLastAdStarted()
    {
        LogUtils.error((new StringBuilder("PPTVADView =")).append(adView.getInstanceId()).append(",onLastAdStarted").toString());
    }

    public final void pleasePauseAd()
    {
        adView.pauseAd();
    }

    public final void pleasePlayVideo()
    {
        if(adView.adLayout != null)
            adView.adLayout.setVisibility(View.GONE);
        adView.setAdFinish(true);
        adView.setEnableAd(false);
        // Without video data or a refer value there is nothing to hand over to, so the view is
        // stopped instead of calling the listener.
        if(adView.mVideoData != null && adView.mVideoData.mRefer != null)
        {
            if(adView.viewListener != null)
                adView.viewListener.pleasePlayVideo();
        } else
        {
            adView.stop(false);
        }
    }

    public final void pleaseStartAd()
    {
        adView.startAd();
    }

    public final void prepareToPlayImageAd(Bitmap bitmap)
    {
        adView.stop(false);
        adView.preparePlayImageAd(bitmap);
    }

    public final void prepareToPlayVideoAd(String s)
    {
        adView.preparePlayVideoAd(s);
    }
}
