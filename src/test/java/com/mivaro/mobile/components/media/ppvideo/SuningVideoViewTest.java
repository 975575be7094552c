/*
 * Plays addresses through SuningVideoView using Robolectric's ShadowMediaPlayer, where media is
 * described ahead of time with addMediaInfo. The error test relies on leaving its address
 * unregistered. The open helper builds an activity, sets the view as its content, starts play and
 * idles the main looper, so preparation and start have run before the checks. Later tests move
 * time forward with idleFor to reach a preparation delay or the end of a 12000 ms video.
 */
package com.mivaro.mobile.components.media.ppvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The app's video view plays the address it is given through the player bridge and its engine. */
@RunWith(RobolectricTestRunner.class)
public class SuningVideoViewTest {

    /**
     * The listener is set before the path and the start, and the looper is idled last, so the view
     * has gone through preparation by the time it is returned.
     */
    private SuningVideoView open(String url, IPPMediaPlayer.OnPreparedListener listener) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuningVideoView view = new SuningVideoView(activity);
        activity.setContentView(view);
        view.setOnPreparedListener(listener);
        view.setVideoPath(url);
        view.startPlay();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void givenAddressIsPreparedAndPlayed() {
        String url = "http://localhost/video.mp4";
        // MediaInfo(12000, 0) is a 12-second duration with no preparation delay, so preparing
        // finishes on the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        // An array, so the anonymous listener can set a flag the test can read.
        final boolean[] prepared = new boolean[1];

        SuningVideoView view = open(url, new IPPMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                prepared[0] = true;
            }
        });

        assertTrue(prepared[0]);
        assertEquals(IPPMediaPlayer.STATUS_PLAYING, view.getVideoStatus());
        // The duration comes from the registered media info, in milliseconds.
        assertEquals(12000, view.getDuration());
    }

    @Test
    public void muteSilencesThePlayingVideoAndUnmuteBringsItBack() {
        String url = "http://localhost/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every shadow player made is collected; the last one is taken to be the one playing this
        // video.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SuningVideoView view = open(url, null);
        ShadowMediaPlayer video = players.get(players.size() - 1);

        view.setMute(true);
        // Mute is expected to set the player volume to 0, and unmute to set it back to 1.
        assertEquals(0f, video.getLeftVolume(), 0f);
        view.setMute(false);
        assertEquals(1f, video.getLeftVolume(), 0f);
    }

    @Test
    public void unplayableAddressShowsTheReloadButton() {
        // No media info is registered for this address, so the player cannot prepare it.
        SuningVideoView view = open("http://localhost/missing.mp4", null);

        assertEquals(IPPMediaPlayer.STATUS_ERROR, view.getVideoStatus());
        assertEquals(View.VISIBLE, view.findViewById(com.mivaro.mobile.components.R.id.cpt_ppvideo_middle_reload).getVisibility());
    }

    @Test
    public void aViewThatTakesOverAPlayingPlayerFollowsItsPlay() {
        String url = "http://localhost/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        SuningVideoView playing = open(url, null);
        // A second view in the same activity, 100 by 100, that takes over the first view's player.
        SuningVideoView taker = new SuningVideoView(playing.getContext());
        ((Activity) playing.getContext()).addContentView(taker, new ViewGroup.LayoutParams(100, 100));

        taker.proceedWith(playing);
        // The playing status carries over at once, without the looper being run.
        assertEquals(IPPMediaPlayer.STATUS_PLAYING, taker.getVideoStatus());
        // Idling 13 seconds passes the 12-second end, so the taker must report completion from the
        // shared player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(IPPMediaPlayer.STATUS_COMPLETED, taker.getVideoStatus());
    }

    @Test
    public void aSeekWhileTheVideoIsPreparingTakesEffectOncePrepared() {
        String url = "http://localhost/slow.mp4";
        // A 500 ms preparation delay: 100 ms later the player is still preparing when the seek is
        // asked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 500));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuningVideoView view = new SuningVideoView(activity);
        activity.setContentView(view);
        view.setVideoPath(url);
        view.startPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        view.seekTo(5000);
        // 600 more ms, 700 in all, pass the 500 ms delay; a position of at least 5000 then shows
        // the seek was held and applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(view.getCurrentPosition() >= 5000);
    }

    @Test
    public void aStoppedVideoHidesItsPlayer() {
        String url = "http://localhost/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        SuningVideoView view = open(url, null);
        // Searches the direct children of the PPTV view for a SurfaceView; if several are found,
        // the last one is kept.
        ViewGroup pptvView = view.getPPTVView();
        View player = null;
        for (int i = 0; i < pptvView.getChildCount(); i++) {
            if (pptvView.getChildAt(i) instanceof SurfaceView) {
                player = pptvView.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, player.getVisibility());

        view.stop(false);
        shadowOf(Looper.getMainLooper()).idle();

        // Stopping hides the surface as GONE, not INVISIBLE.
        assertEquals(View.GONE, player.getVisibility());
    }
}
