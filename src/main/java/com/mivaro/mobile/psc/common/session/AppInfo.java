/*
 * Captures the app version, device model, OS release and default language once in attach and
 * formats them into two descriptor strings. The fields stay null or zero until attach runs, so the
 * getters must come after it.
 */
package com.mivaro.mobile.psc.common.session;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Locale;

public class AppInfo implements ModuleLifecycle {
    public int versionCode;
    public String versionName, language;
    public String model, osVersion;

    @Override
    public void attach(Context context) {
        // If the package lookup fails, version code -1 and version name "0.00" are used instead,
        // so later strings still have values.
        try {
            this.versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            this.versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(this, e);
            this.versionCode = -1;
            this.versionName = "0.00";
        }
        this.language = Locale.getDefault().getLanguage();
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void detach(Context context) {

    }

    /**
     * For example, model "X1", OS "13" and language "en" give "X1;Android 13;en".
     */
    public String getDeviceDesc() {
        return model + ";Android " + osVersion + ";" + language;
    }

    /**
     * For example, version name "2.1.0" and code 210 give "mall;2.1.0;210".
     */
    public String getUserAgent() {
        return "mall;" + versionName + ";" + versionCode;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
