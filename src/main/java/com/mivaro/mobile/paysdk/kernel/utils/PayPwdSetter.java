/*
 * Starts PayPwdManager's payment-password setup flow from an Activity. Each entry point reads
 * store and coordinate data from PayKernelApplication.getLocation() and bundles it with the device
 * id into a PpmInfo. It then passes the password cookie store and two listeners: one relays the
 * result and message to the caller's PayPwdCallback, the other relays click tracking to
 * SnEventStatistics.trackClick. The two methods differ only in the version string sent ("1.0.0"
 * versus KernelConfig.sdkVersion) and the final boolean argument (false versus true), so any
 * change to the shared setup must be made in both.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.location.model.LocationInfo;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * 设置支付密码调用sdk
 */

public class PayPwdSetter {

    /**
     * Gets PayPwdManager's result and message unchanged; the callback passed in is dereferenced
     * when the result arrives, so it must be non-null.
     */
    public interface PayPwdCallback{
        void onPayPwdResult(PayPwdManager.SetPayPwdResult result,String message);
    }

    public static void setPayPwd2(Activity activity, final PayPwdCallback callback) {
        // Without a location, all four of these values go into PpmInfo as empty strings.
        String storecityCode = "";
        String storecode = "";
        String longitude = "";
        String latitude = "";
        LocationInfo locationInfo = PayKernelApplication.getLocation();
        if (locationInfo != null) {
            storecityCode = locationInfo.getStoreCityCode();
            storecode = locationInfo.getStoreCode();
            // The coordinates are turned into text by concatenation.
            longitude = "" + locationInfo.getLongitude();
            latitude = "" + locationInfo.getLatitude();
        }
        // The device id from DeviceInfoUtil2 is the last field.
        PpmInfo ppmInfo = new PpmInfo(
                "",
                storecityCode,
                storecode,
                longitude,
                latitude,
                DeviceInfoUtil2.getDeviceId2());

        PayPwdManager.getInstance().setPayPwd(
                PayPwdManager.SourceType.SDK_ANDROID,
                "1",
                "5",
                "1.0.0",
                activity,
                ppmInfo,
                PayKernelApplication.getPwdCookieStore(),
                new PayPwdManager.SetPayPwdListener() {
                    @Override
                    public void callBack(PayPwdManager.SetPayPwdResult setPayPwdResult, String message) {
                        // Relays the outcome to the caller's callback as is.
                        callback.onPayPwdResult(setPayPwdResult, message);
                    }
                },
                new PayPwdManager.TrackListener() {

                    @Override
                    public void clickTrack(String eventID, String eventLable) {
                        // Clicks inside the flow go through trackClick, so its Ebuy and
                        // merchant-number label rules apply to them.
                        SnEventStatistics.trackClick(eventID, eventLable);
                    }
                },false);
    }

    public static void setPayPwdWithConfigSource(Activity activity, final PayPwdCallback callback) {
        String storecityCode = "";
        String storecode = "";
        String longitude = "";
        String latitude = "";
        LocationInfo locationInfo = PayKernelApplication.getLocation();
        if (locationInfo != null) {
            storecityCode = locationInfo.getStoreCityCode();
            storecode = locationInfo.getStoreCode();
            longitude = "" + locationInfo.getLongitude();
            latitude = "" + locationInfo.getLatitude();
        }
        PpmInfo ppmInfo = new PpmInfo(
                "",
                storecityCode,
                storecode,
                longitude,
                latitude,
                DeviceInfoUtil2.getDeviceId2());

        // Sends KernelConfig.sdkVersion where setPayPwd2 sends a fixed "1.0.0", and passes true as
        // the last argument.
        PayPwdManager.getInstance().setPayPwd(
                PayPwdManager.SourceType.SDK_ANDROID,
                "1",
                "5",
                KernelConfig.sdkVersion,
                activity,
                ppmInfo,
                PayKernelApplication.getPwdCookieStore(),
                new PayPwdManager.SetPayPwdListener() {
                    @Override
                    public void callBack(PayPwdManager.SetPayPwdResult setPayPwdResult, String message) {
                        callback.onPayPwdResult(setPayPwdResult, message);
                    }
                },
                new PayPwdManager.TrackListener() {

                    @Override
                    public void clickTrack(String eventID, String eventLable) {
                        SnEventStatistics.trackClick(eventID, eventLable);
                    }
                },true);
    }
}
