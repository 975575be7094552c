package com.mivaro.service.ebuy.utils;

import android.text.TextUtils;
import com.mivaro.fpinterface.DeviceFp;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * The device fingerprint for the app's pages: its token goes with every request as the public
 * cookie "dfpToken"; pages get the component for their web views.
 */
public final class DeviceFpManager {

    private DeviceFpManager() {
    }

    /**
     * Renews the token cookie (after a login, say); nothing happens before the component is set
     * up.
     */
    public static void updateToken() {
        DeviceFpInter inter = DeviceFp.getInstance();
        if (inter == null) {
            return;
        }
        inter.getToken(new FpTokenCallback() {
            @Override
            public void onSuccess(String token) {
                if (!TextUtils.isEmpty(token)) {
                    SuningCaller.getInstance().addPublicCookie("dfpToken", token);
                }
            }

            @Override
            public void onFail(String error) {
                SuningLog.e("DeviceFpManager", error);
            }
        });
    }

    public static void getDeviceFpInter(IDeviceFpCallback callback) {
        DeviceFpInter inter = DeviceFp.getInstance();
        if (inter != null) {
            callback.fpInterSucc(inter);
        } else {
            callback.fpInterFail("device fingerprint not initialised");
        }
    }

    public interface IDeviceFpCallback {
        void fpInterSucc(DeviceFpInter deviceFpInter);

        void fpInterFail(String msg);
    }
}
