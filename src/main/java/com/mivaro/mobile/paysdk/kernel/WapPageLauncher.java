/*
 * Launches the lottery, AML, password, fund-unfreeze and phone-change WAP activities, and relays
 * their outcome to one stored WapResultCallback; the class is reached through a lazily created
 * singleton. Each start method raises inProgress, replaces the callback and starts its activity
 * with a url extra, which buildUrl extends with query parameters for every page except lottery.
 * notifyResult clears the PaySessionManager session and inProgress before calling back, and reset
 * does the same without calling back. Since only one callback is kept, starting a second page
 * before the first reports replaces the first caller's callback.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.wap.PayAmlWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayChangePhoneWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayFundUnfreezeWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayLotteryWapActivity;
import com.mivaro.mobile.paysdk.kernel.wap.PayPwdWapActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WapPageLauncher {
    public static ChangeQuickRedirect patchRedirect;
    private static WapPageLauncher instance = null;
    /**
     * One slot shared by every start method, so the most recent start decides who is notified.
     */
    private WapResultCallback callback;
    private boolean inProgress;

    public interface WapResultCallback {
        void onResult(KernelConfig.SDKResult result);
    }

    public static synchronized WapPageLauncher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25698, new Class[0], WapPageLauncher.class);
        if (result.isSupported) {
            return (WapPageLauncher) result.result;
        }
        if (instance == null) {
            instance = new WapPageLauncher();
        }
        return instance;
    }

    public void startLottery(Activity context, String url, WapResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, callback}, this, patchRedirect, false, 25699, new Class[]{Activity.class, String.class, WapResultCallback.class}, Void.TYPE).isSupported) {
            setInProgress(true);
            this.callback = callback;

            Intent i = new Intent(context, PayLotteryWapActivity.class);
            // The lottery URL is passed unchanged, without the parameters that buildUrl adds.
            i.putExtra("url", url);
            // startActivity is used rather than startActivityForResult, so the outcome can reach
            // the stored callback only through notifyResult.
            context.startActivity(i);
        }
    }

    public void startAml(Activity context, String url, WapResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, callback}, this, patchRedirect, false, 25700, new Class[]{Activity.class, String.class, WapResultCallback.class}, Void.TYPE).isSupported) {
            setInProgress(true);
            this.callback = callback;

            Intent i = new Intent(context, PayAmlWapActivity.class);
            // Passing true selects the AML source value in buildUrl; the password, unfreeze and
            // phone-change pages pass false.
            i.putExtra("url", buildUrl(url, true));
            context.startActivity(i);
        }
    }

    public void startPwd(Activity context, String url, WapResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, callback}, this, patchRedirect, false, 25701, new Class[]{Activity.class, String.class, WapResultCallback.class}, Void.TYPE).isSupported) {
            setInProgress(true);
            this.callback = callback;

            Intent i = new Intent(context, PayPwdWapActivity.class);
            i.putExtra("url", buildUrl(url, false));
            context.startActivity(i);
        }
    }

    public void startFundUnfreeze(Activity context, String url, WapResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, callback}, this, patchRedirect, false, 25702, new Class[]{Activity.class, String.class, WapResultCallback.class}, Void.TYPE).isSupported) {
            setInProgress(true);
            this.callback = callback;

            Intent i = new Intent(context, PayFundUnfreezeWapActivity.class);
            i.putExtra("url", buildUrl(url, false));
            context.startActivity(i);
        }
    }

    public void startChangePhone(Activity context, String url, WapResultCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, url, callback}, this, patchRedirect, false, 25703, new Class[]{Activity.class, String.class, WapResultCallback.class}, Void.TYPE).isSupported) {
            setInProgress(true);
            this.callback = callback;

            Intent i = new Intent(context, PayChangePhoneWapActivity.class);
            i.putExtra("url", buildUrl(url, false));
            context.startActivity(i);
        }
    }

    // Appends source, scene code and the encoded back url to the page url; AML pages use source "08".
    private String buildUrl(String url, boolean isAml) {
        String encodeUrl;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Byte(isAml ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 25704, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // The success URL is percent-encoded so that its own ? and & characters do not split the
        // outer query string.
        String surl = EnvironmentConfig.getInstance().h5SuccessUrl;

        try {
            // Java requires every platform to support UTF-8, so the fallback to the raw URL below
            // should not run in practice.
            encodeUrl = URLEncoder.encode(surl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodeUrl = surl;
        }

        // The ? is appended directly, so url is assumed to carry no query of its own; for example,
        // url U with isAml false gives U?source=5&sceneCode=1&backUrl=E, where E is the encoded
        // success URL.
        sb.append(url).append("?source=");

        if (isAml) {
            sb.append("08");
        } else {
            sb.append("5");
        }

        sb.append("&sceneCode=1").append("&backUrl=").append(encodeUrl);
        LogUtil2.debug("getLoadUrl--->", sb.toString());

        return sb.toString();
    }

    public void notifyResult(KernelConfig.SDKResult result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 25705, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
            // The session and flag are cleared before the callback, so it runs with inProgress
            // false; the callback is kept, so a repeat call notifies it again.
            PaySessionManager.getInstance().clear();
            setInProgress(false);
            if (this.callback != null) {
                this.callback.onResult(result);
            }
        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25706, new Class[0], Void.TYPE).isSupported) {
            // Does the same cleanup as notifyResult, in the opposite order, and never calls back.
            setInProgress(false);
            PaySessionManager.getInstance().clear();
        }
    }

    public boolean getInProgress() {
        return this.inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
