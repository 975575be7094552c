package com.mivaro.dl.ebuy.dynamicload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * The base of a plug-in's services. A plug-in service runs in this app as an ordinary service,
 * so {@code that} is the service itself; the app's services come from the application.
 */
public abstract class SuningDLBaseService extends Service {

    protected Service that = this;

    /**
     * The app's user service, or null when the application hands out none.
     */
    public UserService getUserService() {
        return getApplication() instanceof SNApplication ? ((SNApplication) getApplication()).getUserService() : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
