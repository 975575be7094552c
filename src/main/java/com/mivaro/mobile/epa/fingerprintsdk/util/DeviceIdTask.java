package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ifaa.sdk.auth.IAuthenticator;

/**
 * Asks the IFAA authenticator for the device id off the main thread and keeps it in DeviceIdUtil;
 * a listener, when given, hears the id (or the failure) once the task has run.
 */
public class DeviceIdTask extends AsyncTask<Void, Void, String> {
    private final IAuthenticator authenticator;
    private final FpProxyUtils.IfaaDeviceIdListener listener;

    public DeviceIdTask(IAuthenticator authenticator, FpProxyUtils.IfaaDeviceIdListener listener) {
        this.authenticator = authenticator;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        String id = authenticator == null ? "" : authenticator.getDeviceId();
        DeviceIdUtil.setDeviceId(id);
        return DeviceIdUtil.getDeviceId();
    }

    @Override
    protected void onPostExecute(String id) {
        if (listener != null) {
            listener.callback(!TextUtils.isEmpty(id), id);
        }
    }
}
