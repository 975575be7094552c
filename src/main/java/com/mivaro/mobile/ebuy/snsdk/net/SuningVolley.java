/*
 * Builds and starts Volley RequestQueues that cache responses on disk under the app cache
 * directory and send requests through SuningNetwork on four network threads. Results are delivered
 * via SuningExecutorDelivery on the main thread. The shorter overloads fill in defaults and funnel
 * into the three-argument version: a missing stack means a plain HurlStack, and a size of -1 means
 * DiskBasedCache's default size. For example, newRequestQueue(ctx) calls (ctx, null), which calls
 * (ctx, null, -1).
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class SuningVolley {
    private static final String DEFAULT_CACHE_DIR = "volley";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int maxDiskCacheBytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, stack, new Integer(maxDiskCacheBytes)}, null, changeQuickRedirect, true, 6220, new Class[]{Context.class, HttpStack.class, Integer.TYPE}, RequestQueue.class);
        if (proxy.isSupported) {
            return (RequestQueue) proxy.result;
        }
        // The cache sits in a "volley" subfolder of the app cache dir, which every queue built
        // here shares.
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        if (stack == null) {
            // The default is Volley's own HurlStack, not SuningHurlStack, so callers who want URL
            // filtering or the cookie manager must pass their own stack.
            stack = new HurlStack();
        }
        SuningNetwork network = new SuningNetwork(stack);
        RequestQueue queue;
        // Any negative size selects DiskBasedCache's default limit. A size of 0 or more is passed
        // as the byte limit, so 0 gives a zero-byte cache.
        if (maxDiskCacheBytes <= -1) {
            // Uses four network dispatcher threads, and the Handler posts responses on the main
            // looper.
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network, 4, new SuningExecutorDelivery(new Handler(Looper.getMainLooper())));
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir, maxDiskCacheBytes), network, 4, new SuningExecutorDelivery(new Handler(Looper.getMainLooper())));
        }
        // The queue is started before it is returned, so its threads are already running and
        // requests can be added right away.
        queue.start();
        return queue;
    }

    public static RequestQueue newRequestQueue(Context context, int maxDiskCacheBytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(maxDiskCacheBytes)}, null, changeQuickRedirect, true, 6221, new Class[]{Context.class, Integer.TYPE}, RequestQueue.class);
        if (proxy.isSupported) {
            return (RequestQueue) proxy.result;
        }
        return newRequestQueue(context, null, maxDiskCacheBytes);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, stack}, null, changeQuickRedirect, true, 6222, new Class[]{Context.class, HttpStack.class}, RequestQueue.class);
        if (proxy.isSupported) {
            return (RequestQueue) proxy.result;
        }
        // -1 is the flag for the default cache size.
        return newRequestQueue(context, stack, -1);
    }

    public static RequestQueue newRequestQueue(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6223, new Class[]{Context.class}, RequestQueue.class);
        if (proxy.isSupported) {
            return (RequestQueue) proxy.result;
        }
        return newRequestQueue(context, (HttpStack) null);
    }
}
