package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * Reports only success or failure; no error detail reaches the callback.
 */
public interface MergeCallback {
    /**
     * 合并购物车回调
     *
     * @param success 成功 true, 失败 false
     */
    public void onMergeResult(boolean success);
}
