/*
 * Holds statistics records waiting for upload and writes them out as JSON. A batch either carries
 * records of one type in bizInfos, tagged with a type number, or spreads records over the per-kind
 * lists, each sent under its own JSON key. The nested Info subclasses give each record kind's
 * fields and JSON names. clearAllData and isEmtpy work over the same ten typed lists, and toString
 * hands the whole object to GsonUtils.
 */
package com.mivaro.sastatistics.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mivaro.sastatistics.tools.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 数据统计数据信息
 */
public class BizData
{
    /** The record type of a batch (its collector's number); not part of the upload's JSON. */
    private transient int type;
    /** The records of a batch of one type. */
    private List<Object> bizInfos = new ArrayList<>();

    /**
     * Leaves type at 0 and bizInfos empty.
     */
    public BizData()
    {
    }

    /**
     * Copies the element references of infos into bizInfos, so later changes to the caller's list
     * don't reach the batch; a null list throws NullPointerException from addAll.
     */
    public BizData(int type, List<? extends Info> infos)
    {
        this.type = type;
        this.bizInfos.addAll(infos);
    }

    /**
     * Wraps a single record; a null info is stored as a null element.
     */
    public BizData(int type, Info info)
    {
        this.type = type;
        this.bizInfos.add(info);
    }

    public int getType()
    {
        return type;
    }

    /**
     * Returns the batch's own list as a raw type, so a caller that adds to it changes the batch.
     */
    public List getBizInfos()
    {
        return bizInfos;
    }

    /** What every record of a batch is. */
    static public class Info
    {
    }

    /** A member signing in. */
    static public class LoginInfo extends Info
    {
        public String clientTime;
        public String sequenceNum;
        public String loginUid;
    }

    /**
     * 视频播放的信息
     */
    @SerializedName("info_playing")
    public List<Map<String, Object>> playingInfos;

    /**
     * sdk 存储区关于浏览情况的详细信息.
     */
    @SerializedName("info_page")
    public List<PageInfo> pageInfos = new ArrayList<>();

    /**
     * PageIn上报信息
     */
    @SerializedName("info_pagein")
    public List<PageInInfo> pageInInfos = new ArrayList<>();

    /**
     * 用户APP启动和APP关闭信息
     */
    @SerializedName("info_launch")
    public List<LaunchInfo> launchInfos = new ArrayList<>();
    /**
     * 启动信息
     */
    @SerializedName("info_launchstart")
    public List<LaunchStartInfo> launchStartInfos = new ArrayList<>();

    /**
     * 存储 sdk 中用户搜索的信息.
     */
    @SerializedName("info_search")
    public List<SearchInfo> searchInfos = new ArrayList<>();

    /**
     * 存储注册用户信息.
     */
    @SerializedName("info_register")
    public List<RegisterInfo> registerInfos = new ArrayList<>();

    /**
     * 订单
     */
    @SerializedName("info_order")
    public List<OrderInfo> orderInfos = new ArrayList<>();

    /**
     * 自定义事件.
     */
    @SerializedName("info_customevent")
    public List<CustomEventInfo> customEventInfos = new ArrayList<>();

    /**
     * 语音.
     */
    @SerializedName("info_voice")
    public List<VoiceInfo> voiceInfos = new ArrayList<>();
    /**
     * 用户播放.
     */
    @SerializedName("info_play")
    public List<PlayInfo> playInfos =  new ArrayList<>();
    

    /**
     * 清除list数据.
     */
    public void clearAllData()
    {
        // Empties the ten typed lists in place, so references callers hold to them see the change;
        // playingInfos, bizInfos and type are not touched.
        pageInfos.clear();
        pageInInfos.clear();
        launchInfos.clear();
        searchInfos.clear();
        registerInfos.clear();
        orderInfos.clear();
        customEventInfos.clear();
        voiceInfos.clear();
        launchStartInfos.clear();
        playInfos.clear();
    }

    public boolean isEmtpy()
    {
        // True only when all ten typed lists are empty; playingInfos and bizInfos are not
        // consulted, so a batch built with either type constructor still reports empty when its
        // typed lists are.
        return pageInfos.isEmpty() && launchInfos.isEmpty() && searchInfos.isEmpty() && registerInfos.isEmpty()
                && orderInfos.isEmpty() && customEventInfos.isEmpty() && voiceInfos.isEmpty()
                && launchStartInfos.isEmpty() && pageInInfos.isEmpty() && playInfos.isEmpty();
    }

