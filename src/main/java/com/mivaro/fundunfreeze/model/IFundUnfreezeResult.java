package com.mivaro.fundunfreeze.model;

/**
 * How a fund unfreezing ended.
 */
public interface IFundUnfreezeResult {

    enum FU_Result {
        SUCCESS, ABORT, NEED_LOGIN, FAIL
    }

    void onResultCallback(FU_Result result);
}
