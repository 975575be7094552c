/*
 * Wraps an inflated streaming-video layout in a LinearLayout and forwards playback calls to the
 * player inside it. Each constructor runs initView, which adds the layout at full width and looks
 * up the player and its close button. Every public method checks those lookups for null, so a
 * layout missing either id turns the calls into no-ops instead of throwing. Callers set listeners,
 * a path and controller visibility, then manage playback with pause, isPlaying or playAfter.
 */
package com.mivaro.mobile.psc.commodity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.media.view.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.psc.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 商品详情 - 流媒体播放View
 */
public class CommodityFlowVideoView extends LinearLayout {

    private SuningVideoView videoView; // 流媒体播放View
    private ImageView closeView; // 关闭流媒体播放按钮

    public CommodityFlowVideoView(Context context) {
        super(context);
        initView(context);
    }

    public CommodityFlowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommodityFlowVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Full width with wrap-content height, so the view's height follows the inflated layout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(View.inflate(context, R.layout.commodity_view_flow_video_view, null), params);
        videoView = (SuningVideoView) findViewById(R.id.commodity_flow_video_view);
        closeView = (ImageView) findViewById(R.id.commodity_flow_video_view_close);
    }

    /**
     * 播放结束监听
     *
     * @param listener onCompletionListener
     */
    public void setOnVideoCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        if (videoView != null) {
            videoView.setOnCompletionListener(listener);
        }
    }

    /**
     * 关闭流媒体播放点击事件
     *
     * @param listener onClickListener
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (closeView != null) {
            closeView.setOnClickListener(listener);
        }
    }

    /**
     * 设置是否显示播放控制条
     *
     * @param enable enabled
     */
    public void setMediaControllerEnabled(boolean enable) {
        if (videoView != null) {
            videoView.setMediaControllerEnable(enable);
        }
    }

    /**
     * 加载视频
     *
     * @param zipUrl 视频地址
     */
    public void setVideoPath(String zipUrl) {
        if (videoView != null) {
            videoView.setVideoPath(zipUrl);
        }
    }

    /**
     * 是否正在播放
     *
     * @return playing
     */
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * 获取播放视频信息
     *
     * @return 视频信息
     */
    public VideoInfo getVideoInfo() {
        // When no player was found, a new VideoInfo is returned instead of null, so callers can
        // read it without a null check.
        return videoView != null ? videoView.getVideoInfo() : new VideoInfo("");
    }

    /**
     * 暂停视频播放
     */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 接续播放
     *
     * @param otherVideo 接续播放的视频
     */
    public void playAfter(SuningVideoView otherVideo) {
        // Playback is handed over only when both players exist; if either is null, nothing
        // happens.
        if (videoView != null && otherVideo != null) {
            videoView.proceedWith(otherVideo);
        }
    }

    /**
     * Returns null if the layout had no player view. The inner view itself is returned, not a
     * copy.
     */
    public SuningVideoView getVideoView() {
        return videoView;
    }
}
