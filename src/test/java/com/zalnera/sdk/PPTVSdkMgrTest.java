/*
 * Checks that initializing the SDK manager singleton spreads its settings into process-wide state.
 * The third argument of init is an ampersand-separated key=value string: tunnel becomes the
 * channel, seen both in GlobalParam and in AppConfig, and terminalCategory is parsed as a number.
 * The log path lands in BipHelper. An AppInfo passed to updateAppInfo becomes both the manager's
 * global app info and the player config's current app.
 */
package com.zalnera.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.AppInfo;
import com.zalnera.transform.GlobalParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PPTVSdkMgrTest {

    @Test
    public void hostUserInfoSetsChannelAndTerminalCategory() {
        Context context = RuntimeEnvironment.getApplication();
        // From "tunnel=3018&terminalCategory=19" the expected results are channel "3018" and the
        // int 19.
        PPTVSdkMgr.getInstance().init(context, null, "tunnel=3018&terminalCategory=19", null, "/tmp/logs");

        assertTrue(PPTVSdkMgr.getInstance().isInited());
        assertEquals("3018", GlobalParam.sChannel);
        assertEquals(19, GlobalParam.sTerminalCategory);
        assertEquals("3018", AppConfig.getChannel(context));
        assertEquals("/tmp/logs", BipHelper.s_logPath);
    }

    @Test
    public void updatedAppInfoBecomesThePlayerConfigsCurrentApp() {
        AppInfo info = new AppInfo();
        info.setAppId("app.one");
        // Only the app id is set, and both readers below are expected to return it.
        PPTVSdkMgr.getInstance().updateAppInfo(info);

        assertEquals("app.one", PPTVSdkMgr.getInstance().getGlobalAppInfo().getAppId());
        assertEquals("app.one", AppConfig.getCurrentAppId());
    }
}
