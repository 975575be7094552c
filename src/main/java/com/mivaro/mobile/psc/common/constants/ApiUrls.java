/*
 * Holds relative request paths as public static string fields, each ending in ".tk" and most led
 * by a folder that groups them. The folders are cart1, cart2 and cart4 for the cart and checkout
 * steps, pay and payment for paying, order and return for orders and after-sales, and invoice and
 * payment/invoice for invoicing. Others are activity/rebate, fourthPage, logistics/express,
 * address, mallAddress, user and questionnaire. The class has no methods and builds no URLs; a
 * caller reads a field and joins it to a base address itself. Most paths have no leading slash,
 * webTask starts with one, and the upper-case block at the end uses bare file names or a single
 * folder.
 */
package com.mivaro.mobile.psc.common.constants;

/**
 * Fields are static but not final, so none is a compile-time constant: each read fetches the
 * current value, and a reassignment anywhere changes the path for every later reader. Field names
 * don't always match the file in the path. For example, getInvoiceLogistics maps to
 * invoice/getLogistics.tk and getAppRuleRebateDetail to getAPPRuleRebateDetail.tk, and
 * updateQuantity carries a v2 folder its name lacks. When tracing an endpoint, search by the path
 * string rather than the field name.
 */
public class ApiUrls {

    //购物车一

    /**
     * 购物车列表1
     */
    public static String showCartOne = "cart1/showCartOne.tk";

    /**
     * 删除
     */
    public static String deleteItems = "cart1/deleteItems.tk";

    /**
     * 清空全部
     */
    public static String quickClear = "cart1/quickClear.tk";

    /**
     * 更购物车新商品数量
     */
    public static String updateQuantity = "cart1/v2/updateQuantity.tk";

    /**
     * 更新商品勾选状态
     */
    public static String selectItems = "cart1/selectItems.tk";

    /**
     * 建材购物车专用-获取购物车数量
     */
    public static String getCartOneCount = "cart1/getCartOneCount.tk";

    /**
     * 去结算-商品信息
     */
    public static String goSettlement = "cart1/goSettlement.tk";

    /**
     * 转增-加入购物车/立即购买接口
     */
    public static String addToCartOneNew = "cart1/addToCartOneNew.tk";

    //购物车二

    /**
     * 购物车二的购物车列表 包括店铺主题活动列表 可以购买的商品列表和失效商品列表
     */
    public static String showMallCartTwo = "cart2/mall/v2/showMallCartTwo.tk";

    /**
     * 获取可配送商品列表
     */
    public static String listProds = "cart2/listProds.tk";

    /**
     * 购物车二获取配送方式
     */
    public static String getDeliveryInfoList = "cart2/getDeliveryInfoList.tk";

    /**
     * 根据样机购物车二的商品列表
     */
    public static String getPrototypeListProds = "cart2/getPrototypeListProds.tk";

    /**
     * 查询样机商品信息-样机专用
     */
    public static String prototypeShow = "cart2/mall/v2/prototypeShow.tk";

    /**
     * 更购物车二删除时获取标志
     */
    public static String isDeleteFlag = "cart2/isDeleteFlag.tk";

    /**
     * 提交购物车二的商品数据
     */
    public static String unifiedSign = "cart2/unifiedSign.tk";

    /**
     * 查询购物车可自提门店列表
     */
    public static String getCart2StoreList = "cart2/getCart2StoreList.tk";

    /**
     * 更新送达日期
     */
    public static String updateArrivalDate = "cart2/updateArrivalDate.tk";

    /**
     * 提交购物车二的订单
     */
    public static String submitOrder = "cart2/submitOrder.tk";

    /**
     * 更新自提门店
     */
    public static String updateSelfPickupInfo = "cart2/updateSelfPickupInfo.tk";

    /**
     * 更新支付方式
     */
    public static String updatePayModel = "cart2/updatePayModel.tk";



    //支付服务

    /**
     * 收银台
     */
    public static String cartFourShow = "cart4/cartFourShow.tk";

