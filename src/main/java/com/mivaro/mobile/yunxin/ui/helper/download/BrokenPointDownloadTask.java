/*
 * Downloads a file over HTTP and can resume a partial download. It keeps the bytes already in the
 * temp file, asks the server for the rest with a range header, appends the reply, and then renames
 * the temp file to the save path. Only a 206 partial-content reply is accepted. Outcomes go
 * through three overridable hooks: downloadSuccess and downloadFail forward to the listener when
 * one is set, and downloadProgress does nothing here so subclasses can act on it.
 */
package com.mivaro.mobile.yunxin.ui.helper.download;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BrokenPointDownloadTask implements Runnable {

    private static final String TAG = "BrokenPointDownloadTask";
    private OnDownloadListener listener;
    protected String downloadUrl;
    private String savePath;
    private String tmpPath;

    public BrokenPointDownloadTask(String url, String savePath, String tmpPath, OnDownloadListener listener) {
        this.downloadUrl = url;
        this.savePath = savePath;
        this.listener = listener;
        this.tmpPath = tmpPath;
    }

    @Override
    public void run() {
        // A missing URL or save path fails before any network or file work.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(savePath)) {
            SuningLog.w(TAG, "invalid params");
            downloadFail();
            return;
        }

        SuningLog.i(TAG, "Start download url = " + downloadUrl);
        // finished starts at the size already on disk, so progress after a resume counts those
        // bytes too.
        long finished = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        HttpURLConnection urlConnection = null;
        try {
            file = new File(tmpPath);
            if (file.exists()) {
                finished = file.length();
            }
            URL url = new URL(downloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // With no temp file this asks for bytes=0-, which is the whole resource.
            urlConnection.addRequestProperty("range", "bytes=" + finished + "-");
            urlConnection.connect();
            int responsecode = urlConnection.getResponseCode();
            long length;
            if (responsecode == 206) {
                // Total size is the remaining body plus what is on disk: 300 saved and 700
                // returned gives 1000.
                // A body with no known length (-1) leaves the total unknown, so no progress is sent.
                long contentLength = urlConnection.getContentLength();
                length = contentLength < 0 ? -1 : contentLength + finished;
            } else {
                SuningLog.i(TAG, "responseCode = " + responsecode);
                // Any other reply, including a plain 200, deletes the partial file, so the next
                // attempt starts from zero.
                if (file.exists()) {
                    file.delete();
                }
                downloadFail();
                return;
            }

            is = urlConnection.getInputStream();
            // Append mode, so new bytes follow the ones already saved.
            fos = new FileOutputStream(tmpPath, true);
            byte[] buffer = new byte[4 * 1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                finished += len;
                fos.write(buffer, 0, len);
                if (length > 0) {
                    // Percent of the full size: 500 of 1000 bytes gives 50.
                    int progress = (int) (finished * 100 / length);
                    downloadProgress(progress);
                }
            }
            fos.flush();
            if (file.exists()) {
                // After a successful rename the temp path is gone and the delete does nothing. If
                // the rename fails, the temp file is kept and the download is reported as failed.
                if (!file.renameTo(new File(savePath))) {
                    downloadFail();
                    return;
                }
                file.delete();
            }
            downloadSuccess();
        } catch (Exception e) {
            // On an exception only the save path is removed, so bytes already in the temp file
            // stay there for the next resume.
            file = new File(savePath);
            if (file.exists()) {
                file.delete();
            }
            downloadFail();
        } finally {
            // Close errors are swallowed so that the connection is still disconnected.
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

    //下载进度
    public void downloadProgress(int progress) {

    }

    // 下载成功回调成功，
    public void downloadSuccess() {
        if (listener != null) {
            listener.onDownloadSuccess(downloadUrl, savePath);
        }
    }

    //下载失败回调
    public void downloadFail() {
        if (listener != null) {
            listener.onDownloadFailed();
        }
    }
}
