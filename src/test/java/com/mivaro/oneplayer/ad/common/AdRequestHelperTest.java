/*
 * Tests AdRequestHelper against a local HttpServer, with the ad-server setting pointed at it
 * before each test. The policy endpoint records the query it receives and answers a fixed
 * two-entry policy. The policy tests check which parameters are sent, how the answer is read, and
 * that no request is made without a program id. The wrapper test adds two VAST endpoints, one
 * wrapping the other. It checks that the wrapped ad is fetched once, both for an online request
 * and for a download request.
 */
package com.mivaro.oneplayer.ad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.oneplayer.ad.common.vast.model.MidRollPolicy;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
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
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The mid-roll ad policy, asked for at the ad server of the settings. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestHelperTest {
    private HttpServer server;
    /**
     * The last query string seen by the policy endpoint. It is volatile because the server thread
     * writes it and the test thread reads it. JUnit makes a new instance per test, so the field
     * stays null unless the endpoint is called.
     */
    private volatile String query;
    private Context context;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/policy/v1.0/midroll", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            // Two playtimes: 300 at index 1, and 900 at index 2 with replay 1, which the test
            // expects to be read as seekable.
            byte[] body = "{\"count\":2,\"playtime\":[{\"time\":300,\"index\":1},{\"time\":900,\"index\":2,\"replay\":1}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // The settings file name joins a fixed prefix with the current app id; storing the ad
        // server here makes the helper call this server, and commit writes it before the request.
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
        // sid and isVip come from these fields, and the test expects platform=32768 in the query
        // as well, although it never sets it.
        adParam.isVip = "1";

        MidRollPolicy policy = AdRequestHelper.create(context).requestMidRollPolicy(adParam);

        // The query is passed as the failure message, so a mismatch shows what was sent.
        assertTrue(query, query.contains("sid=77") && query.contains("isVip=1") && query.contains("platform=32768"));
        assertEquals(2, policy.size());
        // get(1) is the second playtime, 900 with replay 1.
        assertEquals(900, policy.getPlaytimes().get(1).getTime());
        assertTrue(policy.getPlaytimes().get(1).isSeekable());
    }

    @Test
    public void wrapperAdIsFetchedOnceOnlineAndForADownload() {
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The first answer only wraps: its VASTAdTagURI points at /wrapped on the same server, and
        // its own request counter is never checked.
        serve("/ikandelivery/vast/3.0draft/", "<VAST version=\"3.0\"><Ad id=\"w1\"><Wrapper><VASTAdTagURI>"
                + host + "/wrapped</VASTAdTagURI></Wrapper></Ad></VAST>", new AtomicInteger());
        AtomicInteger fetched = new AtomicInteger();
        // The wrapped answer holds an inline linear ad with one mp4 media file, and fetched counts
        // requests for it.
        serve("/wrapped", "<VAST version=\"3.0\"><Ad id=\"a1\"><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile type=\"video/mp4\">" + host + "/film.mp4</MediaFile></MediaFiles></Linear></Creative>"
                + "</Creatives></InLine></Ad></VAST>", fetched);
        AdParam download = new AdParam("300001");
        // The second request differs from the first only in this offline type.
        download.offlineType = "105";

        for (AdParam adParam : new AdParam[] {new AdParam("300001"), download}) {
            // The counter is reset so that each pass must fetch the wrapped ad exactly once.
            fetched.set(0);
            // The first parsed ad's current media file must be the film URL taken from the wrapped
            // answer.
            ArrayList<VastAdInfo> ads = AdRequestHelper.create(context).requestVastAds("300001", adParam, null);
            assertEquals(1, fetched.get());
            assertEquals(host + "/film.mp4", ads.get(0).currentMediaFile.getUrl());
        }
    }

    /**
     * Adds another path to the running server that answers body with status 200 and counts each
     * request in count.
     */
    private void serve(String path, String body, AtomicInteger count) {
        server.createContext(path, exchange -> {
            count.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Test
    public void noPolicyIsAskedForWithoutAProgram() {
        // With no sid set, the helper returns null and the policy endpoint never runs, so query
        // stays null.
        assertNull(AdRequestHelper.create(context).requestMidRollPolicy(new AdParam("300008")));
        assertNull(query);
    }
}
