/*
 * Collects text fields and files, then on upload builds a multipart form body, writes it over a
 * plain HTTP connection and reads back the status and text. Everything must be added before
 * upload, since upload reads both maps once when it builds the body. A failure to connect, write
 * or read throws IOException, and the connection is closed whether the call returns or throws.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Posts form fields and files to a URL as multipart/form-data, on the calling thread. The answer holds the HTTP
 * status under "rspCode" and the body under "jsonStr".
 */
public class MultipartUploadTask {

    private final String url;
    /**
     * Linked maps send parts in the order first added; adding the same name again replaces the
     * value but keeps its first place, so the form never holds two parts of one name.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public MultipartUploadTask(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }

    public HashMap<String, Object> upload() throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field rather than dropped.
            form.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            form.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        MultipartBody multipart = form.build();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The content type carries the boundary the body was built with; without it the parts
            // could not be split apart on receipt.
            connection.setRequestProperty("Content-Type", multipart.contentType().toString());
            try (BufferedSink out = Okio.buffer(Okio.sink(connection.getOutputStream()))) {
                multipart.writeTo(out);
            }

            HashMap<String, Object> answer = new HashMap<>();
            // The status is read only after the body is written and its stream closed. Codes of
            // 400 and above take the error stream instead; when that is null, jsonStr is an empty
            // string.
            int code = connection.getResponseCode();
            answer.put("rspCode", code);
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (body != null) {
                try (InputStream in = body) {
                    copy(in, text);
                }
            }
            answer.put("jsonStr", text.toString("UTF-8"));
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
