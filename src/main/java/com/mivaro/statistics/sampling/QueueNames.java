package com.mivaro.statistics.sampling;

/**
 * The service's upload queues, in the order they are saved and sent.
 */
public final class QueueNames {

    public static final String[] QUEUES = {"sendQueueBusi", "sendQueueBusiJson", "sendQueueCustom", "sendQueueFst",
            "sendQueueAdr", "sendQueueSysInfo", "sendQueueAcs", "sendQueueJsError", "sendQueueWebView",
            "sendQueueWebViewError", "sendQueueHttpAllError", "sendQueueAjaxError", "sendQueueMiniProgramError"};

    private QueueNames() {
    }
}
