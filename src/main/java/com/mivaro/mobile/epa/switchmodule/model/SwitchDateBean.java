package com.mivaro.mobile.epa.switchmodule.model;

import com.mivaro.mobile.epa.switchmodule.connector.SwitchDate;

import org.json.JSONObject;

/**
 * One switch of the older query (getFunctions.do): its status, description, URL and data, read
 * like ModuleSwitchBean ("s" 0 or 1 for close or open); the key is the name it was sent under.
 */
public class SwitchDateBean implements SwitchDate {
    private final ModuleSwitchBean bean;
    private String moduleKey;

    public SwitchDateBean(JSONObject property) {
        this.bean = new ModuleSwitchBean(property);
        this.moduleKey = bean.getModuleKey();
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    @Override
    public String getModuleData() {
        return bean.getModuleData();
    }

    @Override
    public String getModuleDesc() {
        return bean.getModuleDesc();
    }

    @Override
    public String getModuleKey() {
        return moduleKey;
    }

    @Override
    public String getModuleStatus() {
        return bean.getModuleStatus();
    }

    @Override
    public String getModuleURL() {
        return bean.getModuleURL();
    }
}
