/*
 * Sends a feedback report in two stages. uploadFeedBack first registers the report asynchronously
 * to get a feedback id. Once an id arrives, the log files are zipped on a worker thread and posted
 * as an attachment under that id. The singleton keeps the application context and the caller's
 * listener, which ZipUploadListener and zipLogFiles read to report failures, so each new call
 * replaces the listener of the one before.
 */
package com.zalnera.feedback;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.BipHelper;
import com.zalnera.videoplayer.utils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description
 * 反馈管理类
 *
 */


public class FeedBackManager {


    public static FeedBackManager mFeedBackManager;
    private Context context;


    /**
     * xUtils is initialised here, when the singleton is first created, so requests made later by
     * uploadAttachment can rely on it.
     */
    private FeedBackManager(Context context) {
        this.context = context;
        //xUtils3初始化
        x.Ext.init((Application) context.getApplicationContext());
    }


    /**
     * Double-checked creation: only the first caller's context is kept, and contexts passed on
     * later calls are ignored.
     */
    public static FeedBackManager getInstance(Context context) {
        if (mFeedBackManager == null) {
            synchronized (FeedBackManager.class) {
                if (mFeedBackManager == null) {
                    mFeedBackManager = new FeedBackManager(context);
                }
            }
        }
        return mFeedBackManager;
    }


    private FeedbackSendTask sendTask;
    FeedBackListener listener;
    String pfkw = "suning_aphone_pperror";

    /**
     * 反馈信息接口
     *
     * @param account  帐号
     * @param username 用户名
     * @param error    错误码
     * @param message  反馈描述
     * @param listener 反馈结果回调
     */

    public void uploadFeedBack(String account, String username, String error,
                               String message, FeedBackListener listener) {

        LogUtils.error("uploadFeedBack account =" + account + ",userName=" + username);
        this.listener = listener;
        String logPath;

        // When no log directory has been set, this falls back to the external cache dir, or to the
        // internal one if that is null. It writes the result back into BipHelper.s_logPath so
        // later calls reuse it; for example, /data/cache becomes /data/cache/logs.
        if (TextUtils.isEmpty(BipHelper.s_logPath)) {
            LogUtils.error("BipHelper.s_logPath null");
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            logPath = BipHelper.s_logPath = cacheDir.getAbsolutePath() + "/logs";

        } else {
            logPath = BipHelper.s_logPath;
        }

        // The feedback record is sent first, and zipping and upload run only from
        // ZipUploadListener after an id returns. vip is always false here.
        sendTask = new FeedbackSendTask(new ZipUploadListener(this, logPath), context);
        sendTask.execute(FeedbackDetail.getFeedbackDetail(context, pfkw,
                error, message, account, username, false));

    }

    /**
     * Writes each regular file directly inside filePath into a flat zip at zipfileName, skipping
     * subdirectories and any name containing mp4. On an exception the caller's listener gets
     * onFail and both streams are closed quietly.
     */
    void zipLogFiles(String filePath, String zipfileName) {
        LogUtils.error("zipFiles filePath =" + filePath);

        File file = new File(filePath);
        File[] files = file.listFiles();

        if (files != null) {
            LogUtils.error("zipFiles length=" + files.length);
        }

        ZipOutputStream out = null;
        FileInputStream in = null;

        try {
            out = new ZipOutputStream(new FileOutputStream(zipfileName));
            byte[] buf = new byte[1024];

            int len;
            for (int i = 0, length = files.length; i < length; i++) {

                File f = files[i];
                // 跳过目录和mp4文件
                if (f == null || !f.exists() || f.isDirectory() || f.getName().contains("mp4")) {
                    continue;
                }
                in = new FileInputStream(f);
                out.putNextEntry(new ZipEntry(f.getName()));
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.closeEntry();
                in.close();
            }
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("logpath zip fail!" + e.getMessage());
            if (listener != null) {
                listener.onFail("logpath zip error");
            }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * Posts the zip as a multipart body together with the feedback id and pfkw. The outcome goes
     * to UploadCallback, which receives this manager and the file.
     */
    void uploadAttachment(int sesscode, final File fromFile) {

        RequestParams params = new RequestParams();
        params.addBodyParameter(FeedbackDetail.FEEDBACKID, String.valueOf(sesscode));
        params.addBodyParameter(FeedbackDetail.PFKW, pfkw);

        params.setUri("https://feedback.client.streaming.example/api/api/do_upload");
        params.addBodyParameter(FeedbackDetail.ANNEX, fromFile);
        SdkHttpUtils.request(HttpMethod.POST, params, new UploadCallback(this, fromFile));

    }


}
