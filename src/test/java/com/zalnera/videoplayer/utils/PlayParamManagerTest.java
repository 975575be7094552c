/*
 * Checks that PlayParamManager keeps parsed play parameters across calls. A first parameter string
 * sets several fields, and a second string that names only s_cid replaces that field while the
 * rest stay. Robolectric's runner supplies the application Context that parsePlayParams takes.
 */
package com.zalnera.videoplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnera.sdk.PlayType;
import com.zalnera.videoplayer.bean.PlayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayParamManagerTest {

    @Test
    public void parameterStringSetsTheNamedFieldsAndLaterPlaysKeepTheRest() throws Exception {
        PlayParamManager manager = new PlayParamManager();
        // islooping "1" is expected to read as true, and the percent-encoded player_url is
        // expected back decoded.
        manager.parsePlayParams(RuntimeEnvironment.getApplication(),
                "&islooping=1&s_cid=123&playTimeOut=3000&videoVolume=0.5&s_playType=live&player_url=http%3A%2F%2Fa%2Fb.m3u8");
        manager.parsePlayParams(RuntimeEnvironment.getApplication(), "&s_cid=456");

        PlayParams params = manager.getPlayParams();
        assertEquals("456", params.s_cid);
        assertTrue(params.isLooping);
        assertEquals(3000L, params.playTimeOut);
        assertEquals(0.5f, params.videoVolume, 0f);
        assertEquals(PlayType.LIVE, params.s_playType);
        assertEquals("http://a/b.m3u8", params.player_url);
    }
}
