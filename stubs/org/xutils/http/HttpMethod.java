/*
 * Stand-in for xUtils 3 (outside code, not served by any registry): its HTTP part, a small client
 * over HttpURLConnection that sends form or multipart bodies and answers on the main thread.
 */
package org.xutils.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD;

    /** Whether a request of this method carries its parameters in a body. */
    public static boolean permitsRequestBody(HttpMethod method) {
        return method == POST || method == PUT;
    }
}
