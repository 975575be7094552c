package com.mivaro.mobile.paysdk.kernel;

import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;

/**
 * The pay session: the client key that the kernel's requests are encrypted with
 * (AesCipherUtil). Clearing it when a flow ends makes the next flow start a new session.
 */
public class PaySessionManager {
    private static final PaySessionManager INSTANCE = new PaySessionManager();

    public static PaySessionManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        AesCipherUtil.clearKey();
    }
}
