/*
 * Starts downloads on a shared pool of three threads. download reports success at once if the save
 * file already exists, and otherwise queues a DownloadTask. downloadVoiceFile and
 * downloadVideoFile name their files in the video cache directory from the MD5 of the URL. Video
 * downloads can resume and are tracked by URL in a concurrent map, so the same URL is not started
 * twice. Each video task removes its entry when it succeeds or fails.
 */
package com.mivaro.mobile.yunxin.ui.helper.download;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.common.utils.common.MD5Utils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadUtils {

    private static final String TAG = "DownloadUtils";
    /**
     * At most three downloads run at once, and later tasks wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Keyed by URL. An entry is added when a video task is queued and removed by that task's
     * completion callback.
     */
    private static Map<String, VideoDownLoadTask> tasks = new ConcurrentHashMap<String, VideoDownLoadTask>();

    public static void download(Context c, String url, String savePath, String tmpPath, OnDownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            SuningLog.w(TAG, "_fun#download: invalid params");
            return;
        }

        File file = new File(savePath);
        // An existing file counts as complete, which relies on the tasks renaming only fully
        // written downloads to the save path.
        if (file.exists()) {
            SuningLog.i(TAG, "_fun#download: the save file exist");
            if (listener != null) {
                listener.onDownloadSuccess(url, savePath);
            }
            return;
        }
        executor.execute(new DownloadTask(c, url, savePath, tmpPath, listener));
    }

    public static void downloadVoiceFile(Context c, String url, OnDownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            SuningLog.w(TAG, "_fun#downloadVideoFile: invalid params");
            return;
        }

        // Voice files get the .amr suffix and their temp files get .tmp, both under the cache
        // directory and named by the URL's MD5.
        download(c, url, new StringBuffer(FilesUtils.cacheVideoDirectory()).append(MD5Utils.md5(url)).append(".amr").toString(),
                new StringBuffer(FilesUtils.cacheVideoDirectory()).append(MD5Utils.md5(url)).append(".tmp").toString()
                , listener);
    }

    public static void downloadVideoFile(MsgEntity msgEntity, String url, OnDownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            SuningLog.w(TAG, "_fun#downloadVideoFile: invalid params");
            return;
        }
        // A URL already in progress is ignored without calling the listener.
        if (isDownloading(url)) {
            return;
        }
        String savePath = new StringBuffer(FilesUtils.cacheVideoDirectory()).append(MD5Utils.md5(url)).append(".mp4").toString();
        String tmpPath = new StringBuffer(FilesUtils.cacheVideoDirectory()).append(MD5Utils.md5(url)).append(".tmp").toString();
        VideoDownLoadTask task = new VideoDownLoadTask(msgEntity, url, savePath, tmpPath, listener, new VideoDownLoadTask.OnCompleteListener() {
            @Override
            public void downloadComplete(String url) {
                if (tasks != null) {
                    tasks.remove(url);
                }
            }
        });
        // The task is registered before it is executed, so a second call made while it waits in
        // the queue already sees it.
        tasks.put(url, task);
        executor.execute(task);
    }

    public static boolean isDownloading(String url) {
        if (tasks != null && tasks.get(url) != null) {
            return true;
        }
        return false;
    }
}
