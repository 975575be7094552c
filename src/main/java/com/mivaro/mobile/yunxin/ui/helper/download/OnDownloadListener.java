/*
 * Gets a download's int progress, its success with url and saved path, or its failure.
 */
package com.mivaro.mobile.yunxin.ui.helper.download;

/**
 * Follows a file download.
 */
public interface OnDownloadListener {
    void onDownloadProgress(int progress);

    void onDownloadSuccess(String url, String filePath);

    void onDownloadFailed();
}
