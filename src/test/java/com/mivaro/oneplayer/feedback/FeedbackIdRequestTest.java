/*
 * Checks that FeedbackIdRequest posts the feedback form and reads the feedback id from the
 * redirect the server answers with. The local server reads the whole request body. For a form with
 * the expected pfkw value it answers 302 with stat=4711 in Location. Any other form gets 200 with
 * stat=0, and the test expects that case to give -1.
 */
package com.mivaro.oneplayer.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class FeedbackIdRequestTest {
    private HttpServer server;
    private String received;
    private String url;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // Copies the body until read reports end of stream, so the whole form is kept.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // Saved for the test to check how the fields were encoded; the server's thread writes
            // it.
            received = body.toString("UTF-8");
            boolean known = received.contains("pfkw=suning_aphone_pperror");
            // Both answers carry a Location header and differ only in status, so the expected -1
            // shows the id is taken only from a redirect.
            exchange.getResponseHeaders().add("Location", "android?stat=" + (known ? 4711 : 0));
            exchange.sendResponseHeaders(known ? 302 : 200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void feedbackIdIsReadFromTheRedirectOfThePostedForm() {
        FeedbackInfo info = new FeedbackInfo();
        info.setPfkw("suning_aphone_pperror");
        info.setMessage("no picture");

        // The call runs to completion before returning, so the server has already stored the body
        // when the assertions run.
        int id = new FeedbackIdRequest(RuntimeEnvironment.getApplication(), info).requestFeedbackId(url);

        assertEquals(4711, id);
        // The space in the message is sent as %20 in the posted form.
        assertTrue(received.contains("message=no%20picture"));
    }

    @Test
    public void answerWithoutRedirectGivesNoId() {
        FeedbackInfo info = new FeedbackInfo();
        info.setPfkw("other");

        assertEquals(-1, new FeedbackIdRequest(RuntimeEnvironment.getApplication(), info).requestFeedbackId(url));
    }
}
