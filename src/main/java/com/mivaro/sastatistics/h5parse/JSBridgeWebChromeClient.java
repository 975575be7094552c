package com.mivaro.sastatistics.h5parse;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Hands the statistics messages that a page's script sends by prompt() to the statistics and
 * answers the prompt; other prompts go on as usual.
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    /** Logs each message handed on. */
    public static volatile boolean debugEnabled = false;

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (debugEnabled) {
            Log.d("JSBridge", "prompt " + message + " default " + defaultValue);
        }
        if (StatisticsProcessor.onSDkJSPromt(message, defaultValue)) {
            result.confirm("");
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