    /**
     * 线下支付方式
     */
    public static String updateCustPaySuccessTime = "cart4/updateCustPaySuccessTime.tk";

    //旧版订单服务

    /**
     * 订单状态
     */
    public static String getOrderStatus = "order/getOrderStatus.tk";

    /**
     * 录入货物串
     */
    public static String inputCmmdtyBunch = "order/inputCmmdtyBunch.tk";

    /**
     * 取消订单
     */
    public static String cancelOrder = "order/cancelOrder.tk";

    /**
     * 评价
     */
    public static String confirmOrder = "order/confirmOrder.tk";

    /**
     * 评价订单详情 当单子修改评价时获取的数据
     */
    public static String getConfirmOrderItem = "order/getConfirmOrderItem.tk";



    //售后服务

    /**
     * 重新发货
     */
    public static String reSendOrder = "order/v2/reSendOrder.tk";

    //新版售后

    /**
     * 新版订单详情
     */
    public static String getSaleOrderDetail = "order/getSaleOrderDetail.tk";

    /**
     * 获取退单详情提交物流
     */
    public static String getSaleOrderReturnDetail = "return/getSaleOrderReturnDetail.tk";

    /**
     * 根据状态获取 地址 正常订单列表
     */
    public static String getOrderListByPage = "order/v2/getOrderListByPage.tk";

    /**
     * 根据子订然获取订单商详  和退换货详情
     */
    public static String getOrderDetail = "order/v2/getOrderDetail.tk";

    /**
     * 根据订单号获取订单物流
     */
    public static String getOrderItemLogistics = "order/v2/getOrderItemLogistics.tk";

    /**
     * 样机订单状态追踪
     */
    public static String getPrototypeAuditTrail = "order/v2/getPrototypeAuditTrail.tk";

    //开票接口

    /**
     * "获取可开发票的订单信息列表
     */
    public static String getOrderItemInvoiceList = "invoice/getOrderItemInvoiceList.tk";

    /**
     * 获取订单信息
     */
    public static String getOrderInvoiceDetail = "invoice/getOrderInvoiceDetail.tk";

    /**
     * 商品开发票
     */
    public static String doOrderItemInvoicing = "invoice/doOrderItemInvoicing.tk";

    /**
     * 获取开票记录列表
     */
    public static String getOrderInvoiceRecords = "invoice/getOrderInvoiceRecords.tk";
    /**
     * 获取开票记录详情
     */
    public static String getOrderInvoiceRecordsDetail = "invoice/getOrderInvoiceRecordsDetail.tk";

    /**
     * 发票查重和发票明细查询
     */
    public static String getOrderItemInvoicingDetail = "invoice/getOrderItemInvoicingDetail.tk";

    /**
     * 发票物流信息
     */
    public static String getInvoiceLogistics = "invoice/getLogistics.tk";

    /**
     * 增票资质认证   查询是否审核通过
     */
    public static String getQualification = "invoice/getQualification.tk";

    /**
     * 提交增票资质
     */
    public static String doQualification = "invoice/doQualification.tk";


    /**
     * 包邮包运等
     */
    public static String getSwitch = "common/getSwitch.tk";

    /**
     * 我的退货列表
     */
    public static String getReturnOrderList = "return/getReturnOrderList.tk";

    /**
     * 申请售后的订单列表
     */
    public static String getApplyReturnOrderList = "return/getApplyReturnOrderList.tk";


    /**
     * 获取售后单详情页面的URL
     */
    public static String getReturnOrderDetailUrl = "return/getReturnOrderDetailUrl.tk";

    /**
     * 获取订单各状态的数量
     */
    public static String getOrderNum = "order/V2/getOrderNum.tk";

    /**
     * 获取添加售后地址
     */
    public static String getApplyReturnOrderUrl = "return/getApplyReturnOrderUrl.tk";

    //统一支付接口


    /**
     * 统一支付
     */
    public static String getMergePayInfo = "pay/getMergePayInfo.tk";

    /**
     * 收银台
     */
    public static String getPayWay = "pay/getPayWay.tk";

    /**
     * 收银台 新版
     */
    public static String getPayWayV2 = "pay/v2/getPayWay.tk";

