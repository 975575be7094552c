/*
 * Holds login state for the whole process in static fields: the current ExchangeAccount, a
 * signature taken from the value of the "ftpgs" cookie, and a listener exposed through a getter.
 * Account data arrives as JSON. updateAccount replaces the stored account. mergeAccount copies
 * fields onto the stored account when the account numbers match. Both ignore JSON whose parsed
 * account has no account number. updateCookieSignature records the cookie value, and
 * isCookieChanged later compares a cookie store against it. Every method except getListener,
 * setAccount and clearAccount first offers the call to PatchProxy and returns the patched result
 * when it reports support.
 */
package com.mivaro.mobile.epa.exchangerandomnum.session;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.model.AccountParser;
import com.mivaro.mobile.epa.exchangerandomnum.model.ExchangeAccount;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * 用户账户
 */
public class AccountSession {
    /**
     * Null until set. getAccount hides the null by handing out an empty instance, and
     * isCookieChanged treats a null account as a change.
     */
    private static ExchangeAccount account = null;
    /**
     * Value of the "ftpgs" cookie captured by updateCookieSignature. When it is null or empty,
     * isCookieChanged always reports a change.
     */
    private static String cookieSignature; // 重新登录控制
    private static ExchangeRmdNumUtil.ExchangeRmdNumListener listener;//记录监听
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ExchangeRmdNumUtil.ExchangeRmdNumListener getListener() {
        return listener;
    }

    /**
     * Returns "EPP_ANDROID" when the context's package name equals the literal below, "SN_ANDROID"
     * for any other package, and null for a null context.
     */
    public static String getClientTag(Context context) {
        // If a loaded patch handles this method, its result is returned instead of running the
        // body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6983, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (context == null) {
            return null;
        } else {
            StringBuilder tag = new StringBuilder();
            if ("com.mivaro.mobile.epa".equals(context.getPackageName())) tag.append("EPP");
            else tag.append("SN");
            tag.append("_ANDROID");
            return tag.toString();
        }
    }


    /**
     * Stores the argument as is, with none of the account-number check that updateAccount and
     * mergeAccount apply. Passing null has the same effect as clearAccount.
     */
    public static void setAccount(ExchangeAccount accountId) {
        account = accountId;
    }

    /**
     * Replaces the signature with the current "ftpgs" value. If the store is null or lacks that
     * cookie, the signature becomes null, which makes isCookieChanged return true until a later
     * update.
     */
    public static void updateCookieSignature(CookieStore cookies) {
        if (!PatchProxy.proxy(new Object[]{cookies}, null, changeQuickRedirect, true, 6987, new Class[]{CookieStore.class}, Void.TYPE).isSupported) {
            cookieSignature = extractFtpgsCookie(cookies);
        }
    }

    /**
     * 更新帐户信息
     */
    public static void updateAccount(JSONObject accountJSON) {
        if (PatchProxy.proxy(new Object[]{accountJSON}, null, changeQuickRedirect, true, 6985, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AccountParser accountBean = new AccountParser(accountJSON);
        ExchangeAccount a = accountBean.account;
        // Keeps the stored account when the JSON parses to no account or to one with an empty
        // account number, so a partial response cannot wipe it.
        if (a != null && !TextUtils.isEmpty(a.getAccountNo())) {
            account = a;
        }
    }

    public static ExchangeRmdNumInterface getAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6984, new Class[0], ExchangeRmdNumInterface.class);
        if (proxyResult.isSupported) {
            return (ExchangeRmdNumInterface) proxyResult.result;
        }
        // The body never returns null. With no stored account, a fresh empty ExchangeAccount is
        // returned, and it is not kept in the field, so changes made to it are lost.
        return account == null ? new ExchangeAccount() : account;
    }

    /**
     * 合并帐户信息
     */
    public static void mergeAccount(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 6986, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AccountParser accountBean = new AccountParser(jsonObject);
        ExchangeAccount a = accountBean.account;
        if (a != null && !TextUtils.isEmpty(a.getAccountNo())) {
            // A first merge with nothing stored simply adopts the parsed account.
            if (account == null) {
                account = a;
            } else if (a.getAccountNo().equals(account.getAccountNo())) {
                account.setExistLoginPwd(a.isExistLoginPwd());
                account.setUserName(a.getUserName());
                account.setUserIconURL(a.getUserIconURL());
                account.setAccountBalance(a.getAccountBalance());
                account.setLogonId(a.getLogonId());
                account.setUserInfoFull(a.isUserInfoFull());
                account.setAuthStatus(a.isAuthStatus());
                account.setAuthFlagSimple(a.getAuthFlagSimple());
                account.setCustNo(a.getCustNo());
                account.setIdType(a.getIdType());
                account.setAccountFreezeStatus(a.isAccountFreezeStatus());
                account.setIdNo(a.getIdNo());
                account.setBindMobile(a.getBindMobile());
                account.setPlicFlag(a.getPlicFlag());
                account.setCompleteInfo(a.isCompleteInfo());
                account.setExistRemainPIC(a.isExistRemainPIC());
                account.setAccountFreezeStatus(a.isAccountFreezeStatus());
                account.setExistsAdvanced(a.isExistsAdvanced());
            }
        }
    }


    /**
     * 账户是否变化
     *
     * @param cookies 当前请求服务器所携带的cookie
     */
    public static boolean isCookieChanged(CookieStore cookies) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookies}, null, changeQuickRedirect, true, 6988, new Class[]{CookieStore.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reports no change only when a signature was recorded, an account is held and
        // EpaEncrypt.hasRandomPass() is true; otherwise it returns true. Example: with stored
        // "a1", a store whose ftpgs cookie is "a1" gives false, and a store with no ftpgs cookie
        // extracts null and gives true.
        if (!TextUtils.isEmpty(cookieSignature) && account != null && EpaEncrypt.hasRandomPass()) {
            String currentCookie = extractFtpgsCookie(cookies);
            return !cookieSignature.equals(currentCookie);
        }
        return true;
    }

    private static String extractFtpgsCookie(CookieStore cookies) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookies}, null, changeQuickRedirect, true, 6989, new Class[]{CookieStore.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the value of the first cookie named exactly "ftpgs" and skips null entries. A
        // null store, a null or empty list, or no match gives null.
        if (cookies != null) {
            List<Cookie> list = cookies.getCookies();
            if (list != null && !list.isEmpty()) {
                for (Cookie cookie : list) {
                    if (cookie != null && "ftpgs".equals(cookie.getName())) {
                        return cookie.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * After this, getAccount returns empty instances and isCookieChanged returns true. The cookie
     * signature is left unchanged.
     */
    public static void clearAccount() {
        account = null;
    }
}
