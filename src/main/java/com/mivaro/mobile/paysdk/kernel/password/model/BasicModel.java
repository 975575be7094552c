/*
 * A base for models filled from a JSONObject. The JSON constructor calls the subclass's
 * setProperties, then logs and swallows any JSONException, so fields set before the error keep
 * their values. getJsonString returns an empty string when the key is absent.
 */
package com.mivaro.mobile.paysdk.kernel.password.model;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasicModel {
    public BasicModel() {

    }

    /**
     * setProperties runs before the subclass's field initializers. A subclass field filled there
     * must have no initializer, or the initializer would overwrite the parsed value.
     */
    public BasicModel(JSONObject json) {
        try {
            setProperties(json);
        } catch (JSONException e) {
            LogUtil2.logException(BasicModel.class, e);
        }
    }

    public abstract void setProperties(JSONObject json) throws JSONException;

    public String getJsonString(JSONObject json, String propertyName) throws JSONException {
        String value = "";
        if (json.has(propertyName)) {
            value = json.getString(propertyName);
        }
        return value;
    }

}
