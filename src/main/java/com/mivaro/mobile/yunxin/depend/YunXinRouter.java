/*
 * Holds string codes that each name an app page destination, one public constant per destination.
 * All values are distinct, so a code matches at most one constant, and because they are strings
 * they should be compared with equals.
 */
package com.mivaro.mobile.yunxin.depend;

public class YunXinRouter {
    //四大状态
    public static final String YUNXIN_PAGE_ROUTER_GOTO_GUEST_OR_STORE = "2000" ;//去公客池或私客池
    public static final String YUNXIN_PAGE_ROUTER_GOTO_HOME = "2001" ;//去首页
    public static final String YUNXIN_PAGE_ROUTER_GOTO_STORE = "2002" ;//去店铺
    public static final String YUNXIN_PAGE_ROUTER_GOTO_NOTICE_LIST = "2003" ;//去消息列表

    //追及
    public static final String YUXIN_PAGE_APPRULE_REBATE = "2011" ;//追及规则Tab

    public static final String YUNXIN_PAGE_ROUTER_GOTO_REBATE_DETAIL = "2005" ;//返利详情
    public static final String YUNXIN_PAGE_ROUTER_GOTO_PURCHASE_DEDUCTIBLE_DETAIL = "2006" ;//采购扣款详情
    public static final String YUNXIN_PAGE_ROUTER_GOTO_PAY_ORDER_DETAIL = "2007" ;//代付订单详情
    public static final String YUNXIN_PAGE_ROUTER_GOTO_ORDER_DETAIL = "2008" ;//我的订单详情
    public static final String YUNXIN_PAGE_ROUTER_GOTO_REFUND_DETAIL = "2009" ;//退款单详情
    public static final String YUNXIN_PAGE_ROUTER_GOTO_ORDER_LIST = "2010" ;//订单列表

    /**
     * The only code in the 3000 range.
     */
    public static final String YUNXIN_PAGE_ROUTER_GOTO_NOTICE_DETAIL = "3010" ;//强制推送消息解析成消息中心消息详情

    /**
     * The only value that is not four digits long.
     */
    public static final String YUNXIN_NO_JUMP = "0" ;//暂不跳转


    /**
     * The only code in the 1000 range.
     */
    public static final String YUNXIN_PAGE_ROUTER_GOTO_HTML = "1002" ;//去h5

    //慧问慧答
    public static final String YUNXIN_PAGE_QUESTION_INIT = "2019" ;//设置页 初始化慧问慧答
    public static final String YUNXIN_PAGE_ROUTER_TOGO_APPLY_PROGRESS = "2020" ;//申请进度
    /**
     * Declared after the 2020 code although its value is lower.
     */
    public static final String YUNXIN_PAGE_ROUTER_GOTO_PRODUCTDETAIL = "2018" ;//商品详情

    public static final String YUNXIN_PAGE_PENALTY_NOTICE = "2021" ;//罚则公告

}
