/*
 * Gathers the SDK's fixed values in nested holder classes: cipher names and two RSA key byte
 * arrays, server endpoints per environment, the preferences file and key names, message field
 * keys, and code values for push switch, device type, environment and callback type. The only work
 * done here is the Base64 decoding of the two key arrays, which runs once when Encrypt is first
 * initialized. Each endpoint comes in four copies suffixed SIT, PRE, PRD and XGPRE, matching the
 * four Env values. EncryptUrlConstants repeats the field names of UrlConstants for the v2 paths,
 * so code that picks a URL by environment must keep both sets in step.
 */
package com.galvedor.lib.constants;

import android.util.Base64;

public class YxConstants {

    public static final String VERSION = "2.3.7";

    public static final int DEVICE_MEIZU_PUSH_VRESION = 6;

    /**
     * 加密方式
     */
    public static class Encrypt {
        /**
         * Algorithm names in the form that the java.security and javax.crypto factories accept,
         * e.g. Cipher.getInstance("RSA").
         */
        public static final String RSA = "RSA";
        public static final String AES = "AES";

        /**
         * RSA加解密相关参数
         */
        public static final String ECB_PKCS1_PADDING="RSA/ECB/PKCS1Padding";
        /**
         * Decoded with NO_WRAP when Encrypt is initialized, so the field holds raw bytes and no
         * Base64 parsing happens at use time; a malformed string would make android.util.Base64
         * throw IllegalArgumentException and Encrypt would fail to load.
         */
        public static final byte[] RSA_PUBLIC_KEY_PRD = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpfBz8UE2ZkpDXIQnYCOMAQxgTmq7F6kVbomCBUnsf39QTvvAxo8H4woet+icHRi94HFY6w3j2uDVENE7hgij7R+c8O+cVYdf65oXzzMw/FbBIZ/dO2dS/1Q9g2xxCi+9crSHpJMDJNc3j16keDOJL1fI55+8t1MgSfkh5uVHouQIDAQAB",Base64.NO_WRAP);

        /**
         * Decoded the same way as the PRD array; only the PRD and XGPRE environments have a key
         * array in this class.
         */
        public static final byte[] RAS_PUBLIC_KEY_PRE_XGPRE = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUxmZCFf98OBLpgo4ceFc+vvXefAtzvpEH/LGvvNTeF9j5DIPgKwah53kbrEg/Kb4jnCvABCYSvfrZ2T0g3SnQHv0l5HN2sf9BUsiH1LjGW4SGXmcrbM/s0tEo9B8+qPw+Bw0PrWl0g+9kbShk1nzc4zDSxpUzbay0rNvAMjvYGQIDAQAB",Base64.NO_WRAP);
    }

    /**
     * Endpoints without a v2 path segment: partner notice and client startup on the upns hosts,
     * device startup and push switch on the gather hosts.
     */
    public static class UrlConstants {
        public static final String YX_COLLECT_URL_SIT = "http://upns-sit.example/push-upns/partner/notice.do";
        public static final String YX_COLLECT_URL_PRE = "http://upns-pre.example/push-upns/partner/notice.do";
        public static final String YX_COLLECT_URL_PRD = "https://upns-prd.example/push-upns/partner/notice.do";
        public static final String YX_COLLECT_URL_XGPRE = "http://upns-xgpre.example/push-upns/partner/notice.do";


        public static final String YX_GET_USER_INFO_URL_SIT = "http://upns-sit.example/push-upns/client/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRE = "http://upns-pre.example/push-upns/client/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRD = "https://upns-prd.example/push-upns/client/startup.do";
        public static final String YX_GET_USER_INFO_URL_XGPRE = "http://upns-xgpre.example/push-upns/client/startup.do";


        /**
         * The SIT gather URLs carry an extra gather-web path segment, so an environment's URL
         * cannot be built by swapping the host alone.
         */
        public static final String YX_STARTUP_URL_SIT = "https://gather-sit.example/gather-web/gather/device/startup.do";
        public static final String YX_STARTUP_URL_PRE = "https://gather-pre.example/gather/device/startup.do";
        public static final String YX_STARTUP_URL_PRD = "https://gather-prd.example/gather/device/startup.do";
        public static final String YX_STARTUP_URL_XGPRE = "https://gather-xgpre.example/gather/device/startup.do";


        public static final String YX_SWITCH_URL_SIT = "https://gather-sit.example/gather-web/device/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRE = "http://gather-pre.example/device/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRD = "https://gather-prd.example/device/pushSwitch.do";
        public static final String YX_SWITCH_URL_XGPRE = "https://gather-xgpre.example/device/pushSwitch.do";

        /**
         * Kept as an int so it can be passed straight to int timeout setters such as
         * HttpURLConnection.setConnectTimeout, which counts milliseconds.
         */
        public static final int TIMEOUT_IN_MILLIONS = 5000;
    }

