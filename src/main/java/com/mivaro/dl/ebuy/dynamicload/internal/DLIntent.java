package com.mivaro.dl.ebuy.dynamicload.internal;

import android.content.Intent;

/**
 * An intent for a page of a plug-in, named by the plug-in's package and the page's class. Here
 * the plug-ins' pages are part of the app, so the class alone finds the page.
 */
public class DLIntent extends Intent {

    private String mPluginPackage;
    private String mPluginClass;

    public DLIntent() {
        super();
    }

    public DLIntent(String pluginPackage, String pluginClass) {
        super();
        mPluginPackage = pluginPackage;
        mPluginClass = pluginClass;
    }

    public String getPluginPackage() {
        return mPluginPackage;
    }

    public void setPluginPackage(String pluginPackage) {
        mPluginPackage = pluginPackage;
    }

    public String getPluginClass() {
        return mPluginClass;
    }

    public void setPluginClass(String pluginClass) {
        mPluginClass = pluginClass;
    }
}
