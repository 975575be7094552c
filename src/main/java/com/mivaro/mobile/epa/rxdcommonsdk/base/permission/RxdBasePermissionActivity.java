/*
 * Base activity that passes permission-request results to the contacts permission helper before
 * the usual framework handling.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.base.permission;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;
import com.mivaro.mobile.epa.rxdcommonsdk.permission.ContactsPermissionHelper;

public abstract class RxdBasePermissionActivity extends RxdBaseActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The helper gets the results only when both arrays are non-null; super still receives
        // them either way, after the helper has run.
        if (permissions != null && grantResults != null) {
            ContactsPermissionHelper.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
