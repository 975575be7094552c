/*
 * A lazily made singleton that owns one RequestQueue (disk cache plus a HurlStack wrapped by
 * CookieStack) and one ImageLoader with an in-memory LRU. Requests queued here get a cache flag
 * and a tag. CookieStack then adds the cookie store's cookies for the URL to each request and
 * saves every answer's Set-Cookie values back into it. addHttpCookieList lets callers put their
 * own cookies in the same store. The queue is built on first use and needs a context from
 * NetKitApplication or EpaKitsApplication by then.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.File;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one request queue of the epa SDKs. Every request carries the cookies of the kit's cookie
 * store (EpaHttpUrlConnection) for its URL, and the Set-Cookie headers of every answer go back
 * into that store.
 */
public class VolleyRequestController {
    /**
     * Made in getInstance under the class lock.
     */
    private static VolleyRequestController instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static synchronized VolleyRequestController getInstance() {
        if (instance == null) {
            instance = new VolleyRequestController();
        }
        return instance;
    }

    /**
     * Synchronized on this instance, like getImageLoader, so the queue is built and started only
     * once.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The kit's own context, else the epa kits' one that the host always sets.
            Context context = NetKitApplication.getContext() != null ? NetKitApplication.getContext()
                    : EpaKitsApplication.getInstance();
            // The cache is kept in its own folder in the app's cache directory.
            File cacheDir = new File(context.getCacheDir(), "epa_volley");
            // CookieStack wraps HurlStack, so every request queued here, images included, goes
            // through the cookie handling.
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new CookieStack(new HurlStack())));
            // Starts the dispatcher threads; added requests run only once the queue is started.
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Defaults to cached, with the class's simple name as the tag.
        addToRequestQueue(request, null, true);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        addToRequestQueue(request, tag, true);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag, boolean shouldCache) {
        request.setShouldCache(shouldCache);
        // An empty tag becomes the class's simple name, for example "NetworkBeanRequest", so
        // cancelling by that name hits all untagged requests of that class.
        request.setTag(TextUtils.isEmpty(tag) ? request.getClass().getSimpleName() : tag);
        getRequestQueue().add(request);
    }

    /** Queues request uncached, tagged with its sender so that the sender can cancel it. */
    public <T> void addToRequestQueueWithoutCache(Request<T> request, Object tag) {
        // Any object may be the tag, and with null the request carries no tag.
        request.setShouldCache(false);
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public CookieStore getCookieStore() {
        return EpaHttpUrlConnection.getCookieStore();
    }

    /** Puts the caller's cookies into the store, for url's host where a cookie names no domain. */
    public void addHttpCookieList(String url, List<HttpCookie> cookieList) {
        if (cookieList == null || cookieList.isEmpty()) {
            return;
        }
        // Each HttpCookie's name, value, domain and path are copied, and the batch is handed over
        // as one store.
        CookieStore store = new BasicCookieStore();
        for (HttpCookie httpCookie : cookieList) {
            BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
            cookie.setDomain(TextUtils.isEmpty(httpCookie.getDomain()) ? NetUtils.obtainHost(url) : httpCookie.getDomain());
            // "/" makes a cookie with no path apply to every path of its domain.
            cookie.setPath(TextUtils.isEmpty(httpCookie.getPath()) ? "/" : httpCookie.getPath());
            store.addCookie(cookie);
        }
        EpaHttpUrlConnection.createOrUpdateCookieStore(store);
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // sizeOf counts bytes, so the 4 MiB limit is bytes, not entries. One 1000x1000
            // ARGB_8888 bitmap (4,000,000 bytes) nearly fills it.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            // Image requests use the same queue, so they also carry and save cookies.
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    /** Sends the store's cookies with each request and keeps the cookies that each answer sets. */
    private static class CookieStack extends BaseHttpStack {
        /**
         * The stack that does the actual HTTP exchange.
         */
        private final BaseHttpStack stack;

        CookieStack(BaseHttpStack stack) {
            this.stack = stack;
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            // A copy, so the map Volley passed in is not changed.
            Map<String, String> headers = new HashMap<>(additionalHeaders);
            String cookies = EpaHttpUrlConnection.getCookieStoreStr(request.getUrl());
            // The store's cookies are added only when the request sets no "Cookie" header of its
            // own. The key check is case-sensitive, so a header named "cookie" is not seen.
            if (!TextUtils.isEmpty(cookies) && !request.getHeaders().containsKey("Cookie")) {
                headers.put("Cookie", cookies);
            }
            HttpResponse response = stack.executeRequest(request, headers);
            // All Set-Cookie headers are collected, their names matched case-insensitively,
            // because one answer may set several cookies.
            List<String> setCookies = new ArrayList<>();
            for (Header header : response.getHeaders()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                    setCookies.add(header.getValue());
                }
            }
            if (!setCookies.isEmpty()) {
                // Saved against the request's URL.
                EpaHttpUrlConnection.createOrUpdateCookieStore(setCookies, request.getUrl());
            }
            // The answer goes back unchanged; only the cookie store is updated.
            return response;
        }
    }
}
