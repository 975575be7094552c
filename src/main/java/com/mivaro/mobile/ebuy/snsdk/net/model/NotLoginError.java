package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.VolleyError;
import java.util.Map;

/**
 * The answer carried the "passport.login.flag" header: the user has to log in first. Type 1 is a
 * plain login demand; type 2 also names an errorCode and a snapshotId (a check the user must pass).
 */
public class NotLoginError extends VolleyError {

    public final int loginErrorType;
    public final Map<String, String> headers;

    public NotLoginError(int loginErrorType, Map<String, String> headers) {
        super("passport.login.flag");
        this.loginErrorType = loginErrorType;
        this.headers = headers;
    }
}
