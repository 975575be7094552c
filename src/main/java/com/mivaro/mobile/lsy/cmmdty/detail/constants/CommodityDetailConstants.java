/*
 * Holds the constants the commodity detail screens share: task ids, string keys, activity type
 * codes with the three lists that group them, server return codes, and the request and result
 * codes used between the detail, standard and proto screens. Every member is static and the class
 * keeps no instance state. The static block fills the three lists once, when the class is
 * initialised.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详常量类
 */
public class CommodityDetailConstants {

    /**
     * 返回码前缀
     */
    public static final String ERROR_CODE_PREFIX = "DAS";

    /**
     * task id
     */
    public static final int TASK_ID_QUERY_REBATE_LIST_BASIC = 1;
    /**
     * Ids in this group run from 1 to 7. TASK_ID_UPDATE_NUMBER and TASK_ID_PAY_FRONT_MONEY below
     * use 2 and 1 again, and so does the later task group, so a bare int here does not on its own
     * name one task across the whole class.
     */
    public static final int TASK_ID_QUERY_REBATE_LIST_MORE_INFO = 2;
    public static final int TASK_ID_QUERY_SMART_SHOPCART_INFO = 3;
    public static final int TASK_ID_UPDATE_SMART_SHOPCART_NUMBER = 4;
    public static final int TASK_ID_ADD_TO_SHOPCART = 5;
    public static final int TASK_ID_DELETE_SHOPCART_LINE = 6;
    public static final int TASK_ID_CHECK_BEFORE_GOTO_SHOPCART = 7;
    public static final int TASK_ID_UPDATE_NUMBER = 2;
    public static final int TASK_ID_PAY_FRONT_MONEY = 1;

    public static final String KEY_DISTRIBUTOR_CODE = "distributorCode";
    public static final String KEY_SHOP_CODE = "shopCode";
    public static final String KEY_PRODUCT_CODE = "productCode";
    public static final String KEY_COMBINATION_FLAG = "combinationFlag";
    public static final String KEY_CMMDTY_CODE = "cmmdtyCode";
    public static final String KEY_SEARCH_TEXT = "searchText";

    public static final String KEY_GOODS_POSITION = "goodsPosition";
    // 展示的优惠列表
    public static final List<String> SHOWN_PROMOTION_LIST = new ArrayList<>();
    /**
     * REBATE_LIST holds codes 4, 5, 11 and 12, and each of them is also in SHOWN_PROMOTION_LIST.
     * Codes 7, 10 and 13 are in SHOWN_PROMOTION_LIST but not in this list.
     */
    public static final List<String> REBATE_LIST = new ArrayList<>();
    // 购买更多商品活动期列表
    public static final List<String> MORE_GOODS_LIST = new ArrayList<>();

    static {
        // This block has to stay after the three list declarations, because static initialisers
        // run in textual order. Here the lists already exist when these add calls run, and they
        // are full before any code outside the class can read them.
        SHOWN_PROMOTION_LIST.add("4");
        SHOWN_PROMOTION_LIST.add("5");
        SHOWN_PROMOTION_LIST.add("7");
        SHOWN_PROMOTION_LIST.add("10");
        SHOWN_PROMOTION_LIST.add("11");
        SHOWN_PROMOTION_LIST.add("12");
        SHOWN_PROMOTION_LIST.add("13");
        REBATE_LIST.add("4");
        REBATE_LIST.add("5");
        REBATE_LIST.add("11");
        REBATE_LIST.add("12");
        // MORE_GOODS_LIST shares only 11 and 12 with REBATE_LIST. Code 13 is in this list and in
        // SHOWN_PROMOTION_LIST but not in REBATE_LIST.
        MORE_GOODS_LIST.add("11");
        MORE_GOODS_LIST.add("12");
        MORE_GOODS_LIST.add("13");
    }

