/*
 * Passes application create and exit events to each registered ServiceListener, in the order the
 * listeners were added. It implements ServiceModule but handles no commands, since serve always
 * returns false. On exit each listener is notified and then dropped, which leaves the list empty
 * afterwards.
 */
package com.mivaro.mobile.lsy.base.bridge;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LifecycleDispatcher implements ServiceModule {

    private List<ServiceListener> listeners;

    private static LifecycleDispatcher instance;

    private LifecycleDispatcher() {
        // The synchronized wrapper guards single calls such as add and contains made from
        // different threads.
        listeners = Collections.synchronizedList(new ArrayList<ServiceListener>());
    }

    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    public void addListener(ServiceListener listener) {
        // Duplicates, judged by equals, are ignored, so a listener added twice is still notified
        // once per event.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean serve(Context context, String command, Bundle bundle, ServiceCallback callback) {
        return false;
    }

    @Override
    public void onApplicationCreate(SNApplication application) {
        for (ServiceListener listener : listeners) {
            listener.onApplicationCreate(application);
        }
    }

    @Override
    public void onApplicationExit(SNApplication application) {
        if (listeners != null) {
            for (Iterator<ServiceListener> iterator = listeners.iterator(); iterator.hasNext();) {
                ServiceListener listener = iterator.next();
                listener.onApplicationExit(application);
                // Removing through the iterator avoids ConcurrentModificationException; after this
                // loop, a later onApplicationCreate reaches no one until listeners are added
                // again.
                iterator.remove();
            }
        }
    }
}
