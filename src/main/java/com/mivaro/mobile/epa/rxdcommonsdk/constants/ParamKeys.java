/*
 * Defines the string key names for loan request parameters, device details, authorization fields
 * and upload fields, with separate singletons for the notification model key and the upload keys.
 * Each class has a private constructor and one INSTANCE; only a few keys have getters, and callers
 * reach them through that instance. Keys are case-sensitive text, so a map or JSON lookup with
 * 'FileId' instead of 'fileId' finds nothing.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * 借款模块参数 Key 常量
 */
public final class ParamKeys {
    /**
     * Created before the static key fields are assigned; the constructor reads none of them, so
     * later getter calls return the assigned values.
     */
    public static final ParamKeys INSTANCE = new ParamKeys();

    private ParamKeys() {
    }

    /**
     * 入参 key
     */
    // 借款金额
    private static final String borrowAmountKey = "borrowAmount";
    // 可用额度
    private static final String availableQuotaKey = "availableQuota";
    // 客源
    private static final String customerSourceKey = "customerSource";
    // 合作方编号
    private static final String quotaPartnerNoKey = "quotaPartnerNo";
    // 额度类型
    private static final String quotaTypeKey = "quotaType";
    // 申请金额
    private static final String applyAmountKey = "applyAmount";
    // 费率
    private static final String loanRateKey = "loanRate";
    // 期数
    private static final String loanTermKey = "loanTerm";
    // projectCode
    private static final String projectCodeKey = "projectCode";
    // 还款方式
    private static final String repayWayKey = "repayWay";
    // 期限类型 termType
    private static final String termTypeKey = "termType";
    // 约定还款日 appointRepayDate
    private static final String appointRepayDateKey = "appointRepayDate";
    // 城市贷申请编号
    private static final String cityApplyNoKey = "cityApplyNo";

    /**
     * 设备信息
     */
    // appToken
    private static final String appTokenKey = "appToken";
    // city
    private static final String cityKey = "city";
    // connectionType
    private static final String connectionTypeKey = "connectionType";
    // deviceAlias
    private static final String deviceAliasKey = "deviceAlias";
    // deviceId
    private static final String deviceIdKey = "deviceId";
    // imsi
    private static final String imsiKey = "imsi";
    // isRoot
    private static final String isRootKey = "isRoot";
    // latitude 纬度
    private static final String latitudeKey = "latitude";
    // longitude 经度
    private static final String longitudeKey = "longitude";
    // mobileNumber
    private static final String mobileNumberKey = "mobileNumber";
    // province
    private static final String provinceKey = "province";
    // simSerialNumber
    private static final String simSerialNumberKey = "simSerialNumber";
    // screenHeight
    private static final String screenHeightKey = "screenHeight";
    // screenWidth
    private static final String screenWidthKey = "screenWidth";
    // SSID
    private static final String wifiSsidKey = "wifiSsid";
    // systemVersion
    private static final String systemVersionKey = "systemVersion";
    // terminal
    private static final String terminalKey = "terminal";
    // wlanMacAddress
    private static final String wlanMacAddressKey = "wlanMacAddress";
    // wifiMac
    private static final String wifiMacKey = "wifiMac";

    // 授权
    // fileId
    private static String fileId = "fileId";
    // fileName
    private static final String fileNameKey = "fileName";
    // isProtocolUploaded
    private static final String isProtocolUploadedKey = "isProtocolUploaded";
    // 联系人数量
    private static final String contactsCountKey = "contactsCount";

    /**
     * Returns 'fileId', the only key in the outer class with a getter; its field name has no 'Key'
     * suffix, unlike the others.
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Holds one key, 'notifyModel', in its own singleton, reached as
     * ParamKeys.NotifyModelKeys.INSTANCE.
     */
    public static final class NotifyModelKeys {

        public static final NotifyModelKeys INSTANCE = new NotifyModelKeys();

        private NotifyModelKeys() {
        }

        private static String notifyModelKey = "notifyModel";

        public String getNotifyModelKey() {
            return notifyModelKey;
        }
    }

    /**
     * Key names for upload requests; only the url key has a getter.
     */
    public static final class UploadKeys {
        public static final UploadKeys INSTANCE = new UploadKeys();

        private UploadKeys() {
        }

        private static String urlKey = "url";
        private static final String sourceTypeKey = "sourceType";
        private static final String eppVersionKey = "eppVersion";

        /**
         * Returns the key name 'url', not an address; the address itself is the value stored under
         * this key.
         */
        public String getUrl() {
            return urlKey;
        }
    }
}