    /**
     * Each list entry above equals one of these codes. For example, "7" is ACTIVITY_TYPE_MANJIAN
     * and "13" is ACTIVITY_TYPE_HUNHE_XIANGOU. Codes are strings, so the string "10" matches but
     * the int 10 does not.
     */
    public static final String ACTIVITY_TYPE_MANJIAN = "7";
    public static final String ACTIVITY_TYPE_HUNHE_XIANGOU = "13";
    public static final String ACTIVITY_TYPE_NUMBER_REBATE = "12";
    public static final String ACTIVITY_TYPE_PINPAI_REBATE = "11";
    /**
     * ACTIVITY_TYPE_FREE_SHIPPING_3 and ACTIVITY_TYPE_BOOK, codes "3" and "6", are in none of the
     * three lists.
     */
    public static final String ACTIVITY_TYPE_FREE_SHIPPING_3 = "3";
    public static final String ACTIVITY_TYPE_YUNFEIBUTIE = "10";
    public static final String ACTIVITY_TYPE_BOOK = "6";
    public static final String ACTIVITY_TYPE_REBATE_4 = "4";
    public static final String ACTIVITY_TYPE_REBATE_5 = "5";

    public static final String YUXIN_ADID = "adId";
    public static final String YUXIN_ADTYPECODE = "adTypeCode";

    /**
     * TASK ID
     */
    public static final int GET_GOODS_DETAIL_TASK = 1;
    /**
     * With 13 to 16 further down, the ids in this group cover 1 to 16 and none repeats. The
     * standard tasks take 11 and 12 in that range.
     */
    public static final int GET_GOODS_STANDARD_TASK = 11;
    public static final int GET_GOODS_STANDARD_NUM_TASK = 12;
    public static final int GOODS_ADD_TO_CART = 2;
    public static final int GOODS_WEB_INFO = 3;
    public static final int GOODS_PROTO_APLLY = 4;
    public static final int GOODS_CHOOSE_ADDRESS = 5;
    public static final int GOODS_CHANGE_ADDRESS = 6;
    public static final int GOODS_CHANGE_PACKAGE = 7;
    public static final int TASK_GET_SWITCH = 8;
    public static final int GOODS_CART_NUM = 9;
    public static final int GOODS_SERVER_INFO = 10;
    public static final int TASK_QUERY_PAGE_MSG_TASK_ID = 16;

    /**
     * 到货通知
     */
    public static final int POST_GOODS_ARRIVAL_NOTICE = 13;

    /**
     * 评价
     */
    public static final int TASK_GET_EVA_NUMBER_TASK_ID = 14;
    public static final int TASK_GET_EVA_LIST_TASK_ID = 15;

    /**
     * KEY
     */
    public static final String KEY_SOURCE_FAIL_CODE = "findSourceFailCode";
    /**
     * KEY_SOURCE_FAIL_CODE has the same text as COMMODITY_DETAIL_SOURCE_FAIL_CODE below, so either
     * constant addresses the same entry.
     */
    public static final String KEY_GOODS_DATA = "goodsData";
    public static final String KEY_STANDARD_DATA = "standardData";
    public static final String KEY_PROTO_DATA = "protoData";
    public static final String KEY_COMMODITY_DETAIL_TYPE_PROTO = "KEY_COMMODITY_DETAIL_TYPE_PROTO";
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_FROM_WHERE = "from_where";
    public static final String KEY_FROM_B_SHOP = "bShopHome";
    public static final String KEY_BOOK_PARAMS = "BOOK_KEY_PARAMS";
    public static final String KEY_STANDARD_PARAMS = "STANDARD_KEY_PARAMS";
    /**
     * 从哪里跳转到规格页
     */
    public static final int FROM_FLOW_VIEW = 257;
    /**
     * The three origins of a standard-screen visit are 257, 258 and 259. The values are
     * consecutive and distinct, so a single int tells them apart.
     */
    public static final int FROM_MAIN_VIEW = 258;
    public static final int FROM_DETAIL_VIEW = 259;
    /**
     * 从哪个页面跳入的商详页
     */
    public static final String KEY_FROM_TYPE = "fromType";
    public static final String KEY_FROM_DETAIL_TYPE = "0"; // 从商详页跳进来的
    public static final String KEY_FROM_SEARCH_TYPE = "1"; // 从列表页、搜索页跳进来的
    public static final String KEY_SEARCH_GOODS_DATA = "goodsDataFormSearch";
    /**
     * 商品详情接口请求成功
     */
    public static final String GOODS_DETAIL_SUCCESS = "000000";
    /**
     * 查询货源接口返回错误
     */
    public static final String COMMODITY_DETAIL_SOURCE_FAIL_CODE = "findSourceFailCode";
    /**
     * 查询货源接口返回错误码
     */
    public static final String COMMODITY_GETNUMCHANGE_FAIL_05 = "FINDSOURCE_1005";
    /**
     * Each code is FINDSOURCE_ followed by four digits. Of 1005 to 1009, only FINDSOURCE_1005 and
     * FINDSOURCE_1007 also appear in the task code strings in CydlStatisticsConfig.
     */
    public static final String COMMODITY_GETNUMCHANGE_FAIL_06 = "FINDSOURCE_1006";
    public static final String COMMODITY_GETNUMCHANGE_FAIL_07 = "FINDSOURCE_1007";
    public static final String COMMODITY_GETNUMCHANGE_FAIL_08 = "FINDSOURCE_1008";
    public static final String COMMODITY_GETNUMCHANGE_FAIL_09 = "FINDSOURCE_1009";
    /**
     * 商详类型
     */
    public static final String COMMODITY_DETAIL_TYPE_MORMAL = "1"; //常规
    /**
     * COMMODITY_DETAIL_TYPE_MORMAL and COMMODITY_DETAIL_TYPE_PROTO both hold "1", so checking a
     * type against either constant gives the same result.
     */
    public static final String COMMODITY_DETAIL_TYPE_STANDARD = "0"; //标准
    public static final String COMMODITY_DETAIL_TYPE_PROTO = "1"; // 申请原型品

