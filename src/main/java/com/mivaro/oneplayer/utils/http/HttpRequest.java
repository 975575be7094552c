/*
 * Describes one request for HttpClient2.execute through package-private fields, set once from a
 * Builder. The Builder starts as a GET with an empty header map, caching on and all three timeouts
 * at HttpClient2.DEFAULT_TIMEOUT, and each setter returns the Builder for chaining. build passes
 * the header map by reference, so changes made to that map later also show in the request.
 */
package com.mivaro.oneplayer.utils.http;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request for HttpClient2.execute, made with its Builder.
 */
public class HttpRequest {
    /**
     * url has no default. A request built without one fails when execute parses it and comes back
     * as a failure model.
     */
    final String url;
    final String method;
    final Map<String, String> headers;
    final boolean useCache;
    final long connectTimeout;
    final long readTimeout;
    /**
     * The timeouts are in milliseconds.
     */
    final long writeTimeout;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.useCache = builder.useCache;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private Map<String, String> headers = new HashMap<>();
        private boolean useCache = true;
        private long connectTimeout = HttpClient2.DEFAULT_TIMEOUT;
        private long readTimeout = HttpClient2.DEFAULT_TIMEOUT;
        private long writeTimeout = HttpClient2.DEFAULT_TIMEOUT;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            // A null is replaced by an empty map so that execute can iterate over the headers
            // without a check.
            this.headers = headers == null ? new HashMap<String, String>() : headers;
            return this;
        }

        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder connectTimeout(long millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(long millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder writeTimeout(long millis) {
            this.writeTimeout = millis;
            return this;
        }

        public Builder get() {
            // This is the only method setter, and GET is already the default.
            this.method = "GET";
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
