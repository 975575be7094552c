package com.mivaro.mobile.epa.kits.common;

/**
 * The server environment of the epa SDKs: initNetWord picks the net type, and the addresses of
 * that environment are read from the single instance.
 */
public class Environment_Config {

    public enum NetType {
        PRD, PRE, PREJB, PREXG, SIT;

        /** The type of that name; null for an unknown or null name. */
        public static NetType fromString(String name) {
            for (NetType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** The FTIS2 services, each under its own path of the FTIS2 host. */
    public enum FTIS2ServerName {
        basic, mgmt
    }

    public static NetType mNetType = NetType.PRD;

    private static Environment_Config instance;

    public boolean isPrd;
    public String ftisUrl;
    public String fitsHttpsUrl;
    public String helpCenterUrl;
    private String ftis2Host;

    private Environment_Config() {
        apply(mNetType);
    }

    public static synchronized Environment_Config getInstance() {
        if (instance == null) {
            instance = new Environment_Config();
        }
        return instance;
    }

    /** Switches every address to the environment of type; a null type keeps the current one. */
    public static synchronized void initNetWord(NetType type) {
        if (type != null) {
            mNetType = type;
        }
        getInstance().apply(mNetType);
    }

    private void apply(NetType type) {
        isPrd = type == NetType.PRD;
        String suffix = isPrd ? "" : type.name().toLowerCase();
        ftisUrl = "https://ftis" + suffix + ".example/ftis/";
        fitsHttpsUrl = "https://ftis" + suffix + ".example/";
        helpCenterUrl = "https://help" + suffix + ".example/helpCenter/index.htm?";
        ftis2Host = "ftis2" + suffix + ".example";
    }

    /** The root of an FTIS2 service, ending in "/". */
    public String getFTIS2Url(boolean https, FTIS2ServerName server) {
        return (https ? "https://" : "http://") + ftis2Host + "/" + server.name() + "/";
    }
}
