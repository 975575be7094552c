package com.mivaro.statistics.beans;

/**
 * One business module's start: its name, its address (Base64), when, and the id handed back to
 * the caller.
 */
public class ModuleStartBean {

    private final String moduleName;
    private final String requestUrl;
    private final long startTime;
    private final String id;

    public ModuleStartBean(String moduleName, String requestUrl, long startTime, String id) {
        this.moduleName = moduleName;
        this.requestUrl = requestUrl;
        this.startTime = startTime;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return moduleName + "|" + requestUrl + "|" + startTime + "|" + id;
    }
}
