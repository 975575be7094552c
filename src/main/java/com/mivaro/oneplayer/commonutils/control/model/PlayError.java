package com.mivaro.oneplayer.commonutils.control.model;

/**
 * An error of the play flow: its code (what), an extra code, the layer it came from (errorType:
 * 1 play address, 3 streaming box, 4 play-address answer, 5 request parameters, ...) and a
 * message.
 */
public class PlayError {
    private final int what;
    private final int extra;
    private final int errorType;
    private final String message;

    public PlayError(int what, int extra, int errorType, String message) {
        this.what = what;
        this.extra = extra;
        this.errorType = errorType;
        this.message = message;
    }

    public int getWhat() {
        return what;
    }

    public int getErrorCode() {
        return what;
    }

    public int getCode() {
        return what;
    }

    public int getExtra() {
        return extra;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PlayError{what=" + what + ", extra=" + extra + ", errorType=" + errorType + ", message=" + message + "}";
    }
}
