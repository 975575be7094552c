// Stand-in for the Robust hot-patch runtime: the app's side of patching: which patches there are,
// whether one is valid, whether its file is there.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    public abstract List<Patch> fetchPatchList(Context context);

    public abstract boolean verifyPatch(Context context, Patch patch);

    public abstract boolean ensurePatchExist(Patch patch);
}
