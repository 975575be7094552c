package com.mivaro.service.ebuy.service.user;

/**
 * Told how a login that a page asked for ended: 1 logged in, 3 not logged in (canceled or
 * failed).
 */
public interface LoginListener {

    int LOGIN_SUCCESS = 1;
    int LOGIN_FAIL = 3;

    void onLoginResult(int result);
}
