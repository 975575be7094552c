package com.mivaro.mobile.lsy.base.upgrade.listener;

/**
 * 描述：下载结束：成功为 true。下载任务以 onDownloadDone 报告，收听方实现 onDownloadResult
 */
public interface DownloadCallback {
    void onDownloadResult(boolean success);
}
