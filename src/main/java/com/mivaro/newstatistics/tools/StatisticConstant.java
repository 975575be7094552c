package com.mivaro.newstatistics.tools;

/**
 * The kinds of player report: one at play start, one while playing online, and the heartbeat.
 */
public class StatisticConstant {

    public enum DataType {
        PLAY("play"),
        PLAYONLINE("playonline"),
        HEARTBEAT("heartbeat");

        private final String code;

        DataType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
