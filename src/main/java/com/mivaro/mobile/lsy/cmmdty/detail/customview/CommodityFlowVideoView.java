/*
 * Wraps a SuningVideoView and a close ImageView from an inflated layout inside a LinearLayout, so
 * callers drive playback through this view's methods instead of the player itself. All three
 * constructors run the same inflation, which looks both children up once and keeps them in fields.
 * Each method checks its field for null and then does nothing or returns a fallback, in case the
 * layout lacks that id; getVideoView alone hands out the raw player.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.media.ppvideo.IPPMediaPlayer;
import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.R;

public class CommodityFlowVideoView extends LinearLayout {

    private SuningVideoView videoView;
    private ImageView closeButton;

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
        // The layout is inflated with no parent and then added with full width and content height,
        // so any layout_width or layout_height on the layout's root is not applied and these
        // params are used instead.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = View.inflate(context, R.layout.cydl_commodity_view_flow_video_view, null);
        addView(view, layoutParams);
        // findViewById searches this view's children, so both lookups work only after addView has
        // attached the inflated layout.
        videoView = (SuningVideoView) findViewById(R.id.commodity_flow_video_view);
        closeButton = (ImageView) findViewById(R.id.commodity_flow_video_view_close);
    }

    public void setVideoCompletionListener(IPPMediaPlayer.OnCompletionListener listener){
        if(videoView != null){
            videoView.setOnCompletionListener(listener);
        }
    }

    /**
     * Tears the player down through its destory method; the field is not cleared, so the wrapper
     * still refers to the same player afterwards.
     */
    public void release() {
        if(videoView != null){
            videoView.destory();
        }
    }

    public void setMute(Boolean mute) {
        if(videoView != null){
            videoView.setMute(mute);
        }
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        if(closeButton != null){
            closeButton.setOnClickListener(listener);
        }
    }

    public void setMediaControllerEnabled(boolean isEnable) {
        if(videoView != null){
            videoView.setMediaControllerEnable(isEnable);
        }
    }

    public void setVideoPath(String videoPath) {
        if(videoView != null){
            videoView.setVideoPath(videoPath);
        }
    }

    public boolean isPlaying(){
        if(videoView == null){
            return false;
        }
        return videoView.isPlaying();
    }

    /**
     * With no player, returns a new VideoInfo created with an empty string rather than null.
     */
    public VideoInfo getVideoInfo(){
        if(videoView == null){
            return new VideoInfo("");
        }
        return videoView.getVideoInfo();
    }

    public void startPlayback(){
        if(videoView != null){
            videoView.start();
        }
    }

    public void pausePlayback(){
        if(videoView != null){
            videoView.pause();
        }
    }

    public void seekToPosition(int time){
        if(videoView != null){
            videoView.seekTo(time);
        }
    }

    /**
     * Returns early if either this view's player or the given one is null; otherwise hands the
     * given player to the inner player's proceedWith.
     */
    public void proceedWithVideoView(SuningVideoView video) {
        if(videoView == null||video == null){
            return;
        }
        videoView.proceedWith(video);
    }

    /** The floating window's title shows in the player's title bar; a hidden bar shows none. */
    public void setTitleVisible(boolean visible) {
        if(videoView != null){
            videoView.setTitleLayoutEnable(visible);
        }
    }

    /** The window is described by its title (the video's path) to accessibility services. */
    public void setTitle(String title) {
        // Sets the content description on this outer layout, not on the inner player, and does not
        // depend on the video view being found.
        setContentDescription(title);
    }

    /**
     * Unlike the other methods this has no guard, so it returns null if the layout has no
     * commodity_flow_video_view id.
     */
    public SuningVideoView getVideoView(){
        return videoView;
    }

}
