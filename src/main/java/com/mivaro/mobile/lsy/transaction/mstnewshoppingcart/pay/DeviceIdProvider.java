/*
 * Reads the device id from the Android TelephonyManager and returns an empty string when the
 * telephony service is missing or the call throws.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceIdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        // When a patch installed in changeQuickRedirect reports isSupported, the patch's result
        // replaces this method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23910, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        @SuppressLint("HardwareIds") final TelephonyManager phone = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);

        try {
            // getDeviceId throws SecurityException without the phone-state permission; that
            // exception, like any other, is turned into "".
            return phone == null ? "" : phone.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }
}
