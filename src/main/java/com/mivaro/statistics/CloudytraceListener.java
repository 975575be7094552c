package com.mivaro.statistics;

/**
 * Told which custom log sampling rule is in force: from the server (SUCCESS) or from the
 * stored settings (FAILED), and whether normal and urgent logs are collected.
 */
public interface CloudytraceListener {

    enum CloudytraceListenerResult {
        SUCCESS(1),
        FAILED(0);

        private final int code;

        CloudytraceListenerResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    void getCustomSamplineRule(int code, String customConf, boolean collectNormalLog, boolean collectUrgentLog);
}
