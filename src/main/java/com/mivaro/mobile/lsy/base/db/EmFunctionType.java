package com.mivaro.mobile.lsy.base.db;

/**
 * * 【注意：】
 * <p>
 * 如果AuthorityDB更新需要更新EmFunctionType
 * </p>
 *
 */
public enum EmFunctionType {

    f_shop_search,//搜索
    f_shop_goods_list,//品类商品列表
    f_shop_goods_detail,//商品详情
    f_shop_add_shopcar,//加入购物车
    f_shop_apply_prototype,//申请样品
    f_shop_shopcar_one,//购物车1
    f_shop_to_settlement,//去结算
    f_shop_car_two_shipping_address,//购物车2：选择收货地址
    f_shop_car_two_commodity_list,//购物车2：查看商品清单
    f_shop_car_two_shipping_info,//购物车2：填写配送信息（保存）
    f_shop_car_two_pay_way,//购物车2：选择支付方式
    f_shop_submit_order,//购物车2：提交订单
    f_shop_pay_order_yifubao,//支付订单：e付宝
    f_shop_pay_order_zhifubao,//支付订单：支付宝
    f_shop_pay_order_busniness_shopping,//支付订单：商企购
    f_shop_car_three,//购物车3
    f_shop_car_four,//购物车4
    f_mycenter_account,//账户管理
    f_mycenter_setting_less_flow,//我的页：设置：无图模式
    f_mycenter_setting_clear_img_cache,//我的页：设置：清除图片缓存
    f_mycenter_setting_about_sn_plus,//我的页：设置：关于
    f_mycenter_setting_logout,//我的页：设置：退出登陆
    f_mycenter_head_portrait,//我的页：我的头像：头像上传
    f_mycenter_franchisee_audit_process,//我的页：加盟者审核流程
    f_mycenter_to_pay_with,//我的页：充值
    f_mycenter_payment_records,//我的页：付款记录
    f_mycenter_my_rebate,//我的页：我的返利
    f_mycenter_supplemental_invoice,//我的页：补开发票
    f_mycenter_my_shop,//我的页：我的店铺
    f_mycenter_sn_plus_necessary,//我的页：必读
    f_mycenter_to_audit_sample_order,//我的页：待审批列表
    f_mycenter_to_audit_sample_order_trace,//我的页：待审批列表子列表：查看跟踪
    f_mycenter_to_audit_sample_order_detail_trace,//我的页：待审批列表：商品详情：查看跟踪
    f_mycenter_purchase_list,//我的订单
    f_mycenter_purchase_list_topay,//我的订单：待审批列表：子列表项：支付
    f_mycenter_topay_head_view_sale_order,//我的订单待付款：列表项：查看销售单
    f_mycenter_topay_head_cancel,//我的订单待付款：列表项：取消
    f_mycenter_topay_head_topay,//我的订单待付款：列表项：去付款
    f_mycenter_topay_detail_view_sale_order,//我的订单待付款：商品详情：查看销售单
    f_mycenter_topay_detail_cancel,//我的订单待付款：商品详情：取消
    f_mycenter_topay_detail_topay,//我的订单待付款：商品详情：去付款
    f_mycenter_receiving_purchase_list,//我的订单待收货
    f_mycenter_receiving_head_view_sale_order,//我的订单待收货：列表项：查看销售单
    f_mycenter_receiving_head_view_logistics,//我的订单待收货：列表项：查看物流
    f_mycenter_receiving_head_confirm,//我的订单待收货：列表项：确认收货
    f_mycenter_receiving_list_return_request,//我的订单待收货：商品详情：退货申请
    f_mycenter_receiving_list_return_detail,//我的订单待收货：商品详情：退货详情
    f_mycenter_receiving_detail_view_sales,//我的订单待收货：商品详情：查看销售单
    f_mycenter_receiving_detail_view_logistics,//我的订单待收货：商品详情：查看物流
    f_mycenter_completed_purchase_list,//我的订单已完成
    f_mycenter_completed_head_view_sales,//我的订单已完成：列表项：查看销售单
    f_mycenter_completed_head_view_logistics,//我的订单已完成：列表项：查看物流
    f_mycenter_completed_head_buy_again,//我的订单已完成：列表项：再次购买
    f_mycenter_completed_list_apply_return,//我的订单已完成：商品详情：退货申请
    f_mycenter_completed_list_return_detail,//我的订单已完成：商品详情：退货详情
    f_mycenter_completed_detail_view_sales,//我的订单已完成：商品详情：查看销售单
    f_mycenter_completed_detail_view_logistics,//我的订单已完成：商品详情：查看物流
    f_mycenter_completed_detail_bug_again,//我的订单已完成：商品详情：再次购买
    f_mycenter_cancel_purchase_list,//我的订单已取消
    f_mycenter_cancel_head_buy_again,//我的订单已取消：列表项：再次购买
    f_mycenter_cancel_detail_buy_again//我的订单已取消：列表项：商品详情：再次购买
}
