/*
 * Describes the configuration mapped from JSON: log server addresses and upload intervals, upload
 * thresholds and server time, encryption settings, and click-parameter parsing rules.
 * @SerializedName annotations bind each field to its JSON key, and the accessors only read or
 * replace the three top-level sections. SaDataConfig adds a helper that joins its split strings
 * into one bracketed string.
 */
package com.mivaro.sastatistics.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 配置信息
 */
public class Config
{

    // app 配置
    @SerializedName("appConfig")
    public AppConfig appConfig;

    // sdk 配置
    @SerializedName("sdkConfig")
    public SdkConfig sdkConfig;

    public EncryptConfig encryptConfig;

    public AppConfig getAppConfig()
    {
        return appConfig;
    }

    public EncryptConfig getEncryptConfig()
    {
        return encryptConfig;
    }

    public SdkConfig getSdkConfig()
    {
        return sdkConfig;
    }

    public void setAppConfig(AppConfig appConfig)
    {
        this.appConfig = appConfig;
    }

    public void setEncryptConfig(EncryptConfig encryptConfig)
    {
        this.encryptConfig = encryptConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig)
    {
        this.sdkConfig = sdkConfig;
    }

    @Override
    public String toString()
    {
        // Prints only appConfig and sdkConfig; encryptConfig is left out, and since the nested
        // classes don't override toString, each section prints as the default class-name-and-hash
        // text, or "null".
        final StringBuffer sb = new StringBuffer("AppSetting{");
        sb.append("appConfig=").append(appConfig);
        sb.append(", sdkConfig=").append(sdkConfig);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The numeric thresholds stay 0 when their keys are absent from the JSON, and serverTime is
     * kept as text.
     */
    static public class SdkConfig
    {
        /**
         * 存储SDK与后台协议.
         */
        @SerializedName("protocol")
        public String protocol;

        /**
         * 存储SDK与后台通信的IP.
         */
        @SerializedName("ip")
        public String ip;

        /**
         * 设置SDK存储区所存条目达到多少条时上传服务器.
         */
        @SerializedName("totalSendItems")
        public int totalSendItems;

        /**
         * 设置语音保存到一定量后进行上传.
         */
        @SerializedName("voiceSendItems")
        public int voiceSendItems;

        /**
         * 设置服务器时间.
         */
        @SerializedName("serverTime")
        public String serverTime;
    }

    /**
     * Dotted keys such as "log.url.pre" are single literal JSON names, not nested objects, so the
     * JSON must hold them as flat keys.
     */
    static public class AppConfig
    {
        /**
         * 预生产环境地址
         */
        @SerializedName("log.url.pre")
        public String pre;

        /**
         * 生产环境地址
         */
        @SerializedName("log.url.prd")
        public String prd;

        /**
         * 测试环境地址
         */
        @SerializedName("log.url.sit")
        public String sit;

        /**
         * appkey
         */
        @SerializedName("appKey")
        public String appKey;

        /**
         * 设置页面信息多久上传一次
         */
        @SerializedName("upload.interval.access")
        public int pagePeriod;

        /**
         * launch start上传时间间隔
         */
        @SerializedName("upload.interval.launchstart")
        public int launchStart;

        /**
         * 设置注册信息多久上传一次
         */
        @SerializedName("upload.interval.register")
        public int registerPeriod;

        /**
         * 设置搜索信息多久上传一次
         */
        @SerializedName("upload.interval.search")
        public int searchPeriod;

        /**
         * 设置订单信息多久上传一次
         */
        @SerializedName("upload.interval.order")
        public int orderPeriod;

        /**
         * 设置pageIn多久上传一次
         */
        @SerializedName("upload.interval.pagein")
        public int pageInPeriod;

        /**
         * 设置自定义事件多久上传一次
         */
        @SerializedName("upload.interval.custom")
        public int customPeriod;

        /**
         * 视频播放上传时间间隔
         */
        @SerializedName("upload.interval.playing")
        public int playPeriod;

        /**
         * 页面id
         */
        @SerializedName("pageid")
        public String pageIdArr;
        /**
         * 规则list
         */
        @SerializedName("clickparam")
        public List<ParseConfig> parseConfig;
    }

    /**
     * encryptFlag starts true, so a JSON object without "encrypt" leaves encryption on when Gson
     * builds the object through its no-argument constructor; the public key is held as a String
     * under "pub".
     */
    static public class EncryptConfig
    {
        /**
         * 加密版本
         */
        @SerializedName("version")
        public String versionType;

        /**
         * 加密开关，true开启，false关闭
         */
        @SerializedName("encrypt")
        public boolean encryptFlag = true;

        /**
         * 加密所需要的公钥
         */
        @SerializedName("pub")
        public String pubEntry;
    }

    static public class ParseConfig
    {
        /**
         * 广告类型
         */
        @SerializedName("adTypeCode")
        public String adTypeCode;
        /**
         * 读取配置方式
         */
        @SerializedName("readWay")
        public String readWay;
        /**
         * 规则配置list
         */
        @SerializedName("sadata")
        public List<SaDataConfig> sadata;
    }

    /**
     * origin, param and split map JSON arrays to String arrays, and each stays null when its key
     * is missing.
     */
    static public class SaDataConfig
    {
        /**
         * 业务数据接口中原始字段，eg：url
         */
        @SerializedName("origin")
        public String[] originParse;

        /**
         * 需要进行解析的字段，eg：id
         */
        @SerializedName("param")
        public String[] paramParse;

        /**
         * 正则表达式
         */
        @SerializedName("reg")
        public String reg;

        /**
         * 分割符，eg:&、=、？
         */
        @SerializedName("split")
        public String[] splitParse;

        /**
         * 是否解码
         */
        @SerializedName("decode")
        public boolean decodeType;

        /**
         * 事件触发类型
         */
        @SerializedName("eletp")
        public String eletpValue;

        public String getSplitValue()
        {
            // Concatenates the split strings inside one pair of brackets with no separator, e.g.
            // {"&", "="} gives "[&=]"; a null or empty array gives "", and a null element is
            // appended as the text "null".
            String splitValue = "";
            if (null != splitParse && splitParse.length != 0)
            {
                StringBuilder sb = new StringBuilder("[");
                for (String s : splitParse)
                {
                    sb.append(s);
                }
                sb.append("]");
                splitValue = sb.toString();
            }
            return splitValue;
        }
    }

}
