package com.mivaro.mobile.paysdk.kernel.cache;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * What the kernel keeps for one payment: the IFAA pay message that the next payment request
 * sends. A new cashier run starts without it.
 */
public class KernelCacheManager {
    private static final KernelCacheManager INSTANCE = new KernelCacheManager();

    public static KernelCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        PayKernelApplication.setIffaPayCacheMsg(null);
    }
}
