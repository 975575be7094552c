/*
 * Stand-in for xUtils 3 (outside code, not served by any registry): its HTTP part, a small client
 * over HttpURLConnection that sends form or multipart bodies and answers on the main thread.
 */
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;
    private static HttpManager http;

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        synchronized (x.class) {
            if (http == null) {
                http = new HttpManager();
            }
            return http;
        }
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
