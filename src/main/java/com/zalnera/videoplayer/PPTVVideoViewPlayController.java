/*
 * Links the ad controller to a PPTVVideoView for pause-ad images only. Most callbacks do nothing
 * and onAdStarted only logs. prepareToPlayImageAd shows the delivered bitmap only while the player
 * state is 8; otherwise it tears the pause ad down.
 */
package com.zalnera.videoplayer;

import android.graphics.Bitmap;

import com.zalnera.videoplayer.Vast.IAdPlayController;
import com.zalnera.videoplayer.utils.LogUtils;

final class PPTVVideoViewPlayController implements IAdPlayController
{
    final PPTVVideoView videoView;

    PPTVVideoViewPlayController(PPTVVideoView pptvvideoview)
    {
        videoView = pptvvideoview;

    }

    public final void isAdExist(boolean flag)
    {
    }

    public final void onAdLast5Second()
    {
    }

    public final void onAdStarted()
    {
        LogUtils.error(new StringBuilder("PPTVVideoView =").append(videoView.getPlayerNum()).append(",onAdStarted").toString());
    }

    public final void onFristAdDownLoad(long l)
    {
    }

    public final void onLastAdDownLoad()
    {
    }

    public final void onLastAdStarted()
    {
    }

    public final void pleasePauseAd()
    {
    }

    public final void pleasePlayVideo()
    {
    }

    public final void pleaseStartAd()
    {
    }

    public final void prepareToPlayImageAd(Bitmap bitmap)
    {
        LogUtils.error(new StringBuilder("PPTVVideoView =").append(videoView.getPlayerNum()).append(",prepareToPlayImageAd").toString());
        // The state is checked when the image is delivered: any state other than 8 drops the
        // bitmap, and the pause-ad controller, if set, is stopped and cleared.
        if(videoView.mPlayState != 8)
        {
            LogUtils.error(new StringBuilder("PPTVVideoView =").append(videoView.getPlayerNum()).append(",adPauseController mPlayState =").append(videoView.mPlayState).toString());
            if(videoView.adPauseController != null)
            {
                videoView.adPauseController.stop();
                PPTVVideoView.clearPauseAd(videoView);
            }
        }
        else
        {
            // A null bitmap or a missing image view leaves the view unchanged, and the status
            // listener is not notified.
            if(videoView.pptvView.pauseAdImageView != null && bitmap != null)
            {
                videoView.pptvView.pauseAdImageView.setImageBitmap(bitmap);
                if(videoView.statusListener != null)
                    videoView.statusListener.onPauseAdView();
            }
        }
    }

    public final void prepareToPlayVideoAd(String s)
    {
    }
}
