/*
 * Feeds a parsed answer to handleAnswer and checks that the listener receives a result and an
 * account object. It then checks that exchangeRmdNum, handed the same cookie store, gives SUCCESS
 * with the same account number. The listener writes both values into the fields result and
 * account, so each step overwrites what the previous step left there. A final 5015 answer must
 * give NEED_LOGON and a null account.
 */
package com.mivaro.mobile.epa.exchangerandomnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The random-number exchange: the account of an answer, and the session it starts. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRmdNumUtilTest {
    private ExchangeRmdNumUtil.ExchangeRmdNumResult result;
    private ExchangeRmdNumInterface account;

    /**
     * Shared by all three steps; it keeps only the result and the account and ignores msg.
     */
    private final ExchangeRmdNumUtil.ExchangeRmdNumListener listener = new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
        @Override
        public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult r, ExchangeRmdNumInterface exchange, String msg) {
            result = r;
            account = exchange;
        }
    };

    @Test
    public void answerGivesTheAccountAndTheSameCookieReusesIt() throws Exception {
        BasicCookieStore cookies = new BasicCookieStore();
        // A cookie named ftpgs on the .pay.example domain; the second exchange must be handed this
        // same store to give back account A1.
        BasicClientCookie ftpgs = new BasicClientCookie("ftpgs", "abc");
        ftpgs.setDomain(".pay.example");
        cookies.addCookie(ftpgs);
        // Runs once, before any answer or exchange, so whatever random pass EpaEncrypt makes
        // exists when they run.
        EpaEncrypt.createRandomPass();

        ExchangeRmdNumUtil.handleAnswer(new JSONObject("{\"responseCode\":\"0000\",\"responseData\":"
                + "{\"accountNo\":\"A1\",\"authFlagSimple\":\"02\",\"existsAdvanced\":\"1\",\"simplepwdLock\":\"false\"}}"), cookies, listener);
        assertEquals(ExchangeRmdNumUtil.ExchangeRmdNumResult.SUCCESS, result);
        assertEquals("A1", account.getAccountNo());
        assertTrue(account.isExistsAdvanced());

        // Clearing the field means a SUCCESS after the next call can only have come from that
        // call.
        result = null;
        ExchangeRmdNumUtil.exchangeRmdNum("token", ExchangeRmdNumUtil.SourceType.SN_ANDROID, "u", "1.0",
                RuntimeEnvironment.getApplication(), cookies, listener);
        assertEquals(ExchangeRmdNumUtil.ExchangeRmdNumResult.SUCCESS, result);
        assertEquals("A1", account.getAccountNo());

        ExchangeRmdNumUtil.handleAnswer(new JSONObject("{\"responseCode\":\"5015\",\"responseMsg\":\"login\"}"), cookies, listener);
        assertEquals(ExchangeRmdNumUtil.ExchangeRmdNumResult.NEED_LOGON, result);
        // A logon answer replaces the earlier account with null instead of leaving A1 in place.
        assertNull(account);
    }
}
