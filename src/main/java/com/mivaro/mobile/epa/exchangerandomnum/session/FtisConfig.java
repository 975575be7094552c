/*
 * Returns the FTIS base address from the ftisUrl field of the Environment_Config singleton, unless
 * a loaded patch supplies the value through PatchProxy first.
 */
package com.mivaro.mobile.epa.exchangerandomnum.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class FtisConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取FTIS环境
     */
    public static String getFtisUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6990, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The field is read on every call and not cached here.
        return Environment_Config.getInstance().ftisUrl;
    }
}
