/*
 * Runs a JSON task end to end against a small HTTP server on the loopback address. The server's
 * handler records the request body and, when a flag is set, adds the passport.login.flag header.
 * It answers with code 1 and the body's length under name, using whatever status the test has set.
 * The run helper executes a task and pumps the main looper until the result listener fires,
 * asserting that the listener runs on the main thread. The tests check the encoded form body, the
 * parsed result and the raw answer. They also check that a 500 status and the login flag header
 * become server and not-login errors, and that the not-login error also reaches SuningCaller's
 * error listener.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.SuningApplication;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A JSON task against a server on this machine: the form body goes out, the answer comes back
 * parsed on the main thread; HTTP errors and the passport's login demand become typed errors.
 */
@RunWith(RobolectricTestRunner.class)
public class SuningNetTaskTest {

    private HttpServer server;
    private final AtomicReference<String> receivedBody = new AtomicReference<String>();
    /**
     * status and loginFlag are volatile because the test thread writes them while the server's
     * handler thread reads them.
     */
    private volatile int status = 200;
    private volatile String loginFlag;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; EchoTask reads the real port back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // The whole body is read before answering, because the answer reports its length.
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            receivedBody.set(body.toString("utf-8"));
            if (loginFlag != null) {
                exchange.getResponseHeaders().add("passport.login.flag", loginFlag);
            }
            // For the body q=a+b%26c&n= this gives name 12, the character count of that encoded
            // string.
            byte[] answer = ("{\"code\":\"1\",\"name\":\"" + body.toString("utf-8").length() + "\"}").getBytes("utf-8");
            // The status comes from the test, so a 500 answer still carries a valid JSON body; the
            // length sent is the answer's byte count.
            exchange.sendResponseHeaders(status, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        // Hands the application's caller setup the loopback address before any task runs.
        SuningApplication.getInstance().updSuningCaller(true, Collections.singletonList("127.0.0.1"));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // SuningCaller is a single shared instance, so a listener a test sets is cleared here and
        // cannot catch errors from later tests.
        SuningCaller.getInstance().setOnTaskErrorListener(null);
    }

    private class EchoTask extends SuningJsonTask {
        @Override
        public String getUrl() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        }

        @Override
        public int getMethod() {
            return METHOD_POST;
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The value holds a space and an ampersand to exercise form encoding, and the empty
            // second value must still go out as n=.
            params.add(new BasicNameValuePair("q", "a b&c"));
            params.add(new BasicNameValuePair("n", ""));
            return params;
        }

        @Override
        public SuningNetResult onNetResponse(JSONObject response) {
            // The result data is just the code field, which is 1 on every answer from this server.
            return new BasicNetResult(true, response.optString("code"));
        }

        @Override
        public SuningNetResult onNetErrorResponse(SuningNetError error) {
            return new BasicNetResult(false, error);
        }
    }

    private SuningNetResult run(SuningNetTask<?> task) throws InterruptedException {
        final AtomicReference<SuningNetResult> result = new AtomicReference<SuningNetResult>();
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult r) {
                // Fails inside the callback if the result is delivered off the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(r);
            }
        });
        task.execute();
        // Polls for up to 20 seconds, idling the main looper each round so that a result posted to
        // it from the network side gets delivered. The short sleep gives the request time to
        // finish.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A task that never answers fails here with "no result" instead of hanging the test.
        assertNotNull("no result", result.get());
        return result.get();
    }

    @Test
    public void postsTheFormBodyAndDeliversTheParsedAnswer() throws Exception {
        EchoTask task = new EchoTask();
        SuningNetResult result = run(task);
        // The space becomes +, the ampersand becomes %26, and the pairs are joined with &.
        assertEquals("q=a+b%26c&n=", receivedBody.get());
        assertTrue(result.isSuccess());
        assertEquals("1", result.getData());
        // Once the result has been delivered, the task no longer reports itself as running.
        assertFalse(task.isRunning());
        assertEquals("{\"code\":\"1\",\"name\":\"12\"}", task.getResponseString());
    }

    @Test
    public void serverErrorAndLoginDemandBecomeTypedErrors() throws Exception {
        status = 500;
        // A 500 status becomes a server error that carries the status code, even though the body
        // is valid JSON with code 1.
        SuningNetError serverError = (SuningNetError) run(new EchoTask()).getData();
        assertEquals(SuningNetError.ERROR_TYPE_SERVER, serverError.errorType);
        assertEquals(500, serverError.statusCode);

        status = 200;
        // With the flag header set to 1 on a 200 answer, the task yields a not-login error, and
        // the same error type reaches the listener set on SuningCaller.
        loginFlag = "1";
        final AtomicReference<SuningNetError> reported = new AtomicReference<SuningNetError>();
        SuningCaller.getInstance().setOnTaskErrorListener(new SuningCaller.OnTaskErrorListener() {
            @Override
            public <T> void onTaskError(SuningNetTask<T> task, SuningNetError error) {
                reported.set(error);
            }
        });
        SuningNetError loginError = (SuningNetError) run(new EchoTask()).getData();
        assertEquals(SuningNetError.ERROR_TYPE_NOT_LOGIN, loginError.errorType);
        assertEquals(SuningNetError.ERROR_TYPE_NOT_LOGIN, reported.get().errorType);
    }
}
