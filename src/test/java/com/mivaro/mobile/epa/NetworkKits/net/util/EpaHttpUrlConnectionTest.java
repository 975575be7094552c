/*
 * Feeds Set-Cookie header values to the connection kit's static cookie store, together with the
 * URL they came from, and reads back the Cookie header value the store gives for other URLs. The
 * store keeps its entries across calls, so each test uses domains of its own.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The kit's cookie store: Set-Cookie headers in, the Cookie header of a URL out. */
@RunWith(RobolectricTestRunner.class)
public class EpaHttpUrlConnectionTest {

    @Test
    public void keepsAnswersCookiesAndSendsThemToTheirDomainOnly() {
        // Three headers go in: a live cookie for .pay.example, one whose negative Max-Age marks it
        // as already expired, and one for another domain.
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList(
                "ftpgs=abc123; Domain=.pay.example; Path=/",
                "gone=1; Domain=.pay.example; Path=/; Max-Age=-10",
                "other=x; Domain=.elsewhere.example; Path=/"), "https://ftis.pay.example/ftis/login.do");

        // A host under .pay.example gets only ftpgs, because gone has expired and other belongs to
        // another domain.
        assertEquals("ftpgs=abc123", EpaHttpUrlConnection.getCookieStoreStr("https://ftis.pay.example/ftis/query.do"));
        assertEquals("other=x", EpaHttpUrlConnection.getCookieStoreStr("https://a.elsewhere.example/x"));
        // An empty URL yields null rather than an empty header.
        assertNull(EpaHttpUrlConnection.getCookieStoreStr(""));
    }

    @Test
    public void ofTwoCookiesOfOneNameSendsTheOneOfTheLongerPath() {
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList(
                "sid=wide; Domain=.shop.example; Path=/",
                "sid=narrow; Domain=.shop.example; Path=/cart"), "https://m.shop.example/cart/list.do");
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList(
                "tk=a; Domain=.mall.example", "tk=b; Domain=mall.example"), "https://m.mall.example/");

        // Both sid cookies match /cart/list.do, and the expected one is the cookie whose Path,
        // /cart, is the longer.
        assertEquals("sid=narrow", EpaHttpUrlConnection.getCookieStoreStr("https://m.shop.example/cart/list.do"));
        // Of the two tk cookies, the one set with the dotted domain .mall.example is the one
        // expected to be sent.
        assertEquals("tk=a", EpaHttpUrlConnection.getCookieStoreStr("https://m.mall.example/home.do"));
    }
}
