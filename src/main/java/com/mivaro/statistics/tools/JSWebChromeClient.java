package com.mivaro.statistics.tools;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.mivaro.statistics.collector.ErrorCollector;

/**
 * A chrome client that, while web views are watched (WebViewMonitor), notes the pages' script
 * errors for the statistics uploads. Apps extend it in place of WebChromeClient.
 */
public class JSWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        if (WebViewMonitor.isStarted() && message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            ErrorCollector.jsErrorList.add(StatisticsUtils.getCurrentTimeStamp() + "|" + StatisticsUtils.normalizeUrl(message.sourceId())
                    + "|" + message.lineNumber() + "|" + StatisticsUtils.base64EncodeString(message.message()));
        }
        return super.onConsoleMessage(message);
    }
}
