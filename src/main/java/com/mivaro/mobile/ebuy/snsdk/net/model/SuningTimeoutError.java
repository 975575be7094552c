/*
 * A Volley TimeoutError tagged with errorType, so handlers can tell connect timeouts (1) from
 * socket read timeouts (2).
 */
package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.TimeoutError;

/**
 * 自定义超时异常，用于将连接超时({@link #TYPE_CONNECT_TIMEOUT})与读取超时({@link #TYPE_SOCKET_TIMEOUT})进行区分
 */
public class SuningTimeoutError extends TimeoutError {

    public static final int TYPE_CONNECT_TIMEOUT = 1;

    public static final int TYPE_SOCKET_TIMEOUT = 2;

    /**
     * Public and mutable, and the constructor does not check it against the two constants.
     */
    public int errorType;

    public SuningTimeoutError( int errorType) {
        super();
        this.errorType = errorType;
    }

}
