/*
 * Checks that the buffer listener of a StatsFacade fills the stats record that
 * StatsParamMaps.buildSdkParams reads. The test sends a play-info event and then a prepared event.
 * It expects the PlayInfo's ft of 3 to come out under ft, and the video name under vdnm.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import static org.junit.Assert.assertEquals;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.snstatistics.StatsParamMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatsFacadeTest {

    @Test
    public void playInfoEventFillsTheRecordThatTheReportsRead() {
        StatsFacade stats = new StatsFacade(RuntimeEnvironment.getApplication(), false);
        PlayInfo playInfo = new PlayInfo();
        playInfo.setFt(3);
        PlayUrlResult.PlayDetail detail = new PlayUrlResult.PlayDetail();
        PlayUrlResult.PlayDetail.VideoDetail video = new PlayUrlResult.PlayDetail.VideoDetail();
        video.setName("Evening news");
        video.setQuality(3);
        detail.setVideo(video);
        PlayUrlResult answer = new PlayUrlResult();
        answer.setDetail(detail);

        // The play-info event comes before the prepared event, in the order the listener receives
        // them during playback.
        stats.getBufferListener().onPlayInfo(answer, playInfo);
        // The null argument and the start of 0 are not read by the assertions; only the answer and
        // the play address matter for the fields checked.
        stats.getBufferListener().onPlayerStrPrepared(answer, null, "http://localhost/play.m3u8?ft=3", 0L);

        Map<String, String> sdk = StatsParamMaps.buildSdkParams(stats.getStatsData());
        // The int 3 set by setFt is reported as the string "3".
        assertEquals("3", sdk.get("ft"));
        assertEquals("Evening news", sdk.get("vdnm"));
        stats.unregister();
    }
}
