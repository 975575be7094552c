// Stand-in for the Robust hot-patch runtime (outside code, not served by Maven Central): a patch's
// redirect of one class's methods. This build loads no patches, so no class gets one.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodKey, Object[] args);

    Object accessDispatch(String methodKey, Object[] args);
}
