/*
 * Runs the account-freeze flow through a lazily created singleton. startFreeze opens
 * AccountFreezeActivity for a result. startFundUnfreeze and startChangePhone instead hand off to
 * WapPageLauncher with a URL from EnvironmentConfig, and that launcher's answer comes back through
 * notifyResult. The freezing flag is raised when one of these WAP steps starts and lowered by
 * notifyResult or reset, so getFreezing tells whether such a step is still open. All entry points
 * share one stored callback, so the most recent registration is the one notified.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class AccountFreezeManager {
    public static ChangeQuickRedirect patchRedirect;
    private static AccountFreezeManager instance = null;
    private FreezeCallback callback;
    private boolean freezing;

    public interface FreezeCallback {
        void onResult(KernelConfig.SDKResult result);
    }

    public static synchronized AccountFreezeManager getInstance() {
        // When an installed hot patch claims this method, PatchProxy returns the patch's value and
        // everything below is skipped; the same guard opens most methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25690, new Class[0], AccountFreezeManager.class);
        if (result.isSupported) {
            return (AccountFreezeManager) result.result;
        }
        // The synchronized modifier on getInstance is what keeps concurrent first calls from
        // creating two instances.
        if (instance == null) {
            instance = new AccountFreezeManager();
        }
        return instance;
    }

    public void startFreeze(Activity context, String tipMsg, boolean needChangePhone, boolean toPcUnfreeze, FreezeCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, tipMsg, new Byte(needChangePhone ? (byte) 1 : (byte) 0), new Byte(toPcUnfreeze ? (byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 25691, new Class[]{Activity.class, String.class, Boolean.TYPE, Boolean.TYPE, FreezeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is stored before the activity starts so that a later notifyResult reaches
        // this caller; a later startFreeze or setCallback replaces it.
        this.callback = callback;

        Intent i = new Intent(context, AccountFreezeActivity.class);
        i.putExtra("tipMsg", tipMsg);
        i.putExtra("needChangePhone", needChangePhone);
        // isOpen and freezeFlow are always true here, while needChangePhone and toPcUnfreeze pass
        // the caller's choices through unchanged.
        i.putExtra("isOpen", true);
        i.putExtra("toPcUnfreeze", toPcUnfreeze);
        i.putExtra("freezeFlow", true);
        // The activity's result goes to context's onActivityResult with request code 1, not to
        // this class, and the freezing flag is left as it was on this path.
        context.startActivityForResult(i, 1);
    }

    /**
     * Replaces the callback without starting a flow and without touching the freezing flag.
     */
    public void setCallback(FreezeCallback callback) {
        this.callback = callback;
    }

    public void startFundUnfreeze(Activity context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 25692, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // Raised before the page opens, so getFreezing reports true for as long as the WAP
            // page is up.
            setFreezing(true);
            // WapPageLauncher keeps this anonymous callback and calls it from its own
            // notifyResult, which forwards to this class's notifyResult and so lowers freezing.
            WapPageLauncher.getInstance().startFundUnfreeze(context, EnvironmentConfig.getInstance().fundUnFreezeUrl, new WapPageLauncher.WapResultCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25696, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        AccountFreezeManager.this.notifyResult(result);
                    }
                }
            });
        }
    }

    public void startChangePhone(Activity context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 25693, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            setFreezing(true);
            WapPageLauncher.getInstance().startChangePhone(context, EnvironmentConfig.getInstance().modBindMobileUrl, new WapPageLauncher.WapResultCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25697, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        AccountFreezeManager.this.notifyResult(result);
                    }
                }
            });
        }
    }


    public boolean getFreezing() {
        return this.freezing;
    }

    public void setFreezing(boolean freezing) {
        this.freezing = freezing;
    }

    /**
     * Freezing is cleared before the callback runs, so the callback already sees getFreezing()
     * return false; with no callback registered, the result is dropped.
     */
    public void notifyResult(KernelConfig.SDKResult result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25694, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
            setFreezing(false);
            if (this.callback != null) {
                this.callback.onResult(result);
            }
        }
    }

    /**
     * Unlike notifyResult, this calls no callback and keeps the stored one; it only lowers the
     * flag and clears the shared PaySessionManager session.
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25695, new Class[0], Void.TYPE).isSupported) {
            setFreezing(false);
            PaySessionManager.getInstance().clear();
        }
    }

}
