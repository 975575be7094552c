/*
 * Stand-in for the IJM security SDK (outside code, not served by any registry). Its virus engine
 * and update server are not here: the local library is empty, so a scan finds no danger, and an
 * update fails. The root check looks for su binaries and a test-keys build.
 */
package com.ijm.security.bean;

public class BaseInfoAPP {
    private final String packageName;
    private final String appName;

    public BaseInfoAPP(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
