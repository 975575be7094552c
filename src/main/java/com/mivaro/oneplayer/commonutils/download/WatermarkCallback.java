package com.mivaro.oneplayer.commonutils.download;

/**
 * Progress of a DownloadTask, on the main thread: per file prepared (its size known), updated,
 * failed or saved (with its path), then once the counts of the whole task.
 */
public interface WatermarkCallback {
    void onPrepared(String url, long fileSize, String fileName);

    void onUpdate(String url, long downloadSize, int percent);

    void onError(String url, String fileName, int statusCode);

    void onSuccess(String url, String filePath);

    void onComplete(int successNum, int failNum);
}
