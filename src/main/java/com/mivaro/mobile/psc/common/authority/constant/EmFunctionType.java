/*
 * Defines named feature-permission keys for the app's screens, grouped by area: shop search, goods
 * list and detail, the cart layers, settlement and its order-page sections, order submission, the
 * payment methods, post-payment cart layers, and the personal center (account, settings, shop,
 * sample-order audit, and the purchase list's to-pay, receiving, completed and cancelled tabs with
 * their head, list and detail actions). The constants carry no fields or methods, so each one is
 * known only by its name and its place in the declaration order.
 */
package com.mivaro.mobile.psc.common.authority.constant;

/**
 * No constant has an explicit code. Renaming one changes what name() returns and what valueOf()
 * accepts. Inserting, removing or reordering one shifts the ordinal() of every constant after it.
 * Because f_mycenter_cancel_detail_buy_again is last, adding new keys after it is the only change
 * that keeps existing ordinals. The comma after the last constant is legal Java and needs no
 * semicolon, since no members follow.
 */
public enum EmFunctionType {

    //////////////////////////////
    /// 首页
    //////////////////////////////

    /** 商品搜索 */
    f_shop_search,

    /***********************************
     * 购物车，商品详情（页）展示相关权限
     */
    /** 商品列表页 */
    f_shop_goods_list,
    /** 商品详情页 */
    f_shop_goods_detail,
    /** 加入购物车 */
    f_shop_add_shopcar,
    /** 进入申请样机页功能 */
    f_shop_apply_prototype,

    /** 一层购物车 */
    f_shop_shopcar_one,

    /***********************************
     * 购物车，商品订单页展示相关权限
     */
    /** 进入订单页 */
    f_shop_to_settlement,
    /** 二层订单页的地址选择 */
    f_shop_car_two_shipping_address,
    /** 二层订单页的商品列表 */
    f_shop_car_two_commodity_list,
    /** 二层订单页的配送信息 */
    f_shop_car_two_shipping_info,
    /** 二层订单页的支付方式 */
    f_shop_car_two_pay_way,

    /***********************************
     * 购物车，提交页展示相关权限
     */
    /** 提交订单 */
    f_shop_submit_order,

    /***********************************
     * 购物车，支付页展示相关权限
     */

    /** 易付宝支付 */
    f_shop_pay_order_yifubao,

    /** 支付宝支付 */
    f_shop_pay_order_zhifubao,

    /** 商务购物支付 */
    f_shop_pay_order_busniness_shopping,

    /***********************************
     * 购物车支付完成后展示相关权限
     */

    /** 三层购物车 */
    f_shop_car_three,

    /** 四层购物车 */
    f_shop_car_four,

    //////////////////////////////
    /// 我的
    //////////////////////////////
    /** 账户设置 */
    f_mycenter_account,
    /** 省流量模式 */
    f_mycenter_setting_less_flow,
    /** 清空图片缓存 */
    f_mycenter_setting_clear_img_cache,
    /** 设置页关于 */
    f_mycenter_setting_about_sn_plus,
    /** 设置页登出 */
    f_mycenter_setting_logout,
    /** 修改头像 */
    f_mycenter_head_portrait,
    /** 加盟审核流程 */
    f_mycenter_franchisee_audit_process,
    /** 付款方式 */
    f_mycenter_to_pay_with,
    /** 付款记录 */
    f_mycenter_payment_records,
    /** 我的返利 */
    f_mycenter_my_rebate,
    /** 补充发票信息 */
    f_mycenter_supplemental_invoice,
    /** 我的店铺 */
    f_mycenter_my_shop,
    /** 账号必读 */
    f_mycenter_sn_plus_necessary,
    /** 样品订单审核 */
    f_mycenter_to_audit_sample_order,
    /** 样品订单审核 流程 */
    f_mycenter_to_audit_sample_order_trace,
    /** 样品商品订单审核 详细 流程 */
    f_mycenter_to_audit_sample_order_detail_trace,
    /** 采购列表 */
    f_mycenter_purchase_list,
    /** 采购列表-待付款订单 */
    f_mycenter_purchase_list_topay,

    /** 待付款头部-查看关联销售订单 */
    f_mycenter_topay_head_view_sale_order,
    /** 待付款头部-撤销订单 */
    f_mycenter_topay_head_cancel,
    /** 待付款头部-去付款 */
    f_mycenter_topay_head_topay,

    /** 待付款详情-查看关联销售订单 */
    f_mycenter_topay_detail_view_sale_order,
    /** 待付款详情-撤销订单 */
    f_mycenter_topay_detail_cancel,
    /** 待付款详情-去付款 */
    f_mycenter_topay_detail_topay,

    /** 采购列表-待收货订单 */
    f_mycenter_receiving_purchase_list,

    /** 待收货头部-查看关联销售订单 */
    f_mycenter_receiving_head_view_sale_order,
    /** 待收货头部-查看物流信息 */
    f_mycenter_receiving_head_view_logistics,
    /** 待收货头部-确认收货 */
    f_mycenter_receiving_head_confirm,
    /** 待收货列表-申请售后 */
    f_mycenter_receiving_list_return_request,
    /** 待收货列表-售后详情 */
    f_mycenter_receiving_list_return_detail,

    /** 待收货详情-查看关联销售订单 */
    f_mycenter_receiving_detail_view_sales,
    /** 待收货详情-物流信息 */
    f_mycenter_receiving_detail_view_logistics,

    /** 采购列表-已完成订单 */
    f_mycenter_completed_purchase_list,

    /** 已完成订单-头部-查看关联销售订单 */
    f_mycenter_completed_head_view_sales,
    /** 订单头部-物流信息 */
    f_mycenter_completed_head_view_logistics,
    /** 订单头部-再次购买 */
    f_mycenter_completed_head_buy_again,
    /** 订单列表-申请售后 */
    f_mycenter_completed_list_apply_return,
    /** 订单列表-售后详情 */
    f_mycenter_completed_list_return_detail,

    /** 订单详情-查看关联销售订单 */
    f_mycenter_completed_detail_view_sales,
    /** 订单详情-物流信息 */
    f_mycenter_completed_detail_view_logistics,
    /** 订单详情-再次购买 */
    f_mycenter_completed_detail_bug_again,

    /** 采购列表-已取消订单 */
    f_mycenter_cancel_purchase_list,
    /** 已取消订单-头部-再次购买 */
    f_mycenter_cancel_head_buy_again,
    /** 已取消订单-详情-再次购买 */
    f_mycenter_cancel_detail_buy_again,
}
