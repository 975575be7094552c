/*
 * Runs the random-password exchange with FTIS. exchangeRmdNum first hands the host's cookies to
 * the connection layer. If AccountSession says they are unchanged, the listener is called at once
 * on the caller's thread with the cached account. Otherwise a new random password is made and
 * RSA-encrypted, sent with token, source, user ID and version as one URL-encoded JSON "data"
 * field, and the answer goes through handleAnswer. The cached account and cookie signature change
 * only on a success answer, so a failed exchange is retried on the next call.
 */
package com.mivaro.mobile.epa.exchangerandomnum;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.exchangerandomnum.session.AccountSession;
import com.mivaro.mobile.epa.exchangerandomnum.session.FtisConfig;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import org.apache.http.client.CookieStore;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges the session's random password with FTIS: the password, encrypted with the server's
 * public key, goes with the host's token; the answer is the account of the logged-in user. While
 * the host's cookie has not changed, the account of the last exchange is handed back at once.
 */
public class ExchangeRmdNumUtil {
    /**
     * Relative to the FTIS base URL from FtisConfig.
     */
    private static final String EXCHANGE_PATH = "exchangeRandomNum.do";
    /**
     * Answer codes read by handleAnswer; any other code is a failure.
     */
    private static final String SUCCESS_CODE = "0000";
    private static final String NEED_LOGON_CODE = "5015";

    public enum ExchangeRmdNumResult {
        SUCCESS, FAIL, NEED_LOGON, OPEN_AUTH_UNBIND
    }

    public interface ExchangeRmdNumListener {
        void callBack(ExchangeRmdNumResult result, ExchangeRmdNumInterface exchange, String msg);
    }

    /** The calling application, sent to the server as the source of the exchange. */
    public enum SourceType {
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        SDK_ANDROID("SDK_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private final String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }

        /** The type of that name; null for an unknown or null one. */
        public static SourceType fromString(String symbol) {
            // Matches the exact wire string, case-sensitively; a null symbol matches nothing and
            // returns null.
            for (SourceType type : values()) {
                if (type.result.equals(symbol)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static void setApplication(Application application) {
        // A null application is ignored, leaving any earlier context in place.
        if (application != null) {
            NetKitApplication.getInstance().setmContext(application);
        }
    }

    /** The account of the last exchange; an empty one before any. */
    public static ExchangeRmdNumInterface getUser() {
        return AccountSession.getAccount();
    }

    public static void exchangeRmdNum(String token, SourceType sourceType, String userId, String version, Context context,
                                      CookieStore cookies, final ExchangeRmdNumListener listener) {
        // A context that is already set wins over the one passed here.
        if (NetKitApplication.getContext() == null && context != null) {
            NetKitApplication.getInstance().setmContext(context);
        }
        // Done before the change check, so the connection layer has the host's cookies even when
        // no request follows.
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookies);
        if (!AccountSession.isCookieChanged(cookies)) {
            // Synchronous answer: the listener runs before this method returns and no network call
            // is made.
            listener.callBack(ExchangeRmdNumResult.SUCCESS, AccountSession.getAccount(), "");
            return;
        }
        String body;
        try {
            JSONObject params = new JSONObject();
            params.put("appToken", token);
            // Without a source type, the client tag of the context is sent instead.
            params.put("sourceType", sourceType == null ? AccountSession.getClientTag(context) : sourceType.getResult());
            params.put("userId", userId);
            params.put("version", version);
            // createRandomPass replaces EpaEncrypt's stored password now, before the server has
            // answered, so later pbeLocalEncrypt calls use it even if this exchange fails.
            params.put("rpd", RSAEncrypt.encryptByFTISPublicKey(EpaEncrypt.createRandomPass(),
                    Environment_Config.getInstance().isPrd));
            body = "data=" + URLEncoder.encode(params.toString(), "UTF-8");
        } catch (Exception e) {
            // Any failure building or encrypting the body ends the call here, with the exception's
            // message after a fixed prefix ("random number exchange encryption failed").
            listener.callBack(ExchangeRmdNumResult.FAIL, null, "随机数交换加密失败: " + e.getMessage());
            return;
        }
        // Final copy for the anonymous listener; the signature stored on success is taken from
        // these same cookies.
        final CookieStore hostCookies = cookies;
        NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.POST, FtisConfig.getFtisUrl() + EXCHANGE_PATH, body,
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        handleAnswer(response.result, hostCookies, listener);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.callBack(ExchangeRmdNumResult.FAIL, null, VolleyErrorHelper.getMessage(error));
                    }
                });
        Map<String, String> headers = new HashMap<>();
        // The terminal type is always the context's client tag, even when sourceType is given.
        headers.put("terminalType", AccountSession.getClientTag(context));
        request.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(request, "exchangeRmdNum", false);
    }

    /**
     * Maps the server's answer to a result. For example, {"responseCode":"5015","responseMsg":"x"}
     * gives NEED_LOGON with message "x" and a null account. A null answer has a null code and an
     * empty message, so it ends as FAIL.
     */
    static void handleAnswer(JSONObject answer, CookieStore hostCookies, ExchangeRmdNumListener listener) {
        String code = answer == null ? null : answer.optString("responseCode");
        String msg = answer == null ? "" : answer.optString("responseMsg");
        if (SUCCESS_CODE.equals(code)) {
            // The account is stored before the signature, so a later call that short-circuits on
            // the same cookies hands back this account.
            AccountSession.updateAccount(answer);
            AccountSession.updateCookieSignature(hostCookies);
            listener.callBack(ExchangeRmdNumResult.SUCCESS, AccountSession.getAccount(), msg);
        } else if (NEED_LOGON_CODE.equals(code)) {
            // No cached state changes, so the next call exchanges again.
            listener.callBack(ExchangeRmdNumResult.NEED_LOGON, null, msg);
        } else {
            listener.callBack(ExchangeRmdNumResult.FAIL, null, msg);
        }
    }
}