    /**
     * 获取支付所需的支付信息
     */
    public static String getPaymentInfo = "pay/getPaymentInfo.tk";

    /**
     * 获取常购清单商品列表
     */

    public static String getProductList = "oftenbuy/getProductList.tk";


    /**
     * 搜索入口
     */
    public static String getCommodityInfo = "index/getCommodityInfo.tk";

    //-----商品详情服务接口------

    /**
     * 商品详情请求
     */
    public static String getItemFourPage = "fourthPage/getItemFourPage.tk";
    /**
     * 获取运费、物流
     */
    public static String getFreightAndLogistics = "fourthPage/getFreightAndLogistics.tk";
    /**
     * 请求服务承诺规格
     */
    public static String getServiceAndSpec = "fourthPage/getServiceAndSpec.tk";
    /**
     * 添加购物车数量
     */
    public static String addShoppingCartNumber = "fourthPage/addShoppingCartNumber.tk";

    /**
     * 获取商品级联品
     */
    public static String getItemCluster = "fourthPage/getItemCluster.tk";
    /**
     * 获取总返利金额
     */
    public static String getTotalRebate = "activity/rebate/getTotalRebate.tk";
    /**
     * 获取返利详细信息
     */
    public static String getRebateDetailList = "activity/rebate/getRebateDetailList.tk";
    /**
     * 获取返利进出账单
     */
    public static String getRebateInDetail = "activity/rebate/getRebateInDetail.tk";
    /**
     * 返回返利规则详细信息
     */
    public static String getAppRuleRebateDetail = "activity/rebate/getAPPRuleRebateDetail.tk";
    /**
     * 返回APP退单关联原单当月
     */
    public static String getAppReturnRebateOrder = "activity/rebate/getAPPReturnRebateOrder.tk";
    /**
     * 获取返利支出明细
     */
    public static String getRebateOutDetail = "activity/rebate/getRebateOutDetail.tk";

    /**
     * 获取云平台返利飞豆返利数据
     */
    public static String getCloudRebate = "activity/rebate/getCloudRebate.tk";

    /**
     * 获取云平台返利明细数据
     */
    public static String getCloudRebateDetail = "activity/rebate/getCloudRebateDetail.tk";

    /**
     * 返回返利规则活动详细信息
     */
    public static String getAppRuleRebateActivityDetail = "activity/rebate/getAPPRuleRebateActivityDetail.tk";

    /*物流助手： 包含以下：保存发票信息、获取发票信息、查询物流信息、搜索物流公司*/
    /*物流助手  保存发票信息*/
    public static String saveExpressInvoice = "logistics/express/saveInvoice.tk";
    /*物流助手  获取发票信息*/
    public static String getExpressInvoice = "logistics/express/getInvoice.tk";
    /*物流助手  查询物流信息*/
    public static String getExpressLogistics = "logistics/express/getLogistics.tk";
    /*物流助手  查询物流公司*/
    public static String getExpressCompanys = "logistics/express/getCompanys.tk";
    /*物流助手  按物流名称查询物流公司*/
    public static String getExpressCompanysByName = "logistics/express/getCompanysByName.tk";

    /**
     * 代付款
     */
    public static String getStorePayList = "payment/store/getStorePayList.tk";

    /**
     * 缴费
     */
    public static String paySubmit = "payment/store/paySubmit.tk";

    /*服务发票：获取可开票订单记录、 服务发票历史记录、查询已开票发票详情、 开票接口*/
    /*服务发票 获取可开票订单记录*/
    public static String getServiceInvoiceList = "payment/invoice/getServiceInvoiceList.tk";
    /*服务发票 获取服务发票历史记录*/
    public static String getServiceInvoiceRecords = "payment/invoice/getServiceInvoiceRecords.tk";
    /*服务发票 查询已开票发票详情*/
    public static String getServiceInvoiceDetail = "payment/invoice/getServiceInvoiceDetail.tk";
    /*服务发票 服务开票接口*/
    public static String doServiceInvoicing = "payment/invoice/doServiceInvoicing.tk";

