package com.mivaro.sastatistics.tools;

import java.util.Map;

/**
 * A page's script reported something (its fields as JSON): a page view when it names the page
 * ("curl"), else a custom event of the page.
 */
final class JsPromptTask implements Runnable {

    private final StatisticsService service;
    private final String message;

    JsPromptTask(StatisticsService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        Map<String, String> fields = GsonUtils.mapFromJson(message);
        if (fields.isEmpty()) {
            return;
        }
        if (fields.containsKey("curl")) {
            service.sendExtraInfo(fields);
        } else {
            String eventName = fields.remove("eventName");
            service.sendH5CustomEvent(eventName == null ? "h5" : eventName, fields);
        }
    }
}
