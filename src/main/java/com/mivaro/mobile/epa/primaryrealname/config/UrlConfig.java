/*
 * Supplies the URLs the real-name module opens, from one lazily created object that holds no state
 * of its own. Most getters compare the static Environment_Config.mNetType with each network type
 * and join the http prefix, a host for that type and a fixed path. The FTIS and help-center
 * getters read fields of the Environment_Config instance instead. The real-name confirm URL is the
 * same in every environment.
 */
package com.mivaro.mobile.epa.primaryrealname.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class UrlConfig {

    /**
     * Created on the first getInstance call; every getter reads only statics or
     * Environment_Config, so all callers see the same values.
     */
    private static UrlConfig instance;
    private static Object lock = new Object();
    private static String realNameConfirmPath = "https://respay.example/eppClientApp/accountDoc/RealNameConfirmcon.html";
    private static String lqbProtocolPath = "/bof/mobile/lqbProtocol.htm";
    private static String snBankProtocolPath = "/eppClientApp/accountDoc/snBankPtotocol.html";
    private static String fingerprintProtocolPath = "/eppClientApp/html/fingerprint/protocol.html";
    private static String httpPrefix = "http://";


    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another object after the first thread has set it.
     */
    public static UrlConfig getInstance() {
        if(instance == null){
            synchronized (lock) {
                if(instance == null){
                    instance = new UrlConfig();
                }
            }
        }
        return instance;
    }

    public String getFtisUrl(){
        return Environment_Config.getInstance().ftisUrl;
    }

    /**
     * Unlike the other getters, this ignores mNetType and always returns the same https address.
     */
    public String getRealNameConfirmUrl(){
        return realNameConfirmPath;
    }

    public String getLqbProtocolUrl(){
        if(Environment_Config.mNetType == Environment_Config.NetType.PRD){
            return httpPrefix+"hq.example"+lqbProtocolPath;
        }else if(Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB){
            return httpPrefix+"hqpre.example"+lqbProtocolPath;
        }else if(Environment_Config.mNetType == Environment_Config.NetType.SIT){
            return httpPrefix+"hqsit.example"+lqbProtocolPath;
        }else{
            return httpPrefix+"hq.example"+lqbProtocolPath;
        }
    }

    /**
     * Here SIT shares the pre host with PRE and PREJB instead of getting a host of its own.
     */
    public String getSnBankProtocolUrl(){
        if(Environment_Config.mNetType == Environment_Config.NetType.PRD){
            return httpPrefix+"respay.example"+snBankProtocolPath;
        }else if(Environment_Config.mNetType == Environment_Config.NetType.PRE||Environment_Config.mNetType == Environment_Config.NetType.SIT||Environment_Config.mNetType == Environment_Config.NetType.PREJB){
            return httpPrefix+"respaypre.example"+snBankProtocolPath;
        }else{
            return httpPrefix+"respay.example"+snBankProtocolPath;
        }
    }

    /**
     * Maps network types to hosts the same way as getLqbProtocolUrl, using the respay hosts.
     */
    public String getFingerprintProtocolUrl(){
        if(Environment_Config.mNetType == Environment_Config.NetType.PRD){
            return httpPrefix+"respay.example"+fingerprintProtocolPath;
        }else if(Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB){
            return httpPrefix+"respaypre.example"+fingerprintProtocolPath;
        }else if(Environment_Config.mNetType == Environment_Config.NetType.SIT){
            return httpPrefix+"respaysit.example"+fingerprintProtocolPath;
        }else{
            return httpPrefix+"respay.example"+fingerprintProtocolPath;
        }
    }

    /**
     * This is the only getter with a separate PREXG host. Every URL ends with "source=", so the
     * caller must append the source value.
     */
    public String getSendSmsCodeUrl(){
        if(Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            return "https://mpay.example/epwm/modifyUserIdentityInfo/toSendSmsCode.htm?source=";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {
            return "https://mpaypre.example/epwm/modifyUserIdentityInfo/toSendSmsCode.htm?source=";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {
            return "https://mpayprexg.example/epwm/modifyUserIdentityInfo/toSendSmsCode.htm?source=";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            return "https://mpaysit.example/epwm/modifyUserIdentityInfo/toSendSmsCode.htm?source=";
        } else {
            return "https://mpay.example/epwm/modifyUserIdentityInfo/toSendSmsCode.htm?source=";
        }
    }

    public String getHelpCenterUrl(){
        // No "?" or "&" is inserted, so helpCenterUrl must already end with one for these
        // parameters to form a valid query.
        return Environment_Config.getInstance().helpCenterUrl + "chnCd=all&sndCatCd=smrz";
    }



}
