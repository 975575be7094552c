package com.mivaro.mobile.epa.aml;

/**
 * How an anti-money-laundering upload ended, as AmlResultCallback reports it.
 */
public enum AMLResult {
    SUCCESS, FAIL, PENDING, NEED_LOGON
}
