/*
 * Initializes AuthConfig, then builds an AdvancedAuthRequest and a QueryRequest without sending
 * either. It checks that each request's eppVersion header equals the versionName in the app's own
 * package info.
 */
package com.mivaro.mobile.epa.advancedauth.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.Request;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The headers that the advanced-auth requests send. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedAuthRequestTest {

    @Test
    public void theVersionHeaderCarriesTheAppsVersionNotTheUserId() throws Exception {
        AuthConfig.init("app", "7000000001", "SN_ANDROID", "AS01", SourceConfig.SourceType.SN_ANDROID, null);
        Context app = RuntimeEnvironment.getApplication();
        // The expected value is read from the package manager rather than written into the test,
        // so the test follows whatever version the build carries.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;

        // Only getHeaders is read; the request is never added to a queue.
        assertEquals(version, new AdvancedAuthRequest(Request.Method.POST, "https://auth.pay.example/submit", "data=x",
                null, null).getHeaders().get("eppVersion"));
        assertEquals(version, new QueryRequest("https://auth.pay.example/query", null, null, null)
                .getHeaders().get("eppVersion"));
    }
}
