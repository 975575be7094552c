package com.mivaro.mobile.epa.advancedauth.ui;

/**
 * The outcomes of an advanced real-name check, as AdvancedAuthHelper.AuthResultListener hears them.
 */
public interface IAdvancedAuth {

    enum AuthResult {
        SUCCESS, PENGDING_REVIEW, ABORT, FAILURE, NEEDLOGON, PREVIOUS_AUTH
    }
}
