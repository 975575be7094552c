// Stand-in for the Robust hot-patch runtime: what PatchProxy.proxy answers. Not supported means the
// method runs its own body.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
