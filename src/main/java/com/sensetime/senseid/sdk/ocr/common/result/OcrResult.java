/*
 * Immutable result holder pairing a ResultCode with an optional message, response headers and
 * OcrResultExtra. Its constructors are package-private, so only code in this package builds one.
 */
package com.sensetime.senseid.sdk.ocr.common.result;

import com.sensetime.senseid.sdk.ocr.common.type.OcrResultExtra;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.util.List;
import java.util.Map;

public final class OcrResult {
    private ResultCode      code      = null;
    private String          message   = null;
    private Map<String, List<String>> headers  = null;
    private OcrResultExtra extraInfo = null;

    OcrResult(ResultCode code, OcrResultExtra extra) {
        this(code, null, null, extra);
    }

    OcrResult(ResultCode code, String message, Map<String, List<String>> headers, OcrResultExtra extraInfo) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.extraInfo=extraInfo;
    }

    public final ResultCode getCode() {
        return code;
    }

    /**
     * Returns the first value stored for key, or null when there are no headers, no such key or an
     * empty list; with {"X": ["a","b"]}, getHeader("X") gives "a".
     */
    public final String getHeader(String key) {
        String value = null;

        if (headers != null && headers.size() > 0) {
            List<String> values = headers.get(key);

            if (values != null && !values.isEmpty()) {
                value = values.get(0);
            }
        }

        return value;
    }

    public final String getMessage() {
        return message;
    }

    public final OcrResultExtra getExtraInfo(){return extraInfo;}
}
