/*
 * Uploads a local image, voice or video file by multipart HTTP POST and reports progress, the
 * media id or failure to a listener. Calling upload stores the path on the instance and queues the
 * instance on a static single-thread executor, so the work runs in run on a background thread. Run
 * picks the URL and builds the multipart body, forwarding its progress to the listener. It then
 * posts the body and passes the response to doUploadResult, which parses the JSON and calls
 * onSuccess or onFailed. All listener callbacks therefore arrive on the executor thread.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MultipartEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class UploadFileProcessor implements Runnable {
    private static final String TAG = "UploadFileProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private UploadFileListener listener;
    private String uploadUrl;
    private String filePath;
    /**
     * Static, so uploads from every instance run one at a time in the order they were submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * These defaults are kept when the display size cannot be read or comes back as zero, and they
     * are passed to the image part when it is built.
     */
    private int screenWidth = 320;
    private int screenHeight = 640;

    private MultipartEntity.MultipartProgressListener progressListener = new MultipartEntity.MultipartProgressListener() {
        @Override
        public void onProgress(int progress) {
            // Each progress value goes straight to the listener. If the listener is null, it is
            // dropped.
            if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 40281, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    };

    public UploadFileProcessor(Context context, UploadFileListener listener, String uploadUrl) {
        this.context = context;
        this.listener = listener;
        this.uploadUrl = uploadUrl;
        // Any failure to read the display, such as a context without a window service, is
        // swallowed and leaves the defaults in place.
        try {
            Display dis = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            screenHeight = dis.getHeight();
            screenWidth = dis.getWidth();
        } catch (Exception e) {
        }
        // A zero height or width falls back to 640 or 320 separately, so a 0x1080 reading becomes
        // 640x1080.
        if (screenHeight == 0) {
            screenHeight = 640;
        }
        if (screenWidth == 0) {
            screenWidth = 320;
        }
        SuningLog.i(TAG, "UploadFileProcessore url = " + this.uploadUrl);
    }

    public void upload(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 40278, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null path returns without queueing and without calling the listener, so the caller
        // gets no callback.
        if (null == filePath) {
            SuningLog.w(TAG, "_fun#upload image is null");
            return;
        }
        this.filePath = filePath;
        SuningLog.i(TAG, "UploadFileProcessore upload filePath= " + this.filePath);
        // The run method reads the stored filePath field when it executes, not the argument
        // captured here.
        executor.submit(this);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40279, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        HttpClient httpclient = null;
        try {
            // An empty URL is replaced from the chat config and written back to the field, so
            // later runs on this instance reuse it.
            if (TextUtils.isEmpty(uploadUrl)) {
                uploadUrl = "" + YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadImgUrl();
            }
            SuningLog.i(TAG, "Upload image url = " + uploadUrl);
            SuningLog.i(TAG, "Upload image local path =" + filePath);
            File file = new File(filePath);
            httpclient = new DefaultHttpClient();
            MultipartEntity reqEntity = new MultipartEntity();

            // Paths ending in .amr or .mp4 are added as media parts. Everything else goes through
            // addPart with the screen size, for example "a.jpg" with 320x640 by default.
            if (filePath.endsWith(".amr") || filePath.endsWith(".mp4")) {
                SuningLog.i(TAG, "Upload voice :上传语音、视频文件");
                reqEntity.addMediaPart("file", file, true);
            } else
                reqEntity.addPart("file", file, true, screenWidth, screenHeight);
            reqEntity.setListener(progressListener);

            HttpPost httppost = new HttpPost(uploadUrl);
            httppost.setEntity(reqEntity);
            HttpResponse response = httpclient.execute(httppost);
            // The result handler catches its own exceptions, so a bad response body does not reach
            // the catch below and onFailed is called once.
            doUploadResult(response);
            SuningLog.i(TAG, "Upload image completed :" + filePath);

        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#run:" + e);
            if (null != listener) {
                listener.onFailed();
            }
        } finally {
            // Shutting down the connection manager releases the client's connections whether the
            // request succeeded or failed.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    private void doUploadResult(HttpResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40280, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        BufferedReader bufferedReader = null;
        try {
            // The whole response body is read line by line, and each line is re-joined with a
            // trailing newline before JSON parsing.
            bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity()
                    .getContent()));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            SuningLog.i(TAG, "_fun#doUploadResult:Upload image doUploadResult :" + builder);
            JSONObject json = new JSONObject(builder.toString());
            // A body without a "result" key makes getString throw a JSONException, which lands in
            // the catch below.
            String mediaId = json.getString("result");
            if (null != listener) {
                // An empty media id is treated as a failure. It is logged to statistics and then
                // onFailed is called.
                if (!TextUtils.isEmpty(mediaId)) {
                    listener.onSuccess(mediaId);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(),
                            LogStatisticsUtils.getLogCode("appuploadimage", "2102"),
                            "上传图片失败", this.getClass());
                    listener.onFailed();
                }
            }

        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#run:" + e);
            // The statistics logging and onFailed happen only when a listener is set, so a parse
            // failure without a listener is only written to the log.
            if (null != listener) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                        YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(),
                        LogStatisticsUtils.getLogCode("appuploadimage", "2102"),
                        "上传图片失败", this.getClass());
                listener.onFailed();
            }
        } finally {
            // The reader is closed even after a failure. An error while closing is logged and
            // never reported to the listener.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, "_fun#run:" + e);
                }
            }
        }
    }

    /**
     * The onProgress method receives values from the multipart entity, and onSuccess receives the
     * media id from the "result" field.
     */
    public interface UploadFileListener {
        void onSuccess(String result);

        void onFailed();

        void onProgress(int progress);
    }
}