    static public class PlayInfo extends Info
    {
        /**
         * 客户端当前时间
         */
        public String clientTime;
        public String viewtp;
        /**
         * 视频id
         */
        public String id;
        /**
         * 扩展数据信息
         */
        public Map<String, String> info;
        public Map<String, String> ext;
    }

    static public class VoiceInfo extends Info
    {
        /**
         * 绝对路径
         */
        @SerializedName("abspath")
        public String absolutePath;

        /**
         * 文件路径
         */
        @SerializedName("voicefilepath")
        public String voiceFilePath;

        /**
         * 语音转换的文字
         */
        @SerializedName("voicetext")
        public String voiceText;

        /**
         * 客户端时间
         */
        @SerializedName("ct")
        public String clientTime;
    }

    static public class CustomEventInfo extends Info
    {
        /**
         * Each check compares a literal against eventName, so a null eventName makes every check
         * false rather than throwing.
         */
        public boolean isComClick()
        {
            return "comclick".equals(eventName);
        }

        public boolean isExposure()
        {
            // Two event names count as exposure: "exposure" and "searchexposure".
            return "exposure".equals(eventName) || "searchexposure".equals(eventName);
        }

        public boolean isStock()
        {
            return "stock".equals(eventName);
        }

        /**
         * 事件名称
         */
        @SerializedName("event_name")
        public String eventName;

        /**
         * 事件详情
         */
        @SerializedName("event_detail")
        public Map<String, String> eventDetail;

        /**
         * 客户端时间
         */
        @SerializedName("ct")
        public String time;

        /**
         * 自定义事件 页面类型
         */
        @SerializedName("viewtp")
        public String viewtp;
    }

    static public class OrderInfo extends Info
    {
        /**
         * 订单Id
         */
        @SerializedName("order_id")
        public String orderId;

        /**
         * 商品Id
         */
        @SerializedName("item_id")
        public String itemId;

        /**
         * 页面类型
         */
        @SerializedName("viewtp")
        public String viewtp;

        /**
         * 客户端时间
         */
        @SerializedName("ct")
        public String clientTime;

        /**
         * 序号
         */
        @SerializedName("sec")
        public String sequenceNum;
    }

    static public class RegisterInfo extends Info
    {
        /**
         * 储存用户注册信息
         */
        @SerializedName("reg")
        public String registration;

        /**
         * 用户注册时间
         */
        @SerializedName("ct")
        public String clientTime;

        /**
         * 序号
         */
        @SerializedName("sec")
        public String sequenceNum;
    }

    /**
     * searchResultNum is held as a String even though it carries a count, so it is written to JSON
     * as a quoted value.
     */
    static public class SearchInfo extends Info
    {
        /**
         * 搜索关键字.
         */
        @SerializedName("keyword")
        public String searchWord;

        /**
         * 搜索结果数量.
         */
        @SerializedName("resultnum")
        public String searchResultNum;

        /**
         * 用户开始搜索的时间
         */
        @SerializedName("ct")
        public String clientTime;

        /**
         * 搜索类型.
         */
        @SerializedName("searchType")
        public String searchType;

        /**
         * 序号
         */
        @SerializedName("sec")
        public String sequenceNum;

        /**
         * 记录用户搜索的页面类型.
         */
        @SerializedName("viewtp")
        public String viewtp;

        /**
         * ab test，分流参数.
         */
        @SerializedName("ab_test")
        public String abTest;

        @SerializedName("ext")
        public Map<String, String> extMap; // 扩展属性Map 扩展属性key和value

        /**
         * These JSON keys differ from the Java names only in case, e.g. zsKeyWord is written as
         * "zskeyWord", so a renamed field must keep its annotation as is.
         */
        @SerializedName("zskeyWord")
        public String zsKeyWord;

        @SerializedName("zssearchType")
        public String zsSearchType; // 直搜入口的搜索类型 智能搜索直搜类型

        @SerializedName("tgkeyword")
        public String tgKeyWord;

        @SerializedName("tgsearchType")
        public String tgSearchType; // 透搜入口的搜索类型 透搜搜索类型
    }

    static public class LaunchStartInfo extends Info
    {
        /**
         * 启动类型
         */
        @SerializedName("apstp")
        public String appStartType;

