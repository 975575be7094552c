package com.mivaro.mobile.epa.symencrypt.util;

import android.util.Log;

/**
 * Logs the failures of AesCrypto.
 */
public class SalaryInfoPresenter {

    public static void logException(Exception e) {
        Log.e("SymEncrypt", String.valueOf(e), e);
    }
}
