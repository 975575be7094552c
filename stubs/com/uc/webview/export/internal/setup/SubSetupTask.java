/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.setup;

/** A setup step run under another. */
public class SubSetupTask extends UCSetupTask {
}
