/*
 * Holds one switch record read from a JSON object and exposes it through the SwitchData getters.
 * setProperties first fills status, description, URL and data from the long field names. It then
 * lets the short keys "k", "d" and "s" set the key, replace the description and replace the
 * status, with "s" codes "0" and "1" mapped to "close" and "open". The public setters let callers
 * overwrite any field afterwards, as SwitchRegistry does with the key.
 */
package com.mivaro.mobile.epa.switchmodule.model;

import com.mivaro.mobile.epa.switchmodule.connector.SwitchData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android FTIS返回的模块开关。
 */
public class ModuleSwitchBean implements SwitchData {
    /**
     * 模块开关状态，"0"/"1"分别映射为close/open，其他值原样保留。
     */
    private String moduleStatus;
    /**
     * 备注，用于描述各自模块的状态。
     */
    private String moduleDesc;
    /**
     * 此模块可能涉及到的URL地址。
     */
    private String moduleURL;
    /**
     * 模块使用的特殊数据。
     */
    private String moduleData;
    /**
     * 模块开关的唯一标识。
     */
    private String moduleKey;

    /**
     * A null property leaves every field null, so every getter then returns null.
     */
    public ModuleSwitchBean(JSONObject property) {
        try {
            setProperties(property);
        } catch (JSONException e) {
            // 解析失败时保留已解析的字段
        }

    }

    private void setProperties(JSONObject property) throws JSONException {
        if (property != null) {
            // optString gives an empty string for an absent name, so these four fields are never
            // null once a non-null object is parsed, while moduleKey stays null unless "k" is
            // present.
            this.moduleStatus = property.optString("moduleStatus");
            this.moduleDesc = property.optString("moduleDesc");
            // The JSON name read here is "moduleUrl", not "moduleURL".
            this.moduleURL = property.optString("moduleUrl");
            this.moduleData = property.optString("moduleData");
            String status;
            if (property.has("k")) {
                this.moduleKey = property.getString("k");
            }

            if (property.has("d")) {
                this.moduleDesc = property.getString("d");
            }

            // Example: {"s":"1"} gives "open", {"s":"0"} gives "close", and {"s":"2"} keeps "2";
            // without "s" the moduleStatus value read above stands.
            if (property.has("s")) {
                status = property.getString("s");
                if ("0".equals(status)) {
                    this.moduleStatus = "close";
                } else if ("1".equals(status)) {
                    this.moduleStatus = "open";
                } else {
                    this.moduleStatus = status;
                }
            }
        }

    }

    @Override
    public String getModuleData() {
        return this.moduleData;
    }

    @Override
    public String getModuleDesc() {
        return this.moduleDesc;
    }

    @Override
    public String getModuleKey() {
        return this.moduleKey;
    }

    @Override
    public String getModuleStatus() {
        return this.moduleStatus;
    }

    @Override
    public String getModuleURL() {
        return this.moduleURL;
    }

    public void setModuleData(String data) {
        this.moduleData = data;
    }

    public void setModuleDesc(String desc) {
        this.moduleDesc = desc;
    }

    public void setModuleKey(String key) {
        this.moduleKey = key;
    }

    public void setModuleStatus(String status) {
        this.moduleStatus = status;
    }

    public void setModuleURL(String url) {
        this.moduleURL = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModuleSwitchBean{");
        sb.append("moduleStatus=\'").append(this.moduleStatus).append('\'');
        sb.append(", moduleDesc=\'").append(this.moduleDesc).append('\'');
        sb.append(", moduleURL=\'").append(this.moduleURL).append('\'');
        sb.append(", moduleData=\'").append(this.moduleData).append('\'');
        sb.append(", moduleKey=\'").append(this.moduleKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
