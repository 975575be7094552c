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
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList(
                "ftpgs=abc123; Domain=.pay.example; Path=/",
                "gone=1; Domain=.pay.example; Path=/; Max-Age=-10",
                "other=x; Domain=.elsewhere.example; Path=/"), "https://ftis.pay.example/ftis/login.do");

        assertEquals("ftpgs=abc123", EpaHttpUrlConnection.getCookieStoreStr("https://ftis.pay.example/ftis/query.do"));
        assertEquals("other=x", EpaHttpUrlConnection.getCookieStoreStr("https://a.elsewhere.example/x"));
        assertNull(EpaHttpUrlConnection.getCookieStoreStr(""));
    }
}
