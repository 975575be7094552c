package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Application;

/**
 * The application that the pay-password setup runs in, handed over by the pay kernel at its start.
 */
public class PpmApplication {
    private static Application ppmApplication;

    public static void setPpmApplication(Application application) {
        ppmApplication = application;
    }
}
