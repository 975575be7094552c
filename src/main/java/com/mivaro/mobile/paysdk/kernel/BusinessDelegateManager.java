/*
 * Posts a form request described by a Bundle through RequestDelegate and turns the string reply
 * into a DelegateCallback outcome, reached through a lazily created singleton. The bundle supplies
 * url, secFieldName and secFieldValue, and each one falls back to an empty string when the key is
 * absent.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.request.RequestDelegate;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;

public class BusinessDelegateManager {
    public static ChangeQuickRedirect patchRedirect;
    private static BusinessDelegateManager instance = null;

    public interface DelegateCallback {
        void onResult(KernelConfig.SDKResult result, String str);
    }

    public static synchronized BusinessDelegateManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25687, new Class[0], BusinessDelegateManager.class);
        if (result.isSupported) {
            return (BusinessDelegateManager) result.result;
        }
        if (instance == null) {
            instance = new BusinessDelegateManager();
        }
        return instance;
    }

    public void requestDelegate(Bundle args, final DelegateCallback callback) {
        if (!PatchProxy.proxy(new Object[]{args, callback}, this, patchRedirect, false, 25688, new Class[]{Bundle.class, DelegateCallback.class}, Void.TYPE).isSupported) {
            // The three bundle values map to postFormData's arguments in that order; args is
            // dereferenced right away, so it must not be null.
            new RequestDelegate<String>().postFormData(args.getString("url", ""), args.getString("secFieldName", ""), args.getString("secFieldValue", ""), new ResponseCallback<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(String result) {
                    // When callback is null, the reply is ignored completely, including the
                    // statistics event below.
                    if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25689, new Class[]{String.class}, Void.TYPE).isSupported && callback != null) {
                        // Any non-null reply, even an empty one, counts as SUCCESS and is first
                        // sent to SnEventStatistics together with the URL and the field value; a
                        // null reply yields FAILURE with a null string.
                        if (result != null) {
                            SnEventStatistics.trackErrorEvent("商业委托回调", args.getString("url", ""), args.getString("secFieldValue", ""), result);
                            callback.onResult(KernelConfig.SDKResult.SUCCESS, result);
                            return;
                        }
                        callback.onResult(KernelConfig.SDKResult.FAILURE, result);
                    }
                }
            });
        }
    }
}
