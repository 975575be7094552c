/*
 * An immutable pair: whether claiming the coupon succeeded, and the error text.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：领取易券结果
 */
public class GetEbuyCouponResult {
    private final boolean success;
    /**
     * Stored exactly as passed, and may be null.
     */
    private final String errorMessage;

    public GetEbuyCouponResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
