package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import java.util.Map;

/**
 * The server's feature switches, kept in the preferences; a switch not yet received has the
 * caller's default.
 */
public final class SwitchManager {

    private static final String KEY_PREFIX = "switch_";

    private static SwitchManager sInstance;

    private SwitchManager() {
    }

    public static synchronized SwitchManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SwitchManager();
        }
        return sInstance;
    }

    public String getSwitchValue(String key, String defValue) {
        return SuningSP.getInstance().getPreferencesVal(KEY_PREFIX + key, defValue);
    }

    /**
     * The address a switch carries (an ad image, say), "" when none was received.
     */
    public String getSwitchUrl(String key) {
        return getSwitchValue(key + "_url", "");
    }

    public void putSwitchValues(Map<String, String> switches) {
        for (Map.Entry<String, String> entry : switches.entrySet()) {
            SuningSP.getInstance().putPreferencesVal(KEY_PREFIX + entry.getKey(), entry.getValue());
        }
    }
}
