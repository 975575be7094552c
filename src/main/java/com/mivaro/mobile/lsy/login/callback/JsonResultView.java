/*
 * Declares a view callback that receives a single JSON object result.
 */
package com.mivaro.mobile.lsy.login.callback;

import org.json.JSONObject;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

public interface JsonResultView extends BaseView {

    void onJsonResult(JSONObject result);
}
