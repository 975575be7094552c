/*
 * Callback through which a download step reports whether fetching the update succeeded.
 */
package com.mivaro.mobile.psc.base.upgrade.callback;

/**
 * Desc: 升级过程中下载更新的回调
 */
public interface DownloadCallback {
    void onDownloadResult(boolean result);
}
