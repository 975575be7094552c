/*
 * Stand-in for xUtils 3 (outside code, not served by any registry): its HTTP part, a small client
 * over HttpURLConnection that sends form or multipart bodies and answers on the main thread.
 */
package org.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private String uri;
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** A text value, or a File that makes the body multipart. */
    public void addBodyParameter(String name, Object value) {
        bodyParams.put(name, value);
    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    public boolean isMultipart() {
        for (Object value : bodyParams.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
