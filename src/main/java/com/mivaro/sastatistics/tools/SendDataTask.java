/*
 * A Runnable that sends one BizData record, together with the sys data from the owner's
 * sendManager, to the configured send URL. It then reports the outcome and its tag to the owner's
 * sendCallback if one is set.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.entity.SysData;
import com.mivaro.sastatistics.http.HttpUtils;

/**
 * 发送数据
 */
final class SendDataTask implements Runnable {
    final BizData bizData;
    final String resultTag;
    final StatisticsService owner;

    SendDataTask(StatisticsService owner, BizData bizData, String resultTag) {
        this.owner = owner;
        this.bizData = bizData;
        this.resultTag = resultTag;
    }

    @Override
    public final void run() {
        synchronized (this) {
            boolean success = false;
            // With no network the send is skipped, and the callback still runs with false.
            if (HttpUtils.isNetworkAvailable(owner.context)) {
                String url = owner.configManager.getSendUrl();
                SysData sysData = owner.sendManager.getSysData();
                success = owner.httpSender.sendData(url, sysData, bizData);
            }
            if (owner.sendCallback != null) {
                // A null tag is reported as an empty string.
                owner.sendCallback.sendResultCallback(success, resultTag == null ? "" : resultTag);
            }
        }
    }
}
