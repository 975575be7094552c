/*
 * Gathers a failed call's module, interface, error code and message into a map, adding the HTTP
 * status when the task has a network response. The map is posted through
 * StatisticsTools.customData with type "interfaceError" and the module name as key.
 */
package com.mivaro.service.ebuy.service.statistics.custom;

import android.content.Context;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import java.util.HashMap;
import java.util.Map;

/**
 * Records failed interface calls of a module for the performance statistics: which interface,
 * its address, the HTTP status and the message.
 */
public final class CustomLogManager {

    private static CustomLogManager sInstance;

    private CustomLogManager() {
    }

    /**
     * One shared instance; the context is not used.
     */
    public static synchronized CustomLogManager get(Context context) {
        if (sInstance == null) {
            sInstance = new CustomLogManager();
        }
        return sInstance;
    }

    public void collect(SuningNetTask<?> task, String moduleName, String interfaceDesc) {
        // Without an error code or message, both go in as empty strings.
        collect(task, moduleName, interfaceDesc, "", "");
    }

    public void collect(SuningNetTask<?> task, String moduleName, String interfaceDesc, String errorCode,
                        String errorMessage) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("module", moduleName);
        data.put("interface", interfaceDesc);
        data.put("errorCode", errorCode);
        data.put("errorMessage", errorMessage);
        // No task or no response leaves out the status key entirely.
        if (task != null && task.getNetworkResponse() != null) {
            data.put("status", task.getNetworkResponse().statusCode);
        }
        StatisticsTools.customData("interfaceError", moduleName, data);
    }
}
