package com.mivaro.mobile.psc.common.constants;

/**
 * Url 管理类
 */
public class UrlConstants {

    /** 退换货列表 */
    public static String returnList = "assss-web/wap/servicefusion/goReturnChangeList_1.do?showType=returnList";
    /** 自营申请退货 */
    public static String snSelfReturnApply = "assss-web/wap/snSelfReturngoods/toReturnGoodsApply_1.do?";
    /** C店申请退货 */
    public static String cShopReturnApply = "assss-web/wap/returngoods/toCShopReturnGoodsApply_1.do?";
    /** 电子回单 */
    public static String electronicBill = "payment/electronicBill/showElectronicBill.tk?";

    /** 查询页 */
    public static String queryPage = "file:///android_asset/query.html";
    /** 取消 */
    public static String cancelPage = "file:///android_asset/cancel.html";
    /** 物流状态 */
    public static String expressStatus = "file:///android_asset/express-status.html";
    /** 配送承诺 */
    public static String expressPromise = "file:///android_asset/express-promise.html";
    /** 运费 */
    public static String expressFee = "file:///android_asset/express-fee.html";
    /** 验货 */
    public static String inspectionPage = "file:///android_asset/inspection.html";
    /** 支付说明 */
    public static String paymentPage = "file:///android_asset/payment.html";
    /** 密码 */
    public static String passwordPage = "file:///android_asset/password.html";
    /** 更换账户 */
    public static String modifyAccountPage = "file:///android_asset/modify-account.html";
    /** 查看注册状态 */
    public static String registerStatus = "mall/personal/queryRegisterStatusInfo/";
    /** 店铺注册页面 */
    public static String registryPage = "empowermentshop/showRegistry.do#/";
    /** 店铺修改页面 */
    public static String modifyShopPage = "empowermentshop/showModify.tk#/";
    /** 查看门店申请进度 */
    public static String storesApplyProgress = "join/index.html#/storesApplyProgress";
    /** 合作申请页 */
    public static String coopApplyPage = "join/index.html#/coopv";
    /** 查看申请进度 */
    public static String applyProgress = "join/index.html#/applyProgress";
    /** 查看 VIP 申请进度 */
    public static String vipApplyProgress = "join/index.html#/vipApplyProgress";
    /** 申请售后 */
    public static String orderChangePage = "wap/orderchange/orderChange.html?";
    /** 帮助中心 */
    public static String helpCenterPage = "help/index.html#/helpcenter";
    /** 意见与反馈列表 */
    public static String feedListPage = "feedpage/index.html#/feedlist";
    /** 公告列表 */
    public static String noticeListPage = "notice/list.html?";

    /*
     * The pages below have no path in the tree; these are this build's own. The first two take
     * their query ("b2bItemNo=...&storeCode=...", "orderNo=...") straight after the path.
     */
    /** 订单物流 */
    public static String LOGISTICS_URL = "wap/orderlogistics/orderLogistics.html?";
    /** 申请开票 */
    public static String invoiceApply = "wap/invoice/apply.html?";
    /** 服务入口 */
    public static String serviceEntryPage = "service/entry.html";
    /** 提醒发货 */
    public static String remindShipmentPage = "wap/order/remindShipment.html?";
    /** 订单追踪 */
    public static String orderTrackPage = "wap/order/orderTrack.html?";
    /** 会员业务授权 */
    public static String memberBusinessAuthPage = "member/auth.html?";
    /** 办公用品 */
    public static String officeSuppliesPage = "office/index.html";
    /** 老板券 */
    public static String bossTicketPage = "ticket/boss.html";
    /** 贷款首页、贷款申请 */
    public static String loanHomePage = "loan/index.html";
    /**
     * Like loanHomePage and every other entry without a trailing "?", this path needs its own "?"
     * before any appended query string.
     */
    public static String loanApplyPage = "loan/apply.html";
}
