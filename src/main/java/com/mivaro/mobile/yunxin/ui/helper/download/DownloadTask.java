/*
 * Downloads a whole file over HTTP without resuming. It streams the body into a temp file, renames
 * that file to the save path, and reports progress, success or failure to the listener. A status
 * other than 200 fails without writing anything. Any exception deletes both the temp file and the
 * saved file.
 */
package com.mivaro.mobile.yunxin.ui.helper.download;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {

    private static final String TAG = "DownloadTask";
    private OnDownloadListener listener;
    private String downloadUrl;
    private String savePath;
    private Context context;
    private String tmpPath;

    public DownloadTask(Context c, String url, String savePath, String tmpPath, OnDownloadListener listener) {
        this.context = c;
        this.downloadUrl = url;
        this.savePath = savePath;
        this.listener = listener;
        this.tmpPath = tmpPath;
    }

    @Override
    public void run() {
        // Unlike the other failure paths, this one returns without calling the listener.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(savePath)) {
            SuningLog.w(TAG, "invalid params");
            return;
        }

        SuningLog.i(TAG, "Start download url = " + downloadUrl);
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(downloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            int responsecode = urlConnection.getResponseCode();
            if (responsecode != 200) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
                return;
            }
            // The length is -1 when the server gives none, and progress reports are then skipped.
            int length = urlConnection.getContentLength();

            is = urlConnection.getInputStream();
            // Opened without append, so a temp file left by an earlier attempt is overwritten.
            fos = new FileOutputStream(tmpPath);
            byte[] buffer = new byte[4 * 1024];
            int len = -1;
            long finished = 0;
            while ((len = is.read(buffer)) != -1) {
                finished += len;
                fos.write(buffer, 0, len);
                if (listener != null && length > 0) {
                    // finished is a long, so finished * 100 does not overflow for large files:
                    // 2048 of 8192 bytes gives 25.
                    int progress = (int) (finished * 100 / length);
                    listener.onDownloadProgress(progress);
                }
            }
            fos.flush();
            File file = new File(tmpPath);
            if (file.exists()) {
                // If the rename fails, the download is reported as failed.
                if (!file.renameTo(new File(savePath))) {
                    throw new IOException("rename failed");
                }
                file.delete();
            }
            if (listener != null) {
                listener.onDownloadSuccess(downloadUrl, savePath);
            }
        } catch (Exception e) {
            // Both files are removed because DownloadUtils treats any existing save file as a
            // finished download.
            File file = new File(savePath);
            File fileTmp = new File(tmpPath);
            if (file.exists()) {
                file.delete();
            }
            if (fileTmp.exists()) {
                fileTmp.delete();
            }
            if (listener != null) {
                listener.onDownloadFailed();
            }
        } finally {
            // Close errors are ignored so that disconnect still runs.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
