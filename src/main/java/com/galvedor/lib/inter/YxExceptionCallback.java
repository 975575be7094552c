package com.galvedor.lib.inter;

import com.galvedor.lib.bean.YxException;

/**
 * Told of every error the push library catches (GalveDorManager.exceptionCallback).
 */
public interface YxExceptionCallback {

    void callback(YxException exception);
}
