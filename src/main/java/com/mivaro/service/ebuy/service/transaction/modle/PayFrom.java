package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * The page a payment was started from.
 */
public enum PayFrom {
    MYEBUY,
    ORDER_DETAIL,
    CART
}
