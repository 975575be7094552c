package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Request;

/**
 * Sends the kernel's requests on the pay queue of RequestQueueManager, uncached. A request
 * without a tag of its own is tagged with the error listener that last registered, so that
 * listener's requests can be cancelled together.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private Object registeredOwner;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object owner) {
        registeredOwner = owner;
    }

    public <T> void addRequest(Request<T> request) {
        addRequest(request, null);
    }

    public <T> void addRequest(Request<T> request, Object tag) {
        Object owner;
        synchronized (this) {
            owner = tag != null ? tag : registeredOwner;
        }
        RequestQueueManager.getInstance().addToPayQueue(request, owner, false);
    }

    public <T> void add(Request<T> request) {
        addRequest(request, null);
    }

    public <T> void add(Request<T> request, Object tag) {
        addRequest(request, tag);
    }
}
