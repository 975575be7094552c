/*
 * Looks up colors, strings and resource ids through the resources of the PayKernelApplication
 * instance.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

public class ResourceHelper {
    public static int getColor2(int sourceId) {
        // Unlike getResourceId, this and getString3 do not check for a missing application
        // instance.
        return PayKernelApplication.getInstance().getResources().getColor(sourceId);
    }

    public static String getString3(int stringId) {
        return PayKernelApplication.getInstance().getResources().getString(stringId);
    }

    public static int getResourceId(String resourceName, String defType) {
        // Returns 0 when there is no application instance, the same value getIdentifier returns
        // for a name it cannot find.
        return PayKernelApplication.getInstance() == null ? 0 : PayKernelApplication.getInstance().getResources().getIdentifier(resourceName, defType, PayKernelApplication.getInstance().getPackageName());
    }
}
