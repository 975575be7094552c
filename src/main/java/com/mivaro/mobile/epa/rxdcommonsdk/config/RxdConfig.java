package com.mivaro.mobile.epa.rxdcommonsdk.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The rxd common SDK's settings.
 */
public class RxdConfig {

    /**
     * The rxd server of the environment that Environment_Config names: production's host carries no
     * suffix, the others the lower-case name of their net type. The address ends in '/', so callers
     * append a path (slpps/...).
     */
    public static class ServerConfig {
        private static final ServerConfig INSTANCE = new ServerConfig();

        public static ServerConfig getInstance() {
            return INSTANCE;
        }

        public String getBaseUrl() {
            Environment_Config.NetType type = Environment_Config.mNetType;
            String suffix = type == null || type == Environment_Config.NetType.PRD ? "" : type.name().toLowerCase();
            return "https://rxd" + suffix + ".example/";
        }
    }
}
