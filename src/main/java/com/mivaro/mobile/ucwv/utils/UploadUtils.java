package com.mivaro.mobile.ucwv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ucwv.model.UFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：以 multipart/form-data 上传表单字段与文件，返回服务端的应答文本
 */
public class UploadUtils {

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
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (form != null) {
            for (Map.Entry<?, ?> field : form) {
                body.addFormDataPart(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
            }
        }
        if (files != null) {
            for (UFile file : files) {
                body.addFormDataPart(file.getFormName(), file.getFileName(), RequestBody.create(
                        MediaType.parse(file.getContentType()), file.getData() == null ? new byte[0] : file.getData()));
            }
        }
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            return response.code() == 200 ? response.body().string() : null;
        } catch (IOException e) {
            throw new RuntimeException("upload to " + url + " failed", e);
        }
    }
}
