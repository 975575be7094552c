/*
 * Fetches or posts a cookie through CookieRequest while the shared LoadingDialog2 covers the
 * screen, then hands the string reply to a CookieCallback; the class is reached through a lazily
 * created singleton. loadDefaultCookie is simply fetchCookie with EnvironmentConfig's realAuthUrl.
 * Both request methods show the dialog before building the request and dismiss it when
 * CookieRequest calls back, so the dialog stays up for the whole round trip.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.cookie.request.CookieRequest;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.view.LoadingDialog2;

public class WapCookieLoader {
    public static ChangeQuickRedirect patchRedirect;
    private static WapCookieLoader instance = null;

    public interface CookieCallback {
        void onResult(KernelConfig.SDKResult result, String cookie);
    }

    public static synchronized WapCookieLoader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25711, new Class[0], WapCookieLoader.class);
        if (result.isSupported) {
            return (WapCookieLoader) result.result;
        }
        if (instance == null) {
            instance = new WapCookieLoader();
        }
        return instance;
    }

    public void loadDefaultCookie(Activity context, SNPayCookieType payCookieType, CookieCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, payCookieType, callback}, this, patchRedirect, false, 25712, new Class[]{Activity.class, SNPayCookieType.class, CookieCallback.class}, Void.TYPE).isSupported) {
            fetchCookie(context, payCookieType, EnvironmentConfig.getInstance().realAuthUrl, callback);
        }
    }

    public void fetchCookie(Activity context, SNPayCookieType payCookieType, String url, final CookieCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, payCookieType, url, callback}, this, patchRedirect, false, 25713, new Class[]{Activity.class, SNPayCookieType.class, String.class, CookieCallback.class}, Void.TYPE).isSupported) {
            // The dialog is shown on the given activity before the request exists, so the user
            // sees it from the very start of the call.
            LoadingDialog2.getInstance().show(context, ResourceHelper.getString3(R.string.paysdk_loading), false);

            CookieRequest request = new CookieRequest();
            request.fetchCookie(payCookieType, url, new ResponseCallback<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(String result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25715, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // The dialog is dismissed before the callback runs, and it is dismissed
                        // even when callback is null.
                        LoadingDialog2.getInstance().dismiss();

                        if (callback != null) {
                            // The reply is passed on with SUCCESS whatever its content, null
                            // included, so this path produces no other result value.
                            callback.onResult(KernelConfig.SDKResult.SUCCESS, result);
                        }
                    }
                }
            });
        }
    }

    /**
     * Follows the same flow as fetchCookie but sends through CookieRequest.postCookie; both
     * methods use the one LoadingDialog2 instance, so overlapping calls share a single dialog.
     */
    public void postCookie(Activity context, SNPayCookieType payCookieType, String url, final CookieCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, payCookieType, url, callback}, this, patchRedirect, false, 25714, new Class[]{Activity.class, SNPayCookieType.class, String.class, CookieCallback.class}, Void.TYPE).isSupported) {
            LoadingDialog2.getInstance().show(context, ResourceHelper.getString3(R.string.paysdk_loading), false);

            CookieRequest request = new CookieRequest();
            request.postCookie(payCookieType, url, new ResponseCallback<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(String result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25716, new Class[]{String.class}, Void.TYPE).isSupported) {
                        LoadingDialog2.getInstance().dismiss();

                        if (callback != null) {
                            callback.onResult(KernelConfig.SDKResult.SUCCESS, result);
                        }
                    }
                }
            });
        }
    }
}
