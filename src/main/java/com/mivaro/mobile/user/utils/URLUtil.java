package com.mivaro.mobile.user.utils;

public class URLUtil {
    //我的订单->"我的退货单"
    public static String PSC_MINE_RETURN_URL = "assss-web/wap/servicefusion/goReturnChangeList_1.do?showType=returnList";
    /**
     * Like PSC_MINE_RETURN_URL, these paths point into the same return-goods web area; they end
     * with "?", ready for query parameters to follow directly.
     */
    public static String PSC_MINING_ORDER_RETURN_SNSELF_URL = "assss-web/wap/snSelfReturngoods/toReturnGoodsApply_1.do?";
    public static String PSC_MINING_ORDER_RETURN_C_URL = "assss-web/wap/returngoods/toCShopReturnGoodsApply_1.do?";

    /**
     * Also ends with "?", so parameters are appended straight after it.
     */
    public static String PAYMENT_E_INVOICE_URL = "payment/electronicBill/showElectronicBill.tk?";

    /**
     * 物流模块
     */
    //订单跟踪
    public static String PSC_ORDER_TRACK="file:///android_asset/query.html";
    //订单取消
    public static String PSC_CANCEL_ORDER="file:///android_asset/cancel.html";
    //配送查询规则
    public static String PSC_DELIVERY_QUERY="file:///android_asset/express-status.html";
    //配送承诺
    public static String PSC_DELIVERY_COMMITMENT="file:///android_asset/express-promise.html";
    //配送政策
    public static String PSC_POLICY="file:///android_asset/express-fee.html";
    //检验检疫
    public static String PSC_INSPECTION="file:///android_asset/inspection.html";
    //支付方式
    public static String PSC_PAYMENT_METHOD="file:///android_asset/payment.html";
    //找回密码
    public static String PSC_RECOVER_PASSWORD="file:///android_asset/password.html";
    //账号修改
    public static String PSC_MODIFY="file:///android_asset/modify-account.html";
    /************************************入驻H5地址 start *****************************************************/
    //入驻流程入门地址
    public static String ENTERING_INFO_URL = "mall/personal/queryRegisterStatusInfo/";
    //业态变更
    public static String EMPOWER_FILL_DATA = "empowermentshop/showRegistry.do#/";
    //重新申请被授权方
    public static String REAPPLY_EMPOWER_FROM_GUEST = "empowermentshop/showModify.tk#/";
    //店铺管理的列表
    public static String STORE_LIST_MANAGE= "join/index.html#/storesApplyProgress";
    //店铺管理的列表
    public static String STORE_LIST_MANAGE_TWO= "lsymall-h5/#/member/my-shop";
    //复购豆申请
    public static String JOIN_INDEX_COOPCV = "join/index.html#/coopv";
    //加盟商申请
    public static String JOIN_INDEX_FRANCHISEE_APPLY = "join/index.html#/applyProgress";
    //会员申请进度
    public static String JOIN_INDEX_VIPAPPLYPROGRESS = "join/index.html#/vipApplyProgress";

    /************************************入驻H5地址 end *******************************************************/

    //订单修改
    public static String MINING_ORDER_MODIFY_ORDER_URL = "wap/orderchange/orderChange.html?";

    public static String MYINFO_PERSON_REPORT = "";
    /**
     * Paths holding "#/" route inside a single-page app. The part after "#" is a URL fragment,
     * which the browser keeps and never sends to the server.
     */
    public static String MYINFO_HELP_CENTER = "help/index.html#/helpcenter";
    public static String MYINFO_FEEDBACK = "feedpage/index.html#/feedlist";
    /**
     * Ends with "?" like the return-goods paths above.
     */
    public static String HOME_NOTICE_LINK = "notice/list.html?";

}
