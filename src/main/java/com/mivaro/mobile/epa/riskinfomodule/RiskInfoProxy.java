package com.mivaro.mobile.epa.riskinfomodule;

import android.content.Context;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

/**
 * Entry of the risk-info module for a host: init starts collecting the device facts (the host's
 * version, user and session are not needed for them); getSmSdkToken is the device token that goes with risky requests.
 */
public class RiskInfoProxy {
    public static void init(String version, SourceConfig.SourceType source, String customerNo, String channel,
                            Context context, String session) {
        if (EpaKitsApplication.getInstance() == null) {
            EpaKitsApplication.setmContext(context);
        }
        RiskInfoHelper.startSensors(context);
    }

    public static String getSmSdkToken() {
        return RiskTokenUtil.getInstance().getToken();
    }
}
