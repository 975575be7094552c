/*
 * Registers EchoPlugin under the service name "Echo", builds a SuningWebView and calls it through
 * an ExposedJsApi that wraps a WebviewBridge on that view's plugin manager. Each exec returns the
 * callback messages waiting at that point as a JSON array, which the tests parse for callback id,
 * message and status. The last test checks that the plugin's URL rule reaches the web view's
 * handleRedirect.
 */
package com.mivaro.mobile.ucwv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivaro.mobile.ucwv.model.PluginExposeModel;
import com.mivaro.mobile.ucwv.plugin.Args;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A page calls a plugin that the application exposes, through the web view's JS API, and reads
 * the plugin's answer back.
 */
@RunWith(RobolectricTestRunner.class)
public class JsPluginBridgeTest {

    public static class EchoPlugin extends Plugin {
        /**
         * Static because the plugin manager builds the plugin from its class, so the test holds no
         * instance; pluginInitialize stores the web view it was given for the test to compare.
         */
        static SuningWebView seenWebView;

        @Override
        public void pluginInitialize() {
            seenWebView = mWebviewInterface;
        }

        @Override
        public boolean execute(String action, Args args, CallbackContext callback) {
            // Any action other than "echo" returns false, and exec then answers with status 2, as
            // the second test checks.
            if (!"echo".equals(action)) {
                return false;
            }
            callback.success(args.optString(0));
            // Only the first success reaches the page; this second call checks that a callback
            // answers once.
            callback.success("second answer is dropped");
            return true;
        }

        @Override
        public boolean onOverrideUrlLoading(String url) {
            return url.startsWith("snapp://");
        }
    }

    private SuningWebView webView;
    private ExposedJsApi api;

    @Before
    public void setUp() {
        PluginExposeManager.newInstance().setPluginClazzes(
                Collections.singletonList(new PluginExposeModel("Echo", EchoPlugin.class)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new SuningWebView(activity);
        // No page is loaded; exec is called directly, the way page script would call it.
        api = new ExposedJsApi(new WebviewBridge(webView.getPluginManager()));
    }

    @Test
    public void pageCallReachesExposedPluginAndGetsOneAnswer() throws Exception {
        JSONArray messages = new JSONArray(api.exec(0, "Echo", "echo", "[\"hello\"]", "cb7"));

        assertSame(webView, EchoPlugin.seenWebView);
        assertEquals(1, messages.length());
        JSONObject answer = messages.getJSONObject(0);
        assertEquals("cb7", answer.getString("callbackId"));
        assertEquals("hello", answer.getString("message"));
        // exec already returned the one waiting message, so nothing is left to retrieve.
        assertNull(api.retrieveJsMessages(0, false));
    }

    @Test
    public void unknownServiceOrActionAnswersWithError() throws Exception {
        JSONObject noService = new JSONArray(api.exec(0, "Missing", "echo", "[]", "a")).getJSONObject(0);
        JSONObject noAction = new JSONArray(api.exec(0, "Echo", "shout", "[]", "b")).getJSONObject(0);

        assertEquals("a", noService.getString("callbackId"));
        // An unknown service answers with status 2, the same status as an unknown action.
        assertEquals(2, noService.getInt("status"));
        assertEquals(2, noAction.getInt("status"));
    }

    @Test
    public void pluginTakesOverItsOwnUrls() throws Exception {
        // A call through exec comes first, so the redirect checks run against a plugin the page
        // has already used.
        api.exec(0, "Echo", "echo", "[\"x\"]", "c");

        assertTrue(webView.handleRedirect(webView, "snapp://open"));
        assertEquals(false, webView.handleRedirect(webView, "https://example.test/"));
    }
}
