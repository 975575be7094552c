/*
 * Contract a module service implements: application create and exit hooks, plus serve, which
 * handles a named action with Bundle params and a callback that ServiceRegistry.serve passes as
 * null.
 */
package com.mivaro.mobile.service;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.service.ebuy.SNApplication;

public interface ServiceListener {

    void onApplicationCreate(SNApplication application);

    /**
     * Called when application exit
     */
    void onApplicationExit(SNApplication application);

    boolean serve(Context context, String action, Bundle params, ServiceCallback callback);

}