    /**
     * Same four endpoint kinds and field names as UrlConstants, each with v2 in the path, so
     * moving between the two holders only changes the qualifier. The v2 push-switch paths also
     * gain a gather segment that the unversioned ones lack, so they are not a plain v2 insertion.
     */
    public static class EncryptUrlConstants {
        public static final String YX_COLLECT_URL_SIT = "http://upns-sit.example/push-upns/partner/v2/notice.do";
        public static final String YX_COLLECT_URL_PRE = "http://upns-pre.example/push-upns/partner/v2/notice.do";
        public static final String YX_COLLECT_URL_PRD = "https://upns-prd.example/push-upns/partner/v2/notice.do";
        public static final String YX_COLLECT_URL_XGPRE = "http://upns-xgpre.example/push-upns/partner/v2/notice.do";


        public static final String YX_GET_USER_INFO_URL_SIT = "http://upns-sit.example/push-upns/client/v2/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRE = "http://upns-pre.example/push-upns/client/v2/startup.do";
        public static final String YX_GET_USER_INFO_URL_PRD = "https://upns-prd.example/push-upns/client/v2/startup.do";
        public static final String YX_GET_USER_INFO_URL_XGPRE = "http://upns-xgpre.example/push-upns/client/v2/startup.do";


        public static final String YX_STARTUP_URL_SIT = "https://gather-sit.example/gather-web/gather/device/v2/startup.do";
        public static final String YX_STARTUP_URL_PRE = "https://gather-pre.example/gather/device/v2/startup.do";
        public static final String YX_STARTUP_URL_PRD = "https://gather-prd.example/gather/device/v2/startup.do";
        public static final String YX_STARTUP_URL_XGPRE = "https://gather-xgpre.example/gather/device/v2/startup.do";


        public static final String YX_SWITCH_URL_SIT = "https://gather-sit.example/gather-web/gather/device/v2/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRE = "https://gather-pre.example/gather/device/v2/pushSwitch.do";
        public static final String YX_SWITCH_URL_PRD = "https://gather-prd.example/gather/device/v2/pushSwitch.do";
        public static final String YX_SWITCH_URL_XGPRE = "https://gather-xgpre.example/gather/device/v2/pushSwitch.do";

    }

    /**
     * YUNXIN_PUSH_INFO is the SharedPreferences file name that YxDeviceUtils opens in private
     * mode; the other four are keys inside that file, one per stored token or id.
     */
    public static class FileConstants {
        public static final String YUNXIN_PUSH_INFO = "yunxin_push_info";
        public static final String DEFAULT_HUAWEI_TOKEN = "huawei_token";
        public static final String DEFAULT_OPPO_TOKEN = "oppo_token";
        public static final String DEFAULT_SUNING_TOKEN = "suning_token";
        public static final String DEFAULT_USER_ID = "user_id";
    }

    /**
     * Field names of a push message, matched as literal strings, so the hyphenated upns-id and
     * msg-id and the capitalised YXInfo must be kept exactly as written, unlike the camelCase
     * rest.
     */
    public static class MessageConstants {
        // 组装消息通知
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_ALERT = "alert";
        public static final String KEY_TITLE = "title";
        public static final String KEY_IMAGE = "image";
        public static final String KEY_SOUND = "sound";
        public static final String KEY_AD_TYPE_CODE = "adTypeCode";
        public static final String KEY_AD_ID = "adId";
        public static final String KEY_UPNS_ID = "upns-id";
        public static final String KEY_USER_DATA = "userData";
        public static final String KEY_CUSTOMIZED = "customized";
        public static final String KEY_ACTION = "action";
        public static final String KEY_MSG_ID = "msg-id";
        public static final String KEY_BADGE = "badge";
        public static final String KEY_MAP_EXT = "mapExt";
        public static final String KEY_ACTION_PARAM = "actionParam";
        public static final String KEY_ACTION_TYPE = "actionType";
        public static final String KEY_YX_INFO = "YXInfo";
        public static final String KEY_SYS_FROM = "sysFrom";
    }

    /**
     * Switch states are strings, "1" for open and "0" for closed, so comparisons need equals
     * rather than ==.
     */
    public static class PushSwitch {
        public static final String OPEN = "1";
        public static final String CLOSE = "0";
    }

    /**
     * Two separate code sets: string terminal types for phone and pad, and int channel codes per
     * vendor. The pad's "4" and the Meizu 4 differ in type and belong to different sets.
     */
    public static class DeviceType {
        public static final String DEVICE_TYPE_ANDROID = "1";
        public static final String DEVICE_TYPE_ANDROID_PAD = "4";

        public static final int DEVICE_TYPE_UMENG = 0;
        public static final int DEVICE_TYPE_MI = 2;
        public static final int DEVICE_TYPE_HUAWEI = 3;
        public static final int DEVICE_TYPE_MEIZU = 4;
        public static final int DEVICE_TYPE_SAMSUNG = 5;
        public static final int DEVICE_TYPE_OPPO = 6;
        public static final int DEVICE_TYPE_VIVO = 7;
    }

    /**
     * Lowercase forms of the suffixes used on the endpoint fields above, e.g. "prd" goes with
     * YX_COLLECT_URL_PRD.
     */
    public static class Env {
        public static final String ENV_SIT = "sit";
        public static final String ENV_PRE = "pre";
        public static final String ENV_PRD = "prd";
        public static final String ENV_XGPRE = "xgpre";
    }

    /**
     * Callback type codes held as strings.
     */
    public static class CBType {
        public static final String ARRIVE = "0";//消息到达
        public static final String CLICK = "1";//消息被点
    }
}
