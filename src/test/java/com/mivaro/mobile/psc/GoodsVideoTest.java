package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.SuningVideoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods video of the data plays on the goods detail, against the app server stand-in (AppJobs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "appserver")
public class GoodsVideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    private static SuningVideoView videoView(View view) {
        if (view instanceof SuningVideoView) {
            return (SuningVideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SuningVideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * 播放 on the detail's video page plays the goods' video (its address in the detail's answer) through the video
     * view's play flow; the controls pause it where it stands and play it on, and full screen plays it on from there.
     */
    @Test
    public void theDetailsPlayPlaysTheGoodsVideo() throws Exception {
        Activity list = AppJobs.search(AppJobs.login(), "风扇");
        AppJobs.until(() -> AppJobs.find(list.getWindow().getDecorView(), "格力落地电风扇 七叶") != null);
        AppJobs.click(list, "格力落地电风扇 七叶");
        Activity detail = AppJobs.next(AppJobs.next(list, CYDLProxyActivity.class), CmmdtyDetailActivity.class);
        AppJobs.until(() -> detail.findViewById(R.id.iv_video_show_lable) != null
                && detail.findViewById(R.id.iv_video_show_lable).isShown());
        AppJobs.tap(detail.findViewById(R.id.iv_video_show_lable));
        SuningVideoView video = videoView(detail.getWindow().getDecorView());
        AppJobs.until(() -> video.getCurrentPosition() > 1000);
        assertTrue(video.isShown() && video.isPlaying());
        assertEquals(10000, video.getDuration());
        int started = video.getCurrentPosition();
        AppJobs.wait(10);
        assertTrue(video.getCurrentPosition() > started);

        tapControl(video, R.id.cpt_ppvideo_play_pause);
        int paused = video.getCurrentPosition();
        AppJobs.wait(10);
        assertFalse(video.isPlaying());
        assertEquals(paused, video.getCurrentPosition());
        tapControl(video, R.id.cpt_ppvideo_middle_play);
        AppJobs.until(() -> video.getCurrentPosition() > paused + 500);
        assertTrue(video.isPlaying());

        int left = video.getCurrentPosition();
        tapControl(video, R.id.cpt_ppvideo_full_screen);
        Activity fullScreen = AppJobs.next(detail, SuningVideoActivity.class);
        SuningVideoView fullScreenVideo = videoView(fullScreen.getWindow().getDecorView());
        AppJobs.until(() -> fullScreenVideo.getCurrentPosition() > left + 500);
        assertTrue(fullScreenVideo.isPlaying());
    }

    /** Taps a control of the video, as a user does: a tap on the video first shows its controls where they hid. */
    private static void tapControl(SuningVideoView video, int id) throws InterruptedException {
        AppJobs.settle(video.getRootView());
        if (!video.findViewById(id).isShown()) {
            AppJobs.touch(video.findViewById(R.id.view_pp_video_controller));
        }
        AppJobs.touch(video.findViewById(id));
    }
}
