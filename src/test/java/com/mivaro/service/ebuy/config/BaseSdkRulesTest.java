/*
 * Checks fixed rules of the base SDK by calling its static helpers and comparing their results
 * with literal strings. initEnvironment sets shared host fields, which the test reads straight
 * after each call. A local abstract task fills the request members so that two subclasses differ
 * only in which onNetResponse form they override.
 */
package com.mivaro.service.ebuy.config;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.DomainUtils;
import com.mivaro.mobile.util.PriceFormatter;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The base SDK's rules: hosts per environment, cookie domains, image addresses, prices, and the
 * two forms a JSON task may parse its answer in.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSdkRulesTest {

    @Test
    public void environmentsSetTheHostsTheirNamesGive() {
        // sit sets the test hosts. uat is expected to fall back to prd, so production hosts are
        // checked after it.
        SuningUrl.initEnvironment("sit");
        assertEquals("sit", SuningUrl.ENVIRONMENT);
        assertEquals("https://passportsit.shop-test.example/", SuningUrl.PASSPORT_SUNING_COM);
        assertEquals("https://sntmmsit.shop-test.example/", SuningUrl.SNTM_M_SUNING_COM);
        SuningUrl.initEnvironment("uat");
        assertEquals("prd", SuningUrl.ENVIRONMENT);
        assertEquals("https://image.shop.example/", SuningUrl.IMAGE_SUNING_CN);
        // The id 123 is zero-padded into the segment 0000000000-000000000123, and index 1 with
        // size 400 gives _1_400x400.jpg.
        assertEquals("https://image.shop.example/uimg/b2c/newcatentries/0000000000-000000000123_1_400x400.jpg",
                ImageUrlBuilder.buildImgURI("123", 1, 400));
    }

    @Test
    public void cookieDomainsAndPrices() {
        // A host name loses its first label and keeps a leading dot, while an IP address is
        // returned unchanged.
        assertEquals(".shop.example", DomainUtils.toCookieDomain("m.shop.example"));
        assertEquals("127.0.0.1", DomainUtils.toCookieDomain("127.0.0.1"));
        // A number gets two decimals, so 12.5 gives 12.50; text that is not a number is returned
        // as it is.
        assertEquals("12.50", PriceFormatter.format("12.5"));
        assertEquals("n/a", PriceFormatter.format("n/a"));
    }

    /**
     * Gives the abstract members fixed values so each test task only supplies the response form it
     * parses.
     */
    private abstract static class Task extends SuningJsonTask {
        @Override
        public String getUrl() {
            return "";
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            return null;
        }

        @Override
        public int getMethod() {
            return METHOD_GET;
        }

        @Override
        public SuningNetResult onNetErrorResponse(SuningNetError error) {
            return new BasicNetResult(false);
        }
    }

    @Test
    public void anAnswerReachesEitherParsingForm() throws Exception {
        JSONObject answer = new JSONObject("{\"code\":\"1\"}");
        Task objectForm = new Task() {
            @Override
            public SuningNetResult onNetResponse(Object response) {
                return new BasicNetResult(true, ((JSONObject) response).optString("code"));
            }
        };
        Task jsonForm = new Task() {
            @Override
            public SuningNetResult onNetResponse(JSONObject response) {
                return new BasicNetResult(true, response.optString("code"));
            }
        };
        // objectForm overrides only the Object form; this call binds to the JSONObject overload,
        // which is expected to hand the answer on to it.
        assertEquals("1", objectForm.onNetResponse(answer).getData());
        assertEquals("1", objectForm.onNetResponse((Object) answer).getData());
        // jsonForm overrides only the JSONObject form, and the Object call is expected to reach
        // it.
        assertEquals("1", jsonForm.onNetResponse((Object) answer).getData());
    }
}