        /**
         * 用户APP启动时间
         */
        @SerializedName("apst")
        public String appStartTime;
    }

    /**
     * Shares the "apst" key with LaunchStartInfo, but the two kinds are sent under different list
     * keys, "info_launch" and "info_launchstart".
     */
    static public class LaunchInfo extends Info
    {
        /**
         * - 用户APP启动时间
         */
        @SerializedName("apst")
        public String appStartTime;

        /**
         * - 用户APP关闭时间
         */
        @SerializedName("apet")
        public String appEndTime;

        /**
         * - 客户端时间
         */
        @SerializedName("ct")
        public String clientTime;
    }

    /**
     * Uses the same JSON keys as the matching PageInfo fields, such as "it", "sec" and "viewtp",
     * but has no exit time or the older page-name fields.
     */
    static public class PageInInfo extends Info
    {
        /**
         * 标示当前页面名称
         */
        @SerializedName("new_pg_nm")
        public String newPageName;

        /**
         * 标示用户上一个页面名称
         */
        @SerializedName("new_fpg_nm")
        public String newFromPageName;

        /**
         * 保存PageIn的时间
         */
        @SerializedName("it")
        public String pageInTime;

        /**
         * 序号
         */
        @SerializedName("sec")
        public String sequenceNum;

        /**
         * 扩展pv
         */
        @SerializedName("ext")
        public Map<String, String> extendPv;

        /**
         * 页面类型
         */
        @SerializedName("viewtp")
        public String viewtp;
    }

    static public class PageInfo extends Info
    {
        /**
         * 客户端时间
         */
        @SerializedName("ct")
        public String clientTime;

        /**
         * 记录当前页名称
         */
        @SerializedName("pg_nm")
        public String pageName;

        /**
         * 标示当前页面名称
         */
        @SerializedName("new_pg_nm")
        public String newPageName;

        /**
         * 页面的投放地址
         */
        @SerializedName("url")
        public String url;

        /**
         * 保存PageIn的时间
         */
        @SerializedName("it")
        public String pageInTime;

        /**
         * 退出时间
         */
        @SerializedName("ot")
        public String pageOutTime;

        /**
         * 序号
         */
        @SerializedName("sec")
        public String sequenceNum;

        /**
         * 记录用户上一个页面名称
         */
        @SerializedName("fpg_nm")
        public String fromPageName; // 上一个页面名
        /**
         * 标示用户上一个页面名称
         */
        @SerializedName("new_fpg_nm")
        public String newFromPageName;

        /**
         * ab test，分流参数
         */
        @SerializedName("ab_test")
        public String abTest;

        /**
         * 业务数据
         */
        @SerializedName("safc")
        public Map<String, String> sa_data;

        /**
         * safp 数据
         */
        @SerializedName("safp")
        public String safp;

        /**
         * 扩展pv
         */
        @SerializedName("ext")
        public Map<String, String> extendPv;

        /**
         * 页面类型
         */
        @SerializedName("viewtp")
        public String viewtp;

        /**
         * 是否为网络请求，不参与序列化
         */
        public transient boolean isNet;

        /**
         * PageInfo 中信息由|进行分割 顺序：客户端时间|页面名|页面进入时间|页面退出时间|页面序号|来源页面名|分流参数|新的页面名|页面的投放地址|新的来源页面名|扩展pv|页面类型
         */
        public String copyInfo()
        {
            // Joins twelve fields with "|" in a fixed order that differs from the declaration
            // order; a null field is written as the text "null" and extendPv as the map's
            // toString, e.g. clientTime "100" with every other field null gives
            // "100|null|null|null|null|null|null|null|null|null|null|null". safp, sa_data and
            // isNet are not included.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(clientTime).append("|").append(pageName).append("|").append(pageInTime).append("|")
                    .append(pageOutTime).append("|").append(sequenceNum).append("|").append(fromPageName).append("|")
                    .append(abTest).append("|").append(newPageName).append("|").append(url).append("|")
                    .append(newFromPageName).append("|").append(extendPv).append("|").append(viewtp);
            return stringBuffer.toString();
        }
    }

    @Override
    public String toString()
    {

        // A null or empty result from GsonUtils becomes "", so toString never returns null; the
        // transient type field is left out of the JSON.
        String gson = GsonUtils.toJson(this);
        return TextUtils.isEmpty(gson) ? "" : gson;
    }

}
