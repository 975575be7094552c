/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export;

/** What this engine build is: the stand-in over the system web view. */
public final class Build {
    public static final String TIME = "0";
    public static final String SDK_PRD = "system";
    public static final String SDK_PROFILE_ID = "";

    private Build() {
    }

    public static final class Version {
        public static final String NAME = android.os.Build.VERSION.RELEASE == null ? "" : android.os.Build.VERSION.RELEASE;

        private Version() {
        }
    }
}
