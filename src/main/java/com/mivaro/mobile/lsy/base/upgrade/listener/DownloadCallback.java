package com.mivaro.mobile.lsy.base.upgrade.listener;

/**
 * 描述：下载结束：成功为 true。下载任务以 onDownloadResult 报告
 */
public interface DownloadCallback {
    void onDownloadResult(boolean success);
}
