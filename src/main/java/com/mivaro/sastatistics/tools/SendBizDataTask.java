/*
 * A Runnable that wraps its single BizData in a one-element list and passes it to the owner's
 * uploadBizData.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

/**
 * 发送数据
 */
final class SendBizDataTask implements Runnable {
    final BizData bizData;
    final StatisticsService owner;

    SendBizDataTask(StatisticsService owner, BizData bizData) {
        this.owner = owner;
        this.bizData = bizData;
    }

    @Override
    public final void run() {
        owner.uploadBizData(java.util.Collections.singletonList(bizData));
    }
}
