/*
 * Exercises the statistics singleton through its sampling settings, in-memory queues, local
 * storage and HTTP upload. setUp gives the class its context and marks it initialized before
 * fetching the instance, and every test first parses the settings it relies on. Business errors
 * are queued only while their sampling switch is on, and collectQueueData drains a queue into one
 * upload map. An upload that fails is kept and sent later by SendDataTask. Settings saved from a
 * server reply are stored raw. A cashier request that reports a session timeout leaves a custom
 * record that names the header but not the cookie values.
 */
package com.mivaro.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.statistics.tools.DataStore;
import com.mivaro.statistics.upload.SendDataTask;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

    private StatisticsService service;

    @Before
    public void setUp() {
        // The context and the initialized mark are set before getInstance, so the instance it
        // returns can already use storage.
        StatisticsService.setContext(RuntimeEnvironment.getApplication());
        StatisticsService.markInitialized();
        service = StatisticsService.getInstance();
    }

    @Test
    public void businessErrorIsQueuedOnlyWhileSampledAndDrainedIntoItsUpload() {
        // businessErrorSamp is 0, so the same error reported next is expected to be dropped rather
        // than queued.
        service.getSamplingConfig().parseSettings("{\"collectSwitch\":1,\"sampling\":1,\"businessErrorSamp\":0,\"businessErrorJsonSwitch\":0}", false);
        CloudytraceStatisticsProcessor.setBusiExceptionData("pay", "Cashier", "E1", "f", "detail", "", "", "", "2");
        assertTrue(service.businessErrorList.isEmpty());

        // Turning businessErrorSamp to 1 with everything else unchanged is the only difference, so
        // the single queued entry is due to that switch.
        service.getSamplingConfig().parseSettings("{\"collectSwitch\":1,\"sampling\":1,\"businessErrorSamp\":1,\"businessErrorJsonSwitch\":0}", false);
        CloudytraceStatisticsProcessor.setBusiExceptionData("pay", "Cashier", "E1", "f", "detail", "", "", "", "2");
        assertEquals(1, service.businessErrorList.size());

        // Building the upload for the named queue also empties businessErrorList, which the last
        // assert checks.
        Map<String, Object> upload = StatisticsService.collectQueueData(service, "sendQueueBusi");
        // The reported fields are joined with pipes in the order they were passed, so product,
        // page and code appear as one run.
        assertTrue(String.valueOf(upload.get("businessError_data")).contains("|pay|Cashier|E1|"));
        assertTrue(upload.containsKey("sys_data"));
        assertTrue(service.businessErrorList.isEmpty());
    }

    @Test
    public void uploadThatFailsIsKeptAndSentWithTheRemainingData() throws Exception {
        service.getSamplingConfig().parseSettings("{\"collectSwitch\":1,\"sampling\":1}", false);
        // Binding port 0 takes a free port; closing it at once leaves an address where the
        // connection is refused quickly instead of hanging.
        ServerSocket closed = new ServerSocket(0);
        int closedPort = closed.getLocalPort();
        closed.close();
        service.getLocalStorage().putString("serverUrl", "http://localhost:" + closedPort);
        Map<String, Object> data = new HashMap<>();
        data.put("custom_data", "record-1");
        // send reports false on the refused connection, and DataStore.pending marks that the
        // record was kept for a later attempt.
        assertFalse(service.getHttpClient().send("sendQueueCustom", "", data, true));
        assertTrue(DataStore.pending);

        final List<String> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Each request body is recorded; the reply length of 2 matches the two bytes of "{}" that
        // follow.
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            bodies.add(new String(readAll(in), "UTF-8"));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        try {
            service.getLocalStorage().putString("serverUrl", "http://localhost:" + server.getAddress().getPort());
            // The first run sends the kept record; the second should find nothing left, which is
            // why exactly one body is expected.
            new SendDataTask("sendQueueCustom").run();
            new SendDataTask("sendQueueCustom").run();
        } finally {
            // Stopping in finally releases the port even when a run throws.
            server.stop(0);
        }
        assertEquals(1, bodies.size());
        // The body is form-encoded, so the queue name and the kept field appear as key=value
        // pairs.
        assertTrue(bodies.get(0).contains("queue=sendQueueCustom"));
        assertTrue(bodies.get(0).contains("custom_data=record-1"));
    }

    @Test
    public void serverSettingsWithoutIpAreKeptAndAnotherDevicesEntryLeavesSampling() {
        // With no stored user id and a logUserConf entry for a different device token, the entry
        // is expected not to replace sampling 2.
        service.getLocalStorage().remove("userId");
        String reply = "{\"sampling\":2,\"logUserConf\":[{\"deviceToken\":\"another-device\",\"startTime\":1,\"endTime\":2}]}";
        assertTrue(service.getSamplingConfig().parseSettings(reply, true));
        assertEquals(2, service.getSamplingConfig().getCollectionStrategy());
        // The reply is saved under "setting" exactly as received, because the second argument of
        // parseSettings was true.
        assertTrue(service.getLocalStorage().getString("setting", "").contains("\"sampling\":2"));
    }

    @Test
    public void aCashierSessionTimeoutIsReportedWithoutTheSessionCookies() throws Exception {
        service.getSamplingConfig().parseSettings("{\"collectSwitch\":1,\"sampling\":1}", false);
        // Clearing first means the size asserted at the end counts only the record made by this
        // request.
        service.customDataList.clear();
        BasicCookieStore cookies = new BasicCookieStore();
        cookies.addCookie(new BasicClientCookie("authId", "session-secret-1"));
        // The global cookie store and the kernel's initialized flag are swapped for this test and
        // restored in finally, so other tests see the values they had before.
        CookieStore appCookies = PayKernelApplication.getCookies();
        boolean kernelUp = KernelConfig.isInitialized();
        PayKernelApplication.setCookies(cookies);
        KernelConfig.setInitialized(true);
        try {
            NetworkResponse timeout = new NetworkResponse(200, "{}".getBytes("UTF-8"),
                    Collections.singletonMap("sdk.session.timeout", "1"), false);
            CashierRequest request = new CashierRequest("https://sdks.pay.example/sdkservice/pays/submitPays.do", null, null);
            assertTrue(request.parseNetworkResponse(timeout).error instanceof NeedLogonError);
            final CountDownLatch recorded = new CountDownLatch(1);
            // Handler messages run in posting order, so once this one has run, anything the
            // timeout handling had already posted to the main handler has been handled.
            service.getMainHandler().post(recorded::countDown);
            assertTrue(recorded.await(5, TimeUnit.SECONDS));
        } finally {
            KernelConfig.setInitialized(kernelUp);
            PayKernelApplication.setCookies(appCookies);
        }
        assertEquals(1, service.customDataList.size());
        assertTrue(service.customDataList.get(0).contains("sdk.session.timeout"));
        // The cookie value must not appear in any queued record, although the record still names
        // the header.
        assertFalse(service.customDataList.toString().contains("session-secret-1"));
    }

    /**
     * Reads the stream to its end in 1 KB chunks, so request bodies of any length are captured
     * whole.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
