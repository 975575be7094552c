package com.mivaro.mobile.psc.protocol.prefs;

import com.mivaro.mobile.psc.protocol.constants.ProtocolSpKeys;

/**
 * The preference keys of the privacy agreement: whether the user agreed (the home protocol's key),
 * and the address and version of the newest agreement the server announced.
 */
public final class PrivacyPrefKeys {

    private PrivacyPrefKeys() {
    }

    public static String agreedKey() {
        return ProtocolSpKeys.homeSpKey;
    }

    public static String privacyUrlKey() {
        return "privacy_agreement_url";
    }

    public static String versionKey() {
        return "privacy_agreement_version";
    }
}
