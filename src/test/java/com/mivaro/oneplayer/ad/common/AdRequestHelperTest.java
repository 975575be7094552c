package com.mivaro.oneplayer.ad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.oneplayer.ad.common.vast.model.MidRollPolicy;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingKeys;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The mid-roll ad policy, asked for at the ad server of the settings. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestHelperTest {
    private HttpServer server;
    private volatile String query;
    private Context context;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/policy/v1.0/midroll", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body = "{\"count\":2,\"playtime\":[{\"time\":300,\"index\":1},{\"time\":900,\"index\":2,\"replay\":1}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("one_player_setting_config" + "default.oneplayer" + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE).edit()
                .putString(SettingKeys.AdStatus.AD_SERVER, "http://127.0.0.1:" + server.getAddress().getPort())
                .commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void midRollPolicyOfTheProgramIsRequestedAndRead() {
        AdParam adParam = new AdParam("300008");
        adParam.sid = "77";
        adParam.isVip = "1";

        MidRollPolicy policy = AdRequestHelper.create(context).requestMidRollPolicy(adParam);

        assertTrue(query, query.contains("sid=77") && query.contains("isVip=1") && query.contains("platform=32768"));
        assertEquals(2, policy.size());
        assertEquals(900, policy.getPlaytimes().get(1).getTime());
        assertTrue(policy.getPlaytimes().get(1).isSeekable());
    }

    @Test
    public void noPolicyIsAskedForWithoutAProgram() {
        assertNull(AdRequestHelper.create(context).requestMidRollPolicy(new AdParam("300008")));
        assertNull(query);
    }
}
