package com.mivaro.mobile.ucwv.utils;

import com.mivaro.mobile.ucwv.model.UFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 描述：以 multipart/form-data 上传表单字段与文件，返回服务端的应答文本
 */
public final class UploadUtils {

    private static final String LINE_END = "\r\n";

    private UploadUtils() {
    }

    /**
     * Posts the form fields (may be null) and the files; the answer's body on HTTP 200, else null.
     * A failed connection throws a RuntimeException, which the callers catch.
     */
    public static String uploadFile(String url, Set<? extends Map.Entry<?, ?>> form, List<UFile> files) {
        String boundary = "----" + UUID.randomUUID();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (form != null) {
                for (Map.Entry<?, ?> field : form) {
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END + LINE_END
                            + field.getValue() + LINE_END).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (files != null) {
                for (UFile file : files) {
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + file.getFormName() + "\"; filename=\""
                            + file.getFileName() + "\"" + LINE_END
                            + "Content-Type: " + file.getContentType() + LINE_END + LINE_END).getBytes(StandardCharsets.UTF_8));
                    if (file.getData() != null) {
                        out.write(file.getData());
                    }
                    out.write(LINE_END.getBytes(StandardCharsets.UTF_8));
                }
            }
            out.write(("--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
            out.flush();
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("upload to " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
