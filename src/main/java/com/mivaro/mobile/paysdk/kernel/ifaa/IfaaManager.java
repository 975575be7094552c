package com.mivaro.mobile.paysdk.kernel.ifaa;

import android.app.Activity;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpNativeUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

/**
 * Fingerprint payment: the cashier's IFAA challenge (the server's ifaaServerResponse) is signed by
 * the device's authenticator after the user's fingerprint. The signed answer goes back to the
 * cashier (onResult); a cancel lets the user pay by password; anything else is an error with the
 * authenticator's code (no authenticator: not supported).
 */
public class IfaaManager {
    private static IfaaManager instance;

    /**
     * The outcome of a fingerprint check. Its users take the signed message as onResult, a cancel
     * as onCancel (the user pays with the password), and may follow the sensor's status.
     */
    public interface IfaaCallback {
        void onResult(String message);

        default void onCancel() {
        }

        default void onError(int code) {
        }

        default void onStatus(int status) {
        }
    }

    public static synchronized IfaaManager getInstance() {
        if (instance == null) {
            instance = new IfaaManager();
        }
        return instance;
    }

    public void authenticate(Activity activity, String ifaaServerResponse, final IfaaCallback callback) {
        IAuthenticator authenticator = FpProxyUtils.getInstance().getAuthenticator();
        if (authenticator == null) {
            callback.onError(AuthenticatorResponse.RESULT_NOT_SUPPORTED);
            return;
        }
        AuthenticatorMessage message = new AuthenticatorMessage(FpNativeUtils.MSG_AUTHENTICATE, FpNativeUtils.MSG_VERSION);
        message.setData(ifaaServerResponse);
        authenticator.process(message, new AuthenticatorCallback() {
            @Override
            public void onStatus(int status) {
                callback.onStatus(status);
            }

            @Override
            public void onResult(AuthenticatorResponse response) {
                if (response.getResult() == FpNativeUtils.RESULT_SUCCESS) {
                    callback.onResult(response.getData());
                } else if (response.getResult() == FpNativeUtils.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(response.getResult());
                }
            }
        });
    }
}
