/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.license.LicenseManagerApi;

import java.util.ArrayList;
import java.util.List;

/** Fetches licences for the registered managers from the licence service; that service refuses. */
public class Manager {
    private final List<LicenseManagerApi> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(LicenseManagerApi manager) {
        managers.add(manager);
    }

    /** The service refuses every device, so no manager gets a licence; 0 are updated. */
    public int takeLicenseFromNetwork(String uuid) {
        return 0;
    }
}
