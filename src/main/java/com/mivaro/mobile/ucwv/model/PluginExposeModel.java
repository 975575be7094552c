/*
 * Immutable pairing of the name a page sees with the class that implements it; both values are
 * fixed in the constructor and are not checked for null.
 */
package com.mivaro.mobile.ucwv.model;

/**
 * 描述：向网页公开的一个 JS 插件：名称与实现它的类
 */
public class PluginExposeModel {

    private final String name;
    private final Class<?> pluginClass;

    public PluginExposeModel(String name, Class<?> pluginClass) {
        this.name = name;
        this.pluginClass = pluginClass;
    }

    public String getName() {
        return name;
    }

    public Class<?> getPluginClass() {
        return pluginClass;
    }
}
