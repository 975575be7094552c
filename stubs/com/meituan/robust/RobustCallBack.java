// Stand-in for the Robust hot-patch runtime: what PatchExecutor reports back to the app.
package com.meituan.robust;

public interface RobustCallBack {
    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
