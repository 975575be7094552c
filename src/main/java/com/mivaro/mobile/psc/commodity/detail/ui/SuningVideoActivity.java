/*
 * Plays a video passed in the "video_info" extra, with the title bar on and full screen off,
 * starting at once or only loading the path according to the stored playing flag, then seeking to
 * the stored progress. On finish it returns the view's current video info under the same key, so
 * the caller can pick up playback state.
 */
package com.mivaro.mobile.psc.commodity.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.components.media.view.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningSwipeActivity;

/**
 * 播放视频的Activity
 */
public class SuningVideoActivity extends SuningSwipeActivity {

    private SuningVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_player);

        Intent intent = getIntent();
        // Without the extra it finishes at once and videoView stays null.
        if (intent != null && intent.getParcelableExtra("video_info") != null) {
            VideoInfo info = intent.getParcelableExtra("video_info");
            videoView = (SuningVideoView) findViewById(R.id.svv);
            videoView.setVideoTitle(info.getVideoTitle());
            videoView.attachIn(this);
            videoView.setFullScreenEnable(false);
            videoView.setTitleLayoutEnable(true);
            videoView.setOnBackListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            if (info.isPlaying()) {
                videoView.startVideoViewImmediate(info.getVideoPath());
            } else {
                videoView.setVideoPath(info.getVideoPath());
            }
            videoView.seekTo(info.getPlayProgress());
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // When the view was never set up, the result carries no video info.
        if (videoView != null) {
            intent.putExtra("video_info", videoView.getVideoInfo());
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * This screen is left out of page statistics.
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }
}
