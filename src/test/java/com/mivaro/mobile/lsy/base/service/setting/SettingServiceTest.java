/*
 * Starts the setting service through its application-create hook while LocalServer answers the
 * switch list request with showAdvFloatView set to "1". It then checks that SwitchManager returns
 * that value.
 */
package com.mivaro.mobile.lsy.base.service.setting;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setting service's switch list at the app's start is what the app's switches (SwitchManager) answer. */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {

    @Test
    public void theSwitchListAnswerSetsTheAppsSwitches() throws Exception {
        try (LocalServer server = new LocalServer("switch/getList.tk",
                body -> "{\"code\":\"000000\",\"data\":[{\"key\":\"showAdvFloatView\",\"value\":\"1\"}]}")) {
            UrlConfig.BASE_URL = server.root();
            SwitchManager switches = SwitchManager.getInstance(SuningApplication.getInstance());

            new SettingService().onApplicationCreate(SuningApplication.getInstance());

            // The default "0" differs from the served "1", so the wait ends only once the served
            // value has been stored.
            LocalServer.idleUntil(() -> "1".equals(switches.getSwitchValue("showAdvFloatView", "0")));
            assertEquals("1", switches.getSwitchValue("showAdvFloatView", "0"));
        }
    }
}
