package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * The device side of fingerprint pay, over the IFAA authenticator: registering the fingerprint with
 * the server's token (its answer, the registration, goes back to the server), and verifying it for a
 * payment. Results come as the authenticator's codes: success, cancel, no fingerprint enrolled (the
 * payment falls back to the pay password), anything else an error named by its code.
 */
public class FpNativeUtils {
    static final int MSG_REGISTER = 1;
    public static final int MSG_AUTHENTICATE = 2;
    public static final int MSG_VERSION = 2;
    public static final int RESULT_SUCCESS = 100;
    public static final int RESULT_CANCELED = 102;
    static final int RESULT_NOT_ENROLLED = 114;

    public interface OpenNativeCallback {
        void onSuccess(String cid);

        void onCancel();

        void onError(String errorMsg);
    }

    public interface VerifyNativeCallback {
        void onSuccess(String data);

        void onGotoPwdPay();

        void onCancel();

        void onError(String code);
    }

    public static void openFpNative(Activity activity, String tcToken, final OpenNativeCallback callback) {
        process(MSG_REGISTER, tcToken, new AuthenticatorCallback() {
            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onResult(AuthenticatorResponse response) {
                if (response.getResult() == RESULT_SUCCESS) {
                    callback.onSuccess(response.getData());
                } else if (response.getResult() == RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(AuthenticatorResponse.toString(response.getResult()));
                }
            }
        });
    }

    public static void verifyFpNative(Activity activity, String tcToken, final VerifyNativeCallback callback) {
        process(MSG_AUTHENTICATE, tcToken, new AuthenticatorCallback() {
            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onResult(AuthenticatorResponse response) {
                if (response.getResult() == RESULT_SUCCESS) {
                    callback.onSuccess(response.getData());
                } else if (response.getResult() == RESULT_CANCELED) {
                    callback.onCancel();
                } else if (response.getResult() == RESULT_NOT_ENROLLED) {
                    callback.onGotoPwdPay();
                } else {
                    callback.onError(AuthenticatorResponse.toString(response.getResult()));
                }
            }
        });
    }

    /** The pay-password setup, for a user who has forgotten the password that opening asks for. */
    public static void gotoFindPayPwd(Activity activity) {
        PayPwdManager.getInstance().setPayPwd(PayPwdManager.SourceType.SDK_ANDROID, "", "", "", activity,
                null, null, null, null, false);
    }

    private static void process(int type, String token, AuthenticatorCallback callback) {
        IAuthenticator authenticator = FpProxyUtils.getInstance().getAuthenticator();
        if (authenticator == null) {
            callback.onResult(new AuthenticatorResponse(type, AuthenticatorResponse.RESULT_NOT_SUPPORTED, null));
            return;
        }
        AuthenticatorMessage message = new AuthenticatorMessage(type, MSG_VERSION);
        message.setData(token);
        authenticator.process(message, callback);
    }
}
