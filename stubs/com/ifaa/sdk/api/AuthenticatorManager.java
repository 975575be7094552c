/*
 * Stand-in for the IFAA fingerprint authentication SDK (outside code, not served by any registry).
 * No trusted authenticator is on this device: nothing is enrolled, no device id is given, and
 * every request is refused as not supported.
 */
package com.ifaa.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public class AuthenticatorManager {
    public static IAuthenticator create(final Context context, int authType, String appName) {
        return new IAuthenticator() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public int checkUserStatus(String userId) {
                return 0;
            }

            @Override
            public boolean hasEnrolled() {
                return false;
            }

            /** Opens the system's security settings, where fingerprints are enrolled. */
            @Override
            public void startSystemEnrollManger() {
                context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public String getDeviceId() {
                return "";
            }

            @Override
            public void process(AuthenticatorMessage message, AuthenticatorCallback callback) {
                callback.onResult(new AuthenticatorResponse(message.getType(), AuthenticatorResponse.RESULT_NOT_SUPPORTED, null));
            }

            @Override
            public void cancel() {
            }
        };
    }

    /** No registration is stored on this device, so there is no auth data for any id. */
    public static String getAuthData(Context context, String authId) {
        return null;
    }
}
