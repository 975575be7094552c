/*
 * Checks that StatisticsManager2 keeps a report it cannot deliver and sends it ahead of the next
 * one. The report address is read from the newstatistics preferences. The test first points it at
 * a port nothing listens on and reports s1. It then points it at a local HttpServer that records
 * each request body, and reports s2. The manager is a process-wide instance, so only the last two
 * bodies are asserted, s1 then s2.
 */
package com.mivaro.newstatistics.tools;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManager2Test {

    @Test
    public void reportThatCannotBeSentIsKeptAndSentBeforeTheNextOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StatisticsManager2 manager = StatisticsManager2.getInstance();
        manager.init(context, false, 0, "key");
        // Binding port 0 and then closing the socket yields a local port with no listener, so the
        // first report's request fails.
        ServerSocket closed = new ServerSocket(0);
        int closedPort = closed.getLocalPort();
        closed.close();
        setReportUrl(context, "http://localhost:" + closedPort + "/1.html");
        manager.report("s1", manager.getParams(StatisticConstant.DataType.PLAY, "http://v.example/a.mp4"));

        final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Records each request body and answers 200; a length of -1 means the response has no
        // body.
        server.createContext("/", exchange -> {
            bodies.add(read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            setReportUrl(context, "http://localhost:" + server.getAddress().getPort() + "/1.html");
            // The server stops right after this call, so the test relies on report having sent
            // both queued bodies before it returns.
            manager.report("s2", manager.getParams(StatisticConstant.DataType.HEARTBEAT, null));
        } finally {
            server.stop(0);
        }
        // the manager is app-wide: reports that an earlier test (a player's) left unsent go first
        int sent = bodies.size();
        // s1, kept when its send failed, must reach the server just before s2.
        assertTrue(bodies.get(sent - 2).startsWith("sid=s1&dt=play"));
        assertTrue(bodies.get(sent - 1).startsWith("sid=s2&dt=heartbeat"));
    }

    private static void setReportUrl(Context context, String url) {
        // commit writes synchronously, so the next report already sees the new address.
        context.getSharedPreferences("newstatistics", Context.MODE_PRIVATE).edit().putString("reportUrl", url).commit();
    }

    /**
     * Reads the whole body in chunks of 1024 bytes and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toString("UTF-8");
    }
}
