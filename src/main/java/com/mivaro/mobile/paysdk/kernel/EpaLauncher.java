/*
 * Opens a common H5 page inside the EPA plugin. It puts the given key into a Bundle under url and
 * calls EPAFusionProxy.gotoEPA with the application instance from PayKernelApplication. Any
 * exception raised during the launch is caught and only its message is logged, so the caller
 * receives no failure signal.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.epa_plugin.EPAFusionProxy;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;

public class EpaLauncher {

    public static ChangeQuickRedirect patchRedirect;

    private static EpaLauncher instance = null;

    public static synchronized EpaLauncher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25707, new Class[0], EpaLauncher.class);
        if (result.isSupported) {
            return (EpaLauncher) result.result;
        }
        if (instance == null) {
            instance = new EpaLauncher();
        }
        return instance;
    }

    /**
     * The key is passed on as given, and a null value goes into the bundle unchecked.
     */
    public void openEpa(final String commonH5SourceKey) {
        if (PatchProxy.proxy(new Object[]{commonH5SourceKey}, this, patchRedirect, false, 25708, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", commonH5SourceKey);
            // The listener overrides nothing, so nothing here reacts to what the EPA side reports.
            EPAFusionProxy.gotoEPA(PayKernelApplication.getInstance(), EPAFusionProxy.EPAFusionSourceType.EBUY_ANDROID, EPAFusionProxy.CallServiceType.COMMONH5EBUY, bundle, new EPAFusionProxy.EPAFusionListener() {

            });
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
    }
}
