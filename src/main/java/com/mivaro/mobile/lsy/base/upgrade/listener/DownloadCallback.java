package com.mivaro.mobile.lsy.base.upgrade.listener;

/**
 * 描述：下载结束：成功为 true
 */
public interface DownloadCallback {
    void onDownloadDone(boolean success);
}
