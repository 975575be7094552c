/*
 * Checks that ad tracking written to the offline log is later sent to a local HTTP server, and
 * that the log file is removed afterwards. A JDK HttpServer on a free port records the query
 * string of each request in a shared list. The test writes three tracking nodes and waits for the
 * log to fill. It then asks the manager to send and polls until two requests have arrived and the
 * file is gone. The node with an empty tracking address is expected to produce no request.
 */
package com.mivaro.oneplayer.ad.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivaro.oneplayer.commonutils.constant.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Ad tracking kept while offline is stored, then sent once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsInfoManagerTest {
    private HttpServer server;
    /**
     * The server's handler thread writes this list and the test thread reads it, so both sides
     * lock on the list itself.
     */
    private final List<String> received = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which the test reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", exchange -> {
            synchronized (received) {
                received.add(exchange.getRequestURI().getQuery());
            }
            // A length of -1 sends a status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Creates the log's parent directory so the write under test has a directory to go into.
        new File(AppConstants.getOfflineLogPath()).getParentFile().mkdirs();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void storedTrackingIsSentAndThenDropped() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/track?e=";
        ArrayList<StatisticsInfoManager.TrackingNode> nodes = new ArrayList<>();
        nodes.add(node(base + "start", StatisticsInfoManager.TrackingNode.START));
        nodes.add(node(base + "complete", StatisticsInfoManager.TrackingNode.COMPLETE));
        nodes.add(node("", StatisticsInfoManager.TrackingNode.CLICK));
        StatisticsInfoManager manager = new StatisticsInfoManager();
        File log = new File(AppConstants.getOfflineLogPath());

        manager.writeLog(nodes, true);
        // Polls at most 100 × 50 ms = 5 s for the log to gain content before sending starts.
        for (int i = 0; i < 100 && log.length() == 0; i++) {
            Thread.sleep(50);
        }
        manager.sendLogsToServer(RuntimeEnvironment.getApplication());
        // Stops waiting once both hits have arrived and the log is deleted, or after 5 s at most.
        for (int i = 0; i < 100 && (received.size() < 2 || log.exists()); i++) {
            Thread.sleep(50);
        }

        synchronized (received) {
            // Exactly two hits are expected, because the click node with an empty address must not
            // be requested.
            assertEquals(2, received.size());
            assertTrue(received.contains("e=start"));
            assertTrue(received.contains("e=complete"));
        }
        assertFalse(log.exists());
    }

    private static StatisticsInfoManager.TrackingNode node(String tracking, String event) {
        StatisticsInfoManager.TrackingNode node = new StatisticsInfoManager.TrackingNode();
        node.setTracking(tracking);
        node.setEvent(event);
        node.setSdkMonitor("");
        node.setMediaFileUrl("http://127.0.0.1/ad.mp4");
        return node;
    }
}
