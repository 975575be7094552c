/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.cd;

import java.util.HashMap;
import java.util.Map;

/** The cloud-config keys that CdUtil reads, with their value types. */
final class CdKeys {
    enum ValueType {
        BOOLEAN, STRING
    }

    static final Map<String, ValueType> valueTypes = new HashMap<>();

    static {
        for (String key : new String[]{"force_system", "skip_old_extra_kernel", "apollo", "disable_ucdns", "dec_thread",
                "traffic_stat"}) {
            valueTypes.put(key, ValueType.BOOLEAN);
        }
        for (String key : new String[]{"load", "core_ver_excludes", "sdk_ver_excludes", "vmsize_saving_sample",
                "vmsize_saving_blacklist"}) {
            valueTypes.put(key, ValueType.STRING);
        }
    }

    private CdKeys() {
    }
}
