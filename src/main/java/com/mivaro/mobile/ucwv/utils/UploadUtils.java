package com.mivaro.mobile.ucwv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ucwv.model.UFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 描述：以 multipart/form-data 上传表单字段与文件，返回服务端的应答文本
 */
public class UploadUtils {

    private static final String LINE_END = "\r\n";
    /** The handler's message when the upload failed; obj is the reason or null. */
    public static final int MSG_UPLOAD_FAIL = 1101;
    /** The handler's message when the upload succeeded; obj is the server's answer. */
    public static final int MSG_UPLOAD_SUCCESS = 1102;

    public void uploadImage(String url, Set<String> paths, Handler handler) {
        uploadImage(url, paths, 0, handler);
    }

    /**
     * Uploads the pictures of these files in one request, on a thread of its own, each scaled to
     * at most picSize pixels a side when picSize is above 0, and tells the handler the outcome.
     */
    public void uploadImage(final String url, final Set<String> paths, final int picSize, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(MSG_UPLOAD_FAIL);
                try {
                    List<UFile> files = new ArrayList<UFile>();
                    for (String path : paths) {
                        UFile file = new UFile();
                        file.setFormName("images");
                        file.setFileName(new File(path).getName());
                        file.setData(readPicture(path, picSize));
                        files.add(file);
                    }
                    String answer = uploadFile(url, null, files);
                    if (answer != null) {
                        message.what = MSG_UPLOAD_SUCCESS;
                        message.obj = answer;
                    }
                } catch (RuntimeException e) {
                    message.obj = e.getMessage();
                }
                handler.sendMessage(message);
            }
        }).start();
    }

    private static byte[] readPicture(String path, int picSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (picSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > picSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new RuntimeException("no picture in " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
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
