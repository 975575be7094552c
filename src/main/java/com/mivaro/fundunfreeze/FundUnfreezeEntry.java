/*
 * Starts the fund unfreezing page and reports how it ended. The caller's environment and cookie
 * store are set first. WapPageLauncher then opens the unfreezing address, read from
 * EnvironmentConfig at that moment. Its SDK result is turned by toResult into an FU_Result for the
 * caller's callback. closeAllFundUnfreezeUI closes the pages from anywhere by a local broadcast.
 */
package com.mivaro.fundunfreeze;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.fundunfreeze.model.IFundUnfreezeResult;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.paysdk.kernel.WapPageLauncher;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

import org.apache.http.client.CookieStore;

/**
 * Entry of the fund unfreezing: its page of the server (EnvironmentConfig.fundUnFreezeUrl), in
 * the environment and with the cookies that the caller hands in; the page's result comes back as
 * an FU_Result.
 */
public class FundUnfreezeEntry {
    /** Broadcast (in this process) that closes the unfreezing pages. */
    public static final String ACTION_CLOSE = "com.mivaro.fundunfreeze.CLOSE";

    public enum SourceType {
        EPP_ANDROID, SN_ANDROID, SDK_ANDROID
    }

    public static void startFundUnfreeze(Activity activity, Environment_Config.NetType netType, CookieStore cookieStore,
                                         SourceType sourceType, String version, final IFundUnfreezeResult result) {
        // These two calls come before the launch, so both are in effect when it starts.
        Environment_Config.initNetWord(netType);
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        WapPageLauncher.getInstance().startFundUnfreeze(activity, EnvironmentConfig.getInstance().fundUnFreezeUrl,
                new WapPageLauncher.WapResultCallback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult sdkResult) {
                        result.onResultCallback(toResult(sdkResult));
                    }
                });
    }

    static IFundUnfreezeResult.FU_Result toResult(KernelConfig.SDKResult sdkResult) {
        // NEEDLOGON becomes NEED_LOGIN. Every value other than SUCCESS, ABORT and NEEDLOGON
        // becomes FAIL. A null result throws NullPointerException at the switch.
        switch (sdkResult) {
            case SUCCESS:
                return IFundUnfreezeResult.FU_Result.SUCCESS;
            case ABORT:
                return IFundUnfreezeResult.FU_Result.ABORT;
            case NEEDLOGON:
                return IFundUnfreezeResult.FU_Result.NEED_LOGIN;
            default:
                return IFundUnfreezeResult.FU_Result.FAIL;
        }
    }

    public static void closeAllFundUnfreezeUI(Context context) {
        // Reaches only receivers registered for ACTION_CLOSE with this process's
        // LocalBroadcastManager; with none registered, nothing closes.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CLOSE));
    }
}
