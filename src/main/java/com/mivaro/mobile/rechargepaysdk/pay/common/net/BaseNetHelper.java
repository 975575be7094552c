package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;

/**
 * The base of the recharge SDK's requests: each queues its requests tagged with itself, so that
 * cancel drops the ones that still wait.
 */
public class BaseNetHelper {

    public void cancel() {
        RequestQueueManager.getInstance().cancelAll(this);
    }
}
