/*
 * Wraps any Volley error in one type that the task layer can switch on. The first constructor
 * copies the cause, message and HTTP status and sorts the error class into one of the ERROR_TYPE
 * codes. The second makes an error with a chosen type and message and no response.
 */
package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A failed request as the task sees it: the Volley error sorted into a type, with the HTTP
 * status (or -1 when no response came back).
 */
public class SuningNetError extends VolleyError {

    public static final int ERROR_TYPE_UNKNOWN = 0;
    /** No connection, or the connection broke. */
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_TIMEOUT = 2;
    /** The server answered that the user is not logged in (see {@link NotLoginError}). */
    public static final int ERROR_TYPE_NOT_LOGIN = 3;
    public static final int ERROR_TYPE_PARSE = 4;
    public static final int ERROR_TYPE_SERVER = 5;

    public int errorType;
    public int statusCode = -1;

    private String message;

    public SuningNetError(VolleyError error) {
        // Passing the response to super keeps networkResponse readable, for example for the
        // Location header that a redirect check looks up.
        super(error == null ? null : error.networkResponse);
        if (error != null) {
            initCause(error);
            // Kept here because the response-only super constructor sets no message; getMessage
            // returns this copy.
            message = error.getMessage();
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
            }
        }
        errorType = typeOf(error);
    }

    public SuningNetError(int errorType, String message) {
        super(message);
        this.errorType = errorType;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * A null error fits no instanceof test and maps to ERROR_TYPE_UNKNOWN; for example, a
     * NoConnectionError gives 1 and a ServerError with status 500 gives 5.
     */
    private static int typeOf(VolleyError error) {
        if (error instanceof NotLoginError) {
            return ERROR_TYPE_NOT_LOGIN;
        } else if (error instanceof TimeoutError) {
            return ERROR_TYPE_TIMEOUT;
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return ERROR_TYPE_NETWORK;
        } else if (error instanceof ParseError) {
            return ERROR_TYPE_PARSE;
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return ERROR_TYPE_SERVER;
        }
        return ERROR_TYPE_UNKNOWN;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
