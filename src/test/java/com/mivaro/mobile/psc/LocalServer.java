package com.mivaro.mobile.psc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * A server on this machine for tests of psc screens: it answers one path with what the test makes of the request
 * (its query for a GET, its form body for a POST). The app's https upgrade (SuningApplication.updSuningCaller) lets
 * this machine through; the caller points the app's address setting at root().
 */
public final class LocalServer implements AutoCloseable {
    private final HttpServer server;

    public LocalServer(String path, Function<String, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/" + path, exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            if (query == null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[1024];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                query = body.toString("utf-8");
            }
            byte[] bytes = answer.apply(query).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        SuningApplication.getInstance().updSuningCaller(true, Collections.singletonList("127.0.0.1"));
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper until done holds (the answer has come back), at most 20 seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
