package com.mivaro.dl.ebuy.dynamicload.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Starts plug-in pages. The plug-ins are built into this app, so there is nothing to load: a
 * plug-in's page is started in-process as the app's own activity of that class.
 */
public final class DLPluginManager {

    private static final String TAG = "DLPluginManager";

    private static DLPluginManager sInstance;
    private static int sAppIconId;

    private final Context mContext;

    /**
     * Set by a plug-in page that handles the back key itself, so the host does not act on it.
     */
    public boolean shieldBackPressed;

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sAppIconId = mContext.getApplicationInfo().icon;
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    /**
     * The plug-in is part of the app: its path is given back as the plug-in's name.
     */
    public String soToApk(Context context, String pluginName) {
        return pluginName;
    }

    /**
     * Nothing to load; the plug-in's classes are the app's.
     */
    public void loadApk(String apkPath) {
        SuningLog.d(TAG, "built-in plug-in " + apkPath);
    }

    /**
     * Built-in plug-ins keep no cache of their own: nothing to clear.
     */
    public void clearPluginOldCache() {
        SuningLog.d(TAG, "no plug-in cache");
    }

    public void startPluginService(Context context, DLIntent intent) {
        Intent serviceIntent = new Intent(intent);
        serviceIntent.setClassName(context, intent.getPluginClass());
        context.startService(serviceIntent);
    }

    public void launchPlugin(Activity activity, DLIntent intent, String dexPath) {
        activity.startActivity(toActivityIntent(activity, intent));
    }

    /** As launchPlugin(Activity, ...), from a context that may be no activity (a new task then). */
    public void launchPlugin(Context context, DLIntent intent, String dexPath) {
        Intent activityIntent = toActivityIntent(context, intent);
        if (!(context instanceof Activity)) {
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(activityIntent);
    }

    public void startPluginActivityForResult(Activity activity, DLIntent intent, int requestCode) {
        activity.startActivityForResult(toActivityIntent(activity, intent), requestCode);
    }

    /**
     * The app's intent for the plug-in page: its extras and flags, with the page's class in this
     * app as the component.
     */
    static Intent toActivityIntent(Context context, DLIntent intent) {
        Intent activityIntent = new Intent(intent);
        activityIntent.setClassName(context, intent.getPluginClass());
        return activityIntent;
    }

    public static int getLargeNotifDrawableId() {
        return sAppIconId;
    }

    public static int getSmallNotifDrawableId() {
        return sAppIconId;
    }

    public static int getSmallNotifDrawableTrId() {
        return sAppIconId;
    }
}
