package com.mivaro.maa;

/**
 * Stand-in for the network acceleration (MAA) service's settings: kept, never applied (see
 * GlobalContext).
 */
public class MAAGlobal {

    private static String proxyParameter;
    private static boolean proxyOrEncrypt;

    public static void setProxyParameter(String parameter) {
        proxyParameter = parameter;
    }

    public static void setProxyOrEncrypt(boolean encrypt) {
        proxyOrEncrypt = encrypt;
    }
}
