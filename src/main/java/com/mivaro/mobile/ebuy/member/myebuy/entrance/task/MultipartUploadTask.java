package com.mivaro.mobile.ebuy.member.myebuy.entrance.task;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts form fields and files to a URL as multipart/form-data, on the calling thread. The answer holds the HTTP
 * status under "rspCode" and the body under "jsonStr".
 */
public class MultipartUploadTask {
    private static final String BOUNDARY = "----MemberUpload" + Long.toHexString(System.nanoTime());
    private static final String LINE_END = "\r\n";

    private final String url;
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
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (Map.Entry<String, String> param : params.entrySet()) {
            out.writeBytes("--" + BOUNDARY + LINE_END);
            out.writeBytes("Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END + LINE_END);
            out.write((param.getValue() == null ? "" : param.getValue()).getBytes("UTF-8"));
            out.writeBytes(LINE_END);
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            out.writeBytes("--" + BOUNDARY + LINE_END);
            out.writeBytes("Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                    + file.getValue().getName() + "\"" + LINE_END);
            out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
            try (InputStream in = new FileInputStream(file.getValue())) {
                copy(in, out);
            }
            out.writeBytes(LINE_END);
        }
        out.writeBytes("--" + BOUNDARY + "--" + LINE_END);
        out.flush();
        out.close();

        HashMap<String, Object> answer = new HashMap<>();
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
        connection.disconnect();
        return answer;
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
