/*
 * Manages a floating mini video view for a SuningLsyBaseActivity. Its layout is held in a
 * VideoViewHolder created and wired in the constructor. Closing or finishing the video pauses it,
 * hides the view, lays it out again and then tells the optional VideoFloatCallback. Sizing and
 * placement run in a task posted to the view, and that task also attaches a follow button that
 * opens the full player. release stops the video and drops the activity, which turns any later
 * posted layout task into a no-op.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.components.media.ppvideo.IPPMediaPlayer;
import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.components.view.EbuyFlowIcon;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.log.VideoViewHolder;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * Description：视频浮窗
 */
public class VideoFloatController {


    private VideoViewHolder videoLayout;
    private SuningLsyBaseActivity activity;
    private String title;

    private VideoFloatCallback callback;

    /**
     * The view is built and its listeners attached during construction. A callback set later is
     * still used, because the listeners read the field when they fire.
     */
    public VideoFloatController(SuningLsyBaseActivity act) {
        activity = act;

        initView();
    }

    public void setCallback(VideoFloatCallback cb) {
        callback = cb;
    }

    public void release() {
        if (videoLayout != null) {
            if (videoLayout.videoView != null) {
                videoLayout.videoView.release();
            }
        }

        // Clearing the activity makes a layout task still queued on the view skip its work.
        activity = null;
    }

    private void initView() {
        videoLayout = new VideoViewHolder(activity);
        if (videoLayout.videoView != null) {
            if (!TextUtils.isEmpty(title)) {
                videoLayout.videoView.setTitle(title);
            }

            videoLayout.videoView.setTitleVisible(false);

            // Close and completion share the same steps: pause, hide, lay out again, then notify
            // the callback if one is set.
            videoLayout.videoView.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseVideo();

                    hideView();

                    relayout();

                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });

            videoLayout.videoView.setVideoCompletionListener(new IPPMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    pauseVideo();

                    hideView();

                    relayout();

                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });

            layoutFloatView();
        }
    }

    private void layoutFloatView() {
        if (videoLayout.videoView != null) {
            // Posting defers the sizing until the view's queued tasks run, when getLayoutParams
            // can be read. The cast requires the parent to supply MarginLayoutParams.
            videoLayout.videoView.post(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && videoLayout.videoView != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoLayout.videoView.getLayoutParams();
                        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

                        // The width is a third of the screen, and the height is 8/12 of that. For
                        // a 1080 px screen this gives 360 by 240, with leftMargin 1080 - 360 - 10
                        // = 710 and topMargin (1080 - 240) / 2 = 420.
                        int width = screenWidth / 3;
                        int height = width * 8 / 12;

                        Rect frame = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

                        layoutParams.leftMargin = screenWidth - width - 10;
                        layoutParams.width = width;
                        layoutParams.height = height;
                        layoutParams.topMargin = (screenWidth - height) / 2;

                        videoLayout.videoView.setLayoutParams(layoutParams);
                        // Runs after sizing on each layout pass, so every relayout attaches the
                        // follow button again.
                        bindFollowButton();
                    }
                }
            });
        }
    }

    private void relayout() {
        if (videoLayout.videoView != null) {
            layoutFloatView();
        }
    }

    /**
     * Pauses only when the view reports that it is playing, and does nothing if the holder or view
     * is missing.
     */
    public void pauseVideo() {

        if (videoLayout != null) {
            if (videoLayout.videoView != null) {
                if (videoLayout.videoView.isPlaying()) {
                    videoLayout.videoView.pausePlayback();
                }
            }
        }
    }

    public void showView() {
        if (videoLayout != null) {
            if (videoLayout.videoView != null) {
                videoLayout.videoView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideView() {
        if (videoLayout != null) {
            if (videoLayout.videoView != null) {
                videoLayout.videoView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isVisible() {
        return videoLayout!=null && videoLayout.videoView!=null && videoLayout.videoView.getVisibility()==View.VISIBLE;
    }

    /**
     * Hands the given player to the float view and uses the player's video path as the title.
     * player.getVideoInfo() is dereferenced without a check.
     */
    public void playVideo(SuningVideoView player) {
        if (videoLayout != null) {
            if (videoLayout.videoView != null) {
                if (player != null) {
                    videoLayout.videoView.proceedWithVideoView(player);
                    videoLayout.videoView.setTitle(player.getVideoInfo().getVideoPath());
                }
            }
        }
    }

    private void bindFollowButton() {
        DimenUtils.dip2px(activity.getApplicationContext(), 44);
        // Tapping the followed view mutes the float and opens the full player with its current
        // VideoInfo. Nothing happens when that info is null.
        EbuyFlowIcon.setFollowing(videoLayout.videoView, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoInfo info = videoLayout.videoView.getVideoInfo();
                if (info != null) {
                    videoLayout.videoView.setMute(Boolean.valueOf(true));
                    SuningIntent intent = new SuningIntent(activity);
                    intent.toVideoPlayer(info, 257);
                }

            }
        });
    }

    public SuningVideoView getVideoView() {
        if (videoLayout != null) {
            if (videoLayout.videoView != null) {
                return videoLayout.videoView.getVideoView();
            }
        }

        return null;
    }

    /**
     * Shows the view, then seeks to the saved progress and applies the saved mute state. Playback
     * only starts when the saved info says it was playing. videoLayout is used here without a null
     * check.
     */
    public void restoreVideo(VideoInfo videoInfo) {
        if (videoInfo != null) {
            showView();

            videoLayout.videoView.seekToPosition(videoInfo.getPlayProgress());
            videoLayout.videoView.setMute(Boolean.valueOf(videoInfo.isMute()));

            if (videoInfo.isPlaying()) {
                videoLayout.videoView.startPlayback();
            }
        }
    }

    /**
     * Receives close and completion events from the float. Both fire after the video is paused and
     * hidden.
     */
    public interface VideoFloatCallback {
        void onClose();

        void onComplete();
    }
}
