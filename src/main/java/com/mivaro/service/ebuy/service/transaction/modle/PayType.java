package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：支付方式
 */
public enum PayType {
    /**
     * Adding or reordering constants shifts ordinal(), so any stored ordinal would then map to a
     * different payment type.
     */
    ALIPAY, // 支付宝
    AL_CREDIT_PAY, // 分期
    AL_HUABEI_PAY, // 花呗支付
    ALIPAY_WITH_ORDERINFO, // 支付宝带订单信息支付或se回调
    EPAY_WAP, // 苏宁、微信app支付
    EPAY_WAP_HAS_PAY, // 乐购二维码扫码后，手机页面显示的spp页面支付
    EPAY_SDK, // 依赖支付sdk进行的支付
    //巴黎下单注册方式:
    EPP_SUB_CREDIT, // 白条
    EPP_RXD, // 融信贷（家）
    EPP_SUB, // 分期，苏宁支付
    EPP_ADD_CARD, // 添加银行卡支付
    //消费者注册方式
    UNIONPAY, // 银联
    STORE_PAY, // 乐购支付
    COD, // 货到付款
    COD_CASH, // 现金
    COD_POS, // POS
    COD_SCAN,// 扫码
    COD_SCAN_SHIP,// 易购配送扫码
    COUPON_HAS_PAY, // 使用抵用券或其他方式购买
    PREPARE_PAY, // 预付款方式
    OTHER_PAY, // 综合支付
    TELE, // 暂时和secondpay共用
    //=====学生手机分期支付start=====
    EPP_RXD_RENT, // 学生手机专用 融信贷（家）
    EPP_SINGLE_CLICK_PAY, // 学生手机专用 一键支付
    //=====学生手机分期支付end=====
    WXPAY, // 微信
    WXPAY_WITH_ORDERINFO, // 微信带订单信息
    WXPAY_WAP // 微信wap支付
}
