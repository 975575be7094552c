/*
 * The contract BaseNetRequest delegates to for turning a JSON response or network error into a
 * result.
 */
package com.mivaro.mobile.lsy.netwrapper;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import org.json.JSONObject;

public interface NetResultProcessor {
    SuningNetResult onJsonResponse(JSONObject response);
    SuningNetResult onErrorResponse(SuningNetError error) ;
}
