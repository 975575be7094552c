// Stand-in for the Robust hot-patch runtime: fetches the app's patch list, checks each patch with the
// app's PatchManipulate, and reports each as not applied: loading patch code into the running app is
// the engine's part, which this build does not have.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    private final Context context;
    private final PatchManipulate manipulate;
    private final RobustCallBack callBack;

    public PatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manipulate = manipulate;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = manipulate.fetchPatchList(context);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                if (!manipulate.ensurePatchExist(patch) || !manipulate.verifyPatch(context, patch)) {
                    callBack.logNotify("patch " + patch.getName() + " is not valid", "PatchExecutor");
                } else {
                    callBack.logNotify("patch " + patch.getName() + " cannot be loaded by this runtime", "PatchExecutor");
                }
                callBack.onPatchApplied(false, patch);
            }
        } catch (Throwable t) {
            callBack.exceptionNotify(t, "PatchExecutor");
        }
    }
}
