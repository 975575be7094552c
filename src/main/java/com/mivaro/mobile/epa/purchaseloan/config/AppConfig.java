/*
 * Holds string keys for response data, request URLs, addresses and face verification images,
 * grouped into nested holder classes. Each holder is a private-constructor singleton reached
 * through a public static instance. Its getters return static strings, so callers read a key as
 * AppConfig.UrlKeys.instance.getUrl(), and every reference sees the same values.
 */
package com.mivaro.mobile.epa.purchaseloan.config;

/**
 * Package: com.mivaro.mobile.epa.purchaseloan.config
 * Description: 相关信息配置
 */

public final class AppConfig {

    /**
     * The outer holder's single instance; the private constructor keeps other instances from being
     * made.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    private AppConfig(){}

    /**
     * 返回数据常量
     */
    public static final class DataKeys {

        /**
         * Assigned in the static block below when DataKeys loads, so it is set before any caller
         * can read it.
         */
        public static final DataKeys instance;

        static {
            instance = new DataKeys();
        }

        private DataKeys(){}

        private static final String serviceKey = "service";

        private static String dataKey = "data";

        /**
         * Returns the shared static "data" key; the instance is only a handle for reaching it.
         */
        public final String getDataKey() {
            return DataKeys.dataKey;
        }
    }

    /**
     * 请求URL集合
     */
    public static final class UrlKeys {
        public static final UrlKeys instance;

        static {
            instance = new UrlKeys();
        }

        private UrlKeys(){}

        private static String url = "url";
        private static String eppVersion = "eppVersion";
        /**
         * Returns the key name "url", not an address.
         */
        public final String getUrl() {
            return UrlKeys.url;
        }
        public final String getEppVersion(){
            return UrlKeys.eppVersion;
        }


    }

    /**
     * 地址相关Key
     */
    public static final class AddressKeys {

        public static final AddressKeys instance;

        static {
            instance = new AddressKeys();
        }

        private AddressKeys(){}

        private static String addressUpload = "address_upload";
        private static String addressList = "address_list";
        /**
         * The key text keeps the capital S, "telephone_States", so lookups must match that exact
         * case.
         */
        private static String telephoneStates = "telephone_States";

        public final String getAddressUpload() {
            return AddressKeys.addressUpload;
        }

        public final String getAddressList() {
            return AddressKeys.addressList;
        }
        public final String getTelephoneStates() { return AddressKeys.telephoneStates;}
    }




    /**
     * Keys for the face verification image upload: three numbered action images, a best live and
     * an environment live image, plus ids, delta and channel code.
     */
    public static final class FaceVerifyKeys {

        public static final FaceVerifyKeys instance;

        /**
         * 传图Key
         */
        private static String verifieId = "verifieId";

        private static String deviceId = "deviceId";

        private static String imageAction1 = "imageAction1";

        private static String imageAction2 = "imageAction2";

        private static String imageAction3 = "imageAction3";

        private static String imageBestLive = "imageBestLive";

        private static String imageEnvLive = "imageEnvLive";

        private static String delta = "delta";

        private static String channelCode = "channelCode";

        /**
         * Returns the key exactly as spelled, verifieId.
         */
        public final String getVerifieId() {
            return FaceVerifyKeys.verifieId;
        }

        public final String getDeviceId() {
            return FaceVerifyKeys.deviceId;
        }

        public final String getImageAction1() {
            return FaceVerifyKeys.imageAction1;
        }

        public final String getImageAction2() {
            return FaceVerifyKeys.imageAction2;
        }

        public final String getImageAction3() {
            return FaceVerifyKeys.imageAction3;
        }

        public final String getImageBestLive() {
            return FaceVerifyKeys.imageBestLive;
        }

        public final String getImageEnvLive() {
            return FaceVerifyKeys.imageEnvLive;
        }

        public final String getDelta() {
            return FaceVerifyKeys.delta;
        }

        public final String getChannelCode() {
            return FaceVerifyKeys.channelCode;
        }

        static {
            // This block sits after the getters but still runs at class load, after the static
            // fields are set and before any caller can use instance.
            instance = new FaceVerifyKeys();
        }

        private FaceVerifyKeys(){
        }
    }

}
