package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Activity;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.paysdk.kernel.WapPageLauncher;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * The pay-password setup. It opens the server's pay-password page (the kernel's pay-password page,
 * EnvironmentConfig.retrievePayPwdUrl) with the caller's login cookies and tells the caller how it
 * ended: SUCCESS when the page reaches the SDK's success page, CANCEL on back, NEED_LOGON or FAIL
 * as the page reports.
 */
public class PayPwdManager {
    private static PayPwdManager instance;

    /** Who asks for the pay password. */
    public enum SourceType {
        SDK_ANDROID, EPP_ANDROID
    }

    public enum SetPayPwdResult {
        SUCCESS, FAIL, CANCEL, NEED_LOGON
    }

    public interface SetPayPwdListener {
        void callBack(SetPayPwdResult result, String message);
    }

    /** Click tracking of the host app, for the setup's own clicks. */
    public interface TrackListener {
        void clickTrack(String eventId, String eventLabel);
    }

    private SourceType sourceType;
    private PpmInfo ppmInfo;
    private TrackListener trackListener;

    public static synchronized PayPwdManager getInstance() {
        if (instance == null) {
            instance = new PayPwdManager();
        }
        return instance;
    }

    /**
     * Opens the pay-password page. sourceImplement, sourceVersion, appVersion and configSource
     * describe the caller; the page itself takes its source from the kernel's page launcher.
     */
    public void setPayPwd(SourceType sourceType, String sourceImplement, String sourceVersion, String appVersion,
                          Activity activity, PpmInfo ppmInfo, CookieStore cookieStore,
                          final SetPayPwdListener listener, TrackListener trackListener, boolean configSource) {
        this.sourceType = sourceType;
        this.ppmInfo = ppmInfo;
        this.trackListener = trackListener;
        String url = EnvironmentConfig.getInstance().retrievePayPwdUrl;
        if (cookieStore != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : cookieStore.getCookies()) {
                cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue()
                        + (cookie.getDomain() != null ? "; domain=" + cookie.getDomain() : "")
                        + (cookie.getPath() != null ? "; path=" + cookie.getPath() : ""));
            }
        }
        WapPageLauncher.getInstance().startPwd(activity, url, new WapPageLauncher.WapResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if (listener != null) {
                    listener.callBack(toSetPayPwdResult(result), "");
                }
            }
        });
    }

    static SetPayPwdResult toSetPayPwdResult(KernelConfig.SDKResult result) {
        switch (result) {
            case SUCCESS:
                return SetPayPwdResult.SUCCESS;
            case ABORT:
                return SetPayPwdResult.CANCEL;
            case NEEDLOGON:
                return SetPayPwdResult.NEED_LOGON;
            default:
                return SetPayPwdResult.FAIL;
        }
    }

    public SourceType getSourceType() {
        return sourceType;
    }
}
