/*
 * Stand-in for xUtils 3 (outside code, not served by any registry): its HTTP part, a small client
 * over HttpURLConnection that sends form or multipart bodies and answers on the main thread.
 */
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs each request on a thread of its own through send. For methods that allow a body, send
 * writes it form-encoded or multipart; for the others it appends the body params to the query. It
 * then reads a 2xx response as UTF-8 text, and the callback runs on the main thread.
 */
public class HttpManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Sends the request on a thread of its own; the callback gets the response body as text on
     * the main thread (so its result type is String), or an IOException for a status not 2xx.
     */
    @SuppressWarnings("unchecked")
    public <T> Callback.Cancelable request(final HttpMethod method, final RequestParams params,
                                           final Callback.CommonCallback<T> callback) {
        final Task task = new Task();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = send(method, params);
                } catch (Exception e) {
                    result = e;
                }
                final Object outcome = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling only picks which callback runs once the response is back; the
                        // connection itself is never stopped.
                        if (task.isCancelled()) {
                            callback.onCancelled(new Callback.CancelledException("cancelled"));
                        } else if (outcome instanceof Exception) {
                            callback.onError((Exception) outcome, false);
                        } else {
                            // The body always arrives as a String and is cast to T unchecked,
                            // unlike xUtils, which converts the response to the callback's result
                            // type.
                            callback.onSuccess((T) outcome);
                        }
                        callback.onFinished();
                    }
                });
            }
        }, "xutils-http").start();
        return task;
    }

    static String send(HttpMethod method, RequestParams params) throws IOException {
        boolean body = HttpMethod.permitsRequestBody(method);
        String uri = params.getUri();
        if (!body && !params.getBodyParams().isEmpty()) {
            uri += (uri.contains("?") ? "&" : "?") + formEncode(params.getBodyParams());
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        try {
            conn.setRequestMethod(method.name());
            if (body) {
                conn.setDoOutput(true);
                String boundary = "----xutils" + System.nanoTime();
                boolean multipart = params.isMultipart();
                conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                        : "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    if (multipart) {
                        writeMultipart(out, boundary, params.getBodyParams());
                    } else {
                        out.write(formEncode(params.getBodyParams()).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + uri);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String formEncode(Map<String, Object> values) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, String boundary, Map<String, Object> values) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                head.append("; filename=\"").append(file.getName()).append("\"\r\nContent-Type: application/octet-stream");
                out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    out.write(readAll(in));
                }
            } else {
                out.write(head.append("\r\n\r\n").append(e.getValue()).toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static final class Task implements Callback.Cancelable {
        private volatile boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