    /**
     * 查询收货地址列表修改
     */
    public static String queryReceiveAddressList = "address/queryReceiveAddressList.tk";
    /**
     * Unlike queryReceiveAddressList above, this path and the next have no doc comment; they share
     * its address/ folder, and each field name matches its file name.
     */
    public static String queryReceiveAddressDetail = "address/queryReceiveAddressDetail.tk";
    /**
     * This address/ set is separate from the mallAddress/ paths below, so changing one folder's
     * paths leaves the other's untouched.
     */
    public static String modifyReceiveAddress = "address/modifyReceiveAddress.tk";

    /**
     * 查询员工账号
     */
    public static String getUserSnCustType = "user/getUserSnCustType.tk";
    /**
     * 获取手机号
     */
    public static String getMobile = "user/getMobile.tk";

    /**
     * account center
     **/
    public static String queryMallAddress = "mallAddress/queryMallAddress.tk";
    /**
     * One of four paths under mallAddress/; in each, the field name equals the file stem, so the
     * field can be found from a server path by name.
     */
    public static String insertMallAddress = "mallAddress/insertMallAddress.tk";
    /**
     * Under mallAddress/, not address/: modifyReceiveAddress above points to a different folder
     * and file.
     */
    public static String modifyMallAddress = "mallAddress/modifyMallAddress.tk";
    /**
     * Last of the mallAddress/ group; the address/ folder above has no delete path.
     */
    public static String deleteMallAddress = "mallAddress/deleteMallAddress.tk";

    //活动问卷接口

    public static String getQuestionnaireContent = "questionnaire/getQuestionnaireContentV2.tk";
    /**
     * The field name has no version, but the file it names is getQuestionnaireContentV2.tk; here
     * the version sits in the file stem, not in a v2 folder as with cart1/v2 or order/v2.
     */
    public static String submitQuestionnaireAnswer = "questionnaire/submitQuestionnaireAnswer.tk";
    /**
     * Same questionnaire/ folder as the two paths above, with no version in either name or path.
     */
    public static String queryStaffIsJoin = "questionnaire/queryStaffIsJoin.tk";
    /**
     * H5任务机制参数链接: under the detail API root (UrlConfig.DH_API_ROOT_URL), which has no
     * trailing slash, so this one path starts with one.
     */
    public static String webTask = "/task/getWebTaskParams.tk";
    /*
     * Paths under a domain host (AppConfig.INVOICE_DOMAIN, QUALIFICATION_DOMAIN) or, for the two
     * order ones, under AppConfig.BASE_URL, as their requests build them; the tree names none of
     * them, so these are this build's own.
     */
    public static String AFFIRM_INVOICE_DETAIL = "affirmInvoiceDetail.tk";
    /**
     * Unlike the invoice/ paths above, these five carry no folder at all, so joined to the same
     * base as invoice/getOrderInvoiceDetail they would resolve one level higher.
     */
    public static String SUBMIT_INVOICE = "submitInvoice.tk";
    /**
     * Not the same file as getSwitch above: that one is common/getSwitch.tk, while this one is
     * getInvoiceSwitch.tk.
     */
    public static String INVOICE_SWITCH = "getInvoiceSwitch.tk";
    /**
     * Same file name as getQualification, but without its invoice/ folder, so the two fields can't
     * replace each other: under one base they give different paths.
     */
    public static String QUALIFICATION_INFO = "getQualification.tk";
    /**
     * Pairs with doQualification the same way QUALIFICATION_INFO pairs with getQualification: same
     * file name, no invoice/ folder.
     */
    public static String DO_QUALIFICATION = "doQualification.tk";
    /**
     * The only cart3/ path in the class; unlike the bare names above it, this one keeps its
     * folder.
     */
    public static String ORDER_NOS_URL = "cart3/getOrderNos.tk";
    /**
     * Shares the cart4/ folder with cartFourShow and updateCustPaySuccessTime, though it is
     * declared in this block.
     */
    public static String ORDER_SUCCESS_INFO = "cart4/orderSuccessInfo.tk";
}