    /**
     * 方法请求返回成功还是失败
     */
    public static final class ServerResponse {
        /**
         * Each message goes with the CODE_ constant that has the same suffix, for example
         * MSG_SERVER_INVOKE_FAIL with CODE_SERVER_INVOKE_FAIL, which is 23. The codes run 21 to 25
         * but are not in the same order as the messages, so pair them by name.
         */
        public static final String MSG_NET_ERROR = "网络通讯异常";
        public static final String MSG_SERVER_ERROR = "服务器未响应";
        public static final String MSG_SERVER_RESULT_PARSE_NULL = "服务器返回结果解析为空";
        public static final String MSG_TYPE_TRANS_ERROR = "类型转换错误";
        public static final String MSG_SERVER_INVOKE_FAIL = "接口业务调用失败";

        public static final int CODE_NET_ERROR = 21;
        public static final int CODE_SERVER_ERROR = 22;
        public static final int CODE_SERVER_INVOKE_FAIL = 23;
        public static final int CODE_SERVER_RESULT_PARSE_NULL = 24;
        public static final int CODE_TYPE_TRANS_ERROR = 25;
    }

    /**
     * 商品类型
     */
    public static final String COMMODITY_DETAIL_SERVER_DEFAULT = "0";
    /**
     * These values are compared as strings. "01" and "1" both parse to the integer 1, so turning
     * them into numbers would merge COMMODITY_DETAIL_SERVER_SELF with
     * COMMODITY_DETAIL_SERVER_MORE.
     */
    public static final String COMMODITY_DETAIL_SERVER_MORE = "1";
    public static final String COMMODITY_DETAIL_SERVER_LOGISTICS = "-1"; // 物流服务商
    public static final String COMMODITY_DETAIL_SERVER_SELF = "01"; // 自营

    /**
     * activity 跳转code
     */
    public static final class ActivityJumpCode {
        // 商详页跳转到原型品申请
        public static final int REQUEST_FROM_DETAIL_TO_PROTO = 103;
        // 商详页跳转到规格页
        public static final int REQUEST_FROM_DETAIL_TO_STANDARD = 100;
        // 搜索页跳转到规格页
        public static final int REQUEST_FROM_SEARCH_TO_STANDARD = 106;
        // 规格页点击-加入购物车-返回
        public static final int RESULT_ADD_TO_CART_OK = 101;
        // 规格页点击-取消-返回
        public static final int RESULT_ADD_TO_CART_CANCEL = 102;
        //  原型品申请提交成功后点击 加入购物车 跳转到商详页
        public static final int RESULT_FROM_PROTO_TO_DETAIL_ADD_TO_CART = 104;
        // 原型品申请提交成功后点击 返回 跳转到商详
        public static final int RESULT_FROM_PROTO_TO_DETAIL_BACK = 105;
    }

    /**
     * 网络请求错误信息
     */
    public static final class NetError {
        public static final String COMMODITY_DETAIL_JSON_PARSE_ERROR = "json parse error";
        public static final String COMMODITY_DETAIL_NULL_BEAN_ERROR = "null bean error";
    }

}
