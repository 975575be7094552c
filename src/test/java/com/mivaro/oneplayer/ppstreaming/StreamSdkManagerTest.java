/*
 * Checks that StreamSdkManager asks a play host from the settings for a live play address, and
 * reports the result through its ResultCallback. The setup points the new-play-hosts setting at a
 * local server. Its play handler records the raw query and answers with the status held in a
 * field. requestLive builds PlayParams2 with a callback that stores success or failure and
 * releases a latch, sends the request, and waits up to 10 s. One test checks that the allowed
 * definitions reach the query, and the other sets the status to 404 and expects a failure.
 */
package com.mivaro.oneplayer.ppstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.setting.SettingKeys;
import com.mivaro.oneplayer.ppstreaming.params.PlayParams2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A live play address asked for through the streaming manager, from a play host of the settings. */
@RunWith(RobolectricTestRunner.class)
public class StreamSdkManagerTest {
    private HttpServer server;
    /**
     * The server thread and the callback thread write these fields while the test thread reads
     * them, so they are volatile.
     */
    private volatile String query;
    private volatile int status = 200;
    /**
     * Released by whichever callback ends the request; JUnit 4 creates a new instance for each
     * test, so each test gets a new latch.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile PlayUrlResult success;
    private volatile PlayError failure;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ups-service/play", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body = "{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // A non-200 status is sent with length -1 and therefore no body.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            if (status == 200) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // The host list is stored as a JSON array holding the local server's base address.
        context.getSharedPreferences("one_player_setting_config" + "default.oneplayer" + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE).edit()
                .putString(SettingKeys.DeviceUtils2.NEW_PLAY_HOSTS,
                        "[\"http://127.0.0.1:" + server.getAddress().getPort() + "\"]")
                .commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void requestLive(long requestNum) throws InterruptedException {
        PlayParams2.Builder builder = new PlayParams2.Builder()
                .setContext(RuntimeEnvironment.getApplication())
                .setAppKey("300151")
                .setTimeout(101)
                .setPlayerType(new StreamSdkManager.ResultCallback() {
                    @Override
                    public void onPlayInfo(PlayUrlResult info, long requestNum) {
                    }

                    @Override
                    public void onSuccess(PlayUrlResult info, long requestNum) {
                        success = info;
                        done.countDown();
                    }

                    @Override
                    public void onFailure(String vvid, PlayError error, long requestNum) {
                        failure = error;
                        done.countDown();
                    }

                    @Override
                    public void onClosed(long requestNum) {
                    }
                });
        // The comma list is expected in the query as allowFt, URL-encoded, so 0,1,2 becomes
        // 0%2C1%2C2.
        builder.setIp("0,1,2");
        StreamSdkManager.getInstance().buildPlayLink(builder.build(), requestNum, 5000, 1);
        // Fails the test instead of hanging if neither callback arrives within 10 s.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void liveAddressIsAskedWithTheAllowedDefinitionsAndAnswered() throws Exception {
        requestLive(1);

        assertNotNull(success);
        assertNull(failure);
        // The raw query is the failure message, so a mismatch shows what was actually sent.
        assertTrue(query, query.contains("allowFt=0%2C1%2C2"));
    }

    @Test
    public void refusedRequestIsReportedWithTheServersStatus() throws Exception {
        status = 404;
        requestLive(2);

        assertNull(success);
        // A 404 answer must come back as a failure with code 48404 and no success.
        assertEquals(48404, failure.getCode());
    }
}
