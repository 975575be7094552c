/*
 * Zips files from a log directory into one archive and uploads it under the name "annex" with the
 * feedback id and pfkw, reporting through the callback. run builds the zip first and uploads only
 * if the archive file exists. On HTTP 200 the archive is deleted and onSuccess receives 200, not
 * the id. Only regular files directly inside the directory are added, limited by the filter's name
 * list. setFileFilter must be called before start, because zipLogs calls the filter without a null
 * check.
 */
package com.mivaro.oneplayer.feedback;

import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogUploadThread extends Thread {

    private String uploadUrl;
    private String logDir;
    private String zipPath;
    private int feedbackId;
    private FeedbackInfo info;
    private FeedbackCallback callback;
    private LogFileFilter fileFilter;

    public LogUploadThread(String uploadUrl, String logDir, String zipPath, int feedbackId, FeedbackInfo info, FeedbackCallback callback) {
        this.uploadUrl = uploadUrl;
        this.logDir = logDir;
        this.zipPath = zipPath;
        this.feedbackId = feedbackId;
        this.info = info;
        this.callback = callback;
    }

    public void setFileFilter(LogFileFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    @Override
    public void run() {
        zipLogs(logDir,zipPath);
        File zipFile = new File(zipPath);
        // A missing or unlistable log directory returns from zipLogs without creating the file, so
        // it ends here as a failure.
        if (zipFile.exists()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", String.valueOf(feedbackId));
            params.put("pfkw", info.getPfkw());
            BaseLocalModel baseLocalModel = HttpClient2.uploadFile(uploadUrl, "annex", zipFile, params);
            if (baseLocalModel != null && baseLocalModel.getErrorCode() == 200) {
                // The archive is removed only after a successful upload; on failure it stays on
                // storage.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                callback.onSuccess(200);
            } else {
                callback.onFail("upload log fail!");
            }
        } else {
            callback.onFail("upload log fail!");
        }
    }

    private void zipLogs(String logDirPath, String logZipPath) {
        ZipOutputStream zipOutputStream = null;
        FileInputStream inputStream = null;
        File file = new File(logDirPath);
        if (!file.exists()) {
            LogUtils.log("log file not exists!");
            return;
        }
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if(files == null){
            return;
        }
        LogUtils.log("zipFile length=" + files.length);

        List<String> filterList = fileFilter.fileFilter();

        try {
            // Files are copied in 1024-byte chunks, so a 2500-byte log is written as 1024, 1024
            // and 452 bytes.
            byte[] buf = new byte[1024];
            zipOutputStream = new ZipOutputStream(new FileOutputStream(logZipPath));

            for (File item : files) {
                if (item == null || !item.exists() || item.isDirectory()) {
                    continue;
                }
                // Matching uses exact names, so a filter listing "a.log" admits "a.log" but not
                // "A.log" or a path to it.
                if (filterList != null && !filterList.contains(item.getName())) {
                    continue;
                }
                inputStream = new FileInputStream(item);
                // Entries are named by the bare file name, so the archive is flat.
                zipOutputStream.putNextEntry(new ZipEntry(item.getName()));
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    zipOutputStream.write(buf, 0, len);
                }
                zipOutputStream.closeEntry();
                // Each input is closed after its entry; the finally block closes the one still
                // open if copying failed partway.
                closeQuietly(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("logpath zip fail!" + e.getMessage());
            // The stream is closed before the delete so the partial archive can be removed.
            closeQuietly(zipOutputStream);
            new File(logZipPath).delete();
            if (callback != null) {
                callback.onFail("logpath zip error");
            }
        } finally {
            closeQuietly(zipOutputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * Close errors are ignored so cleanup never throws.
     */
    private void closeQuietly(Closeable item) {
        if (item == null) {
            return;
        }
        try {
            item.close();
        } catch (Exception e) {
        }
    }
}
