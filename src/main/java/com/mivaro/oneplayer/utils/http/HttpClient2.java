/*
 * Blocking HTTP calls over HttpURLConnection. Every public call follows the same path: open sets
 * the timeouts and turns off redirects, the request is written, and answer reads the status,
 * message, headers and full body. Any exception goes instead to failure, which logs it and records
 * its kind and message. The GET variants build an HttpRequest and go through execute, while the
 * form POST and the upload write their own bodies with the default timeouts. Each call disconnects
 * in finally and blocks its thread until the answer is read or a timeout ends it.
 */
package com.mivaro.oneplayer.utils.http;

import android.net.Uri;
import android.os.Bundle;

import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * The player's blocking HTTP calls over HttpURLConnection. Every call answers a BaseLocalModel:
 * the status and body when the server answered, else status 0 with the failure's kind and
 * message. Redirects are not followed, so a caller sees a 302 and its Location itself.
 */
public class HttpClient2 {
    /**
     * The timeout in milliseconds (10 s) for both connecting and reading. HttpRequest.Builder also
     * takes its defaults from it.
     */
    static final long DEFAULT_TIMEOUT = 10000L;

    public static BaseLocalModel execute(HttpRequest request) {
        HttpURLConnection conn = null;
        try {
            // A null or malformed URL throws here and ends in failure, like any other exception.
            conn = open(request.url, request.connectTimeout, request.readTimeout);
            conn.setRequestMethod(request.method);
            conn.setUseCaches(request.useCache);
            // The header map is never null, because the Builder starts with an empty map and
            // replaces a null with one.
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // Nothing is sent before answer calls getResponseCode, so the method, cache flag and
            // headers must all be set before this line.
            return answer(conn);
        } catch (Exception e) {
            return failure(request.url, e);
        } finally {
            // conn stays null when open threw, and disconnect runs only after answer has read the
            // whole body.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** GET with the bundle's values as query parameters. */
    public static BaseLocalModel get(String url, Bundle params) {
        // With a null or empty bundle, withQuery leaves the URL unchanged.
        return execute(new HttpRequest.Builder().url(withQuery(url, params)).get().build());
    }

    public static BaseLocalModel get(String url, long connectTimeout, long readTimeout) {
        // The timeouts are in milliseconds and are narrowed to int in open.
        return execute(new HttpRequest.Builder().url(url).connectTimeout(connectTimeout).readTimeout(readTimeout).get().build());
    }

    /** GET with query parameters, bypassing caches. */
    public static BaseLocalModel request(String url, Bundle params) {
        return execute(new HttpRequest.Builder().url(withQuery(url, params)).useCache(false).get().build());
    }

    /** POST of the bundle as a form. */
    public static BaseLocalModel sendRequest(String url, Bundle params) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // withQuery on an empty base gives, for example, "?a=1&b=2"; the leading "?" is cut to
            // leave the form body "a=1&b=2". An empty bundle yields "" and so an empty body.
            String query = withQuery("", params);
            byte[] body = (query.startsWith("?") ? query.substring(1) : query).getBytes(StandardCharsets.UTF_8);
            // Closing the stream ends the body before answer asks for the response.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            return answer(conn);
        } catch (Exception e) {
            return failure(url, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** multipart/form-data POST of the fields and one file under fileField. */
    public static BaseLocalModel uploadFile(String url, String fileField, File file, Map<String, String> fields) {
        // The fields are added in the map's iteration order and the file part comes last; a null
        // map sends only the file.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        // This runs outside the try, so an exception here (for example a null file) reaches the
        // caller instead of becoming a failure model.
        MultipartBody body = form.addFormDataPart(fileField, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        HttpURLConnection conn = null;
        try {
            conn = open(url, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The content type carries the multipart boundary, so it has to come from the same
            // body that is written below.
            conn.setRequestProperty("Content-Type", body.contentType().toString());
            // Closing the buffered sink flushes the remaining bytes of the file part into the
            // connection.
            try (BufferedSink out = Okio.buffer(Okio.sink(conn.getOutputStream()))) {
                body.writeTo(out);
            }
            return answer(conn);
        } catch (Exception e) {
            return failure(url, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, long connectTimeout, long readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The casts narrow long to int. A value above Integer.MAX_VALUE wraps, and a negative
        // result makes the setter throw, which the callers turn into EXP_OTHER.
        conn.setConnectTimeout((int) connectTimeout);
        conn.setReadTimeout((int) readTimeout);
        conn.setInstanceFollowRedirects(false);
        return conn;
    }

    private static BaseLocalModel answer(HttpURLConnection conn) throws IOException {
        BaseLocalModel model = new BaseLocalModel();
        // Reading the status sends the request and waits for the answer.
        model.setErrorCode(conn.getResponseCode());
        model.setMessage(conn.getResponseMessage());
        model.setHeaders(conn.getHeaderFields());
        // For 400 and above getInputStream would throw, so the error stream is read instead. It
        // can be null when the answer has no body, and then data is left unset.
        InputStream in = model.getErrorCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in != null) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the server declared.
            model.setData(body.toString("UTF-8"));
        }
        return model;
    }

    private static BaseLocalModel failure(String url, Exception e) {
        LogUtils.error("http " + url + " failed: " + e);
        BaseLocalModel model = new BaseLocalModel();
        // SocketTimeoutException is itself an IOException, so it must be tested first or timeouts
        // would read as EXP_IO.
        model.setExpType(e instanceof SocketTimeoutException ? BaseLocalModel.EXP_TIMEOUT
                : e instanceof IOException ? BaseLocalModel.EXP_IO : BaseLocalModel.EXP_OTHER);
        model.setMessage(e.getMessage());
        return model;
    }

    private static String withQuery(String url, Bundle params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Any query already in the URL is kept and the bundle's pairs are appended in keySet
        // order, encoded by Uri.Builder. A null value becomes "", and others go through
        // String.valueOf, so an int 3 becomes "3".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            builder.appendQueryParameter(key, value == null ? "" : String.valueOf(value));
        }
        return builder.build().toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // With a non-empty buffer, read returns -1 only at the end, so the loop ends exactly when
        // the stream does.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
