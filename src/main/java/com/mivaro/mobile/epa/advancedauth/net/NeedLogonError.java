package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.VolleyError;

/**
 * Description      : 需要重新登录的错误.
 */

public class NeedLogonError extends VolleyError {
}
