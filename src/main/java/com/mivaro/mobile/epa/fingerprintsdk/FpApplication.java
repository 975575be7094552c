/*
 * Keeps the host Application in a static field for the fingerprint code and passes the same
 * instance to NetKitApplication's setmContext. getInstance returns null until setFpApplication has
 * run and a loaded patch has not taken over that call.
 */
package com.mivaro.mobile.epa.fingerprintsdk;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;

/**
 * <p>
 * 获取application
 */
public class FpApplication {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Application mContext;


    public static Application getInstance() {
        return mContext;
    }

    public static void setFpApplication(Application context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6991, new Class[]{Application.class}, Void.TYPE).isSupported) {
            FpApplication.mContext = context;
            NetKitApplication.getInstance().setmContext(FpApplication.mContext);
        }
    }
}
