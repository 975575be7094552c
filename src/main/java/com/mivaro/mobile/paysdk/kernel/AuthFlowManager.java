/*
 * Drives identity authentication through a lazily created singleton. startAuth stores the pending
 * data and a callback, then opens AuthGuideActivity for a result. startAuthWap either opens
 * NewAuthWapActivity for a given URL or, when the URL is null, runs the identity-photo page
 * through WapPageLauncher and gets the answer back via notifyResult. The authing flag marks that
 * WAP step as running until notifyResult or reset clears it. The enabled flag starts true and
 * reset turns it off.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.wap.NewAuthWapActivity;

public class AuthFlowManager {
    public static ChangeQuickRedirect patchRedirect;
    private static AuthFlowManager instance = null;

    /**
     * Starts true; reset turns it off, and only setEnabled turns it back on.
     */
    private boolean enabled = true;
    private boolean authing;
    /**
     * Holds the pendingData passed to startAuth and starts as an empty string.
     */
    private String pendingData = "";
    private AuthCallback callback;

    public interface AuthCallback {
        void onResult(KernelConfig.SDKResult result);
    }

    public static synchronized AuthFlowManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25681, new Class[0], AuthFlowManager.class);
        if (result.isSupported) {
            return (AuthFlowManager) result.result;
        }
        if (instance == null) {
            instance = new AuthFlowManager();
        }
        return instance;
    }

    public void setAuthing(boolean authing) {
        this.authing = authing;
    }

    public boolean getAuthing() {
        return this.authing;
    }

    public void startAuth(Activity context, String tipMsg, String source, String pendingData, boolean isNewAuth, boolean isNeedCheckAuth, AuthCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, tipMsg, source, pendingData, new Byte(isNewAuth ? (byte) 1 : (byte) 0), new Byte(isNeedCheckAuth ? (byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 25682, new Class[]{Activity.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, AuthCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values are stored before the activity starts; each call replaces the previous
        // pending data and callback.
        this.pendingData = pendingData;
        this.callback = callback;

        Intent i = new Intent(context, AuthGuideActivity.class);
        i.putExtra("tipMsg", tipMsg);
        // The source argument travels under the url extra, and isNeedCheckAuth travels under
        // isVerifying.
        i.putExtra("url", source);
        i.putExtra("isNewAuth", isNewAuth);
        i.putExtra("isVerifying", isNeedCheckAuth);
        i.putExtra("authFlow", true);

        // The result arrives in context's onActivityResult with request code 1, and authing is not
        // set on this path.
        context.startActivityForResult(i, 1);
    }

    public void startAuthWap(Activity context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, patchRedirect, false, 25683, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null URL selects the identity-photo page from EnvironmentConfig; any other URL, an
        // empty one included, goes to NewAuthWapActivity.
        if (url == null) {
            // Only this branch raises authing, because only this branch reports back through
            // notifyResult.
            setAuthing(true);
            WapPageLauncher.getInstance().startAml(context, EnvironmentConfig.getInstance().identityPhotoUrl, new WapPageLauncher.WapResultCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25686, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        AuthFlowManager.this.notifyResult(result);
                    }
                }
            });
            // This return keeps the null-URL case from also starting NewAuthWapActivity.
            return;
        }

        Intent i = new Intent(context, NewAuthWapActivity.class);
        i.putExtra("url", url);

        // This branch leaves authing and the stored callback untouched, and its result arrives in
        // context's onActivityResult with request code 1.
        context.startActivityForResult(i, 1);
    }

    public void notifyResult(KernelConfig.SDKResult result) {
        // The flag is cleared before the callback runs; with no callback registered, the result is
        // dropped.
        if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25684, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
            setAuthing(false);
            if (this.callback != null) {
                this.callback.onResult(result);
            }
        }
    }

    /**
     * Besides clearing authing and the shared session, this disables the flow; it notifies no one
     * and keeps the stored callback.
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25685, new Class[0], Void.TYPE).isSupported) {
            setAuthing(false);
            setEnabled(false);
            PaySessionManager.getInstance().clear();
        }
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
