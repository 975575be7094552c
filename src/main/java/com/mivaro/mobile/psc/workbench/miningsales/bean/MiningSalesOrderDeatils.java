/*
 * Holds an order-detail response as plain mutable objects. The outer class wraps one
 * OrderDetailBean in data. That bean carries order-level values, a list of OrderItemListBean line
 * items each with its own TagListBean labels, an optional BookOrderEntity for deposit and balance
 * payment, and a list of DiscountListBean name and value pairs. Nearly every value is held as a
 * String, including amounts, counts, flags and times, so callers parse and compare the text
 * themselves. The one accessor that computes anything is OrderDetailBean.getBunchCodeList, which
 * walks the item list and joins each item's codes. No call order is required; each getter returns
 * whatever its setter or a deserializer stored last.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the data payload to whatever MiningSalesBaseHead declares; because the field is private,
 * the payload is reached only through getData and setData.
 */
public class MiningSalesOrderDeatils extends MiningSalesBaseHead {
    /**
     * Null until setData runs or a deserializer fills it, so a caller must check it before reading
     * any order value through it.
     */
    private OrderDetailBean data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned bean
     * show up in this object.
     */
    public OrderDetailBean getData() {
        return data;
    }

    public void setData(OrderDetailBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, but Java serialization of an instance also needs the types of its
     * object fields, such as PSCCart2PayModelDTO and the nested beans, to be serializable. Every
     * field starts as null (the item flag starts as false), and no setter checks or converts its
     * input.
     */
    public static class OrderDetailBean implements Serializable {

        /**
         * 是否能退货标识
         * Y:有退货按钮
         * N：无退货按钮
         * 默认Y
         */
        private String returnFlag;
        /**
         * 单品券:存在>0,不存在或者为空=0
         */
        private String couponFlag;
        /**
         * 精准订单号
         */
        private String orderNo;
        /**
         * 订单状态码
         * 待客户确认：91
         * 待审核：10
         * 审核后新增门店已接单：31
         * 订单审核中: 12
         * 审核后新增部分/全部来货:32
         * 待参采：3
         * 物流运输中: 4
         * 客户待签收: 5
         * 签收成功: 61
         * 交易成功: 62
         * 已关闭: 6
         * 交易异常: 70
         * 已取消: 70
         * 请以状态码为准判断状态含义
         */
        private String orderStatusCode;
        /**
         * 状态描述
         */
        private String orderStatusDesc;
        /**
         * 联系人
         */
        private String linkerName;
        /**
         * 联系方式
         */
        private String linkerMobile;
        /**
         * 省名称
         */
        private String provName;
        /**
         * 市名称
         */
        private String cityName;
        /**
         * 区县名称
         */
        private String distName;
        /**
         * 乡镇名称(格式如：厦门市海沧区海沧街道)
         */
        private String townName;
        /**
         * 地址详情
         */
        private String addrDetail;
        /**
         * 订单金额
         */
        private String price;
        /**
         * 运费
         */
        private String freight;
        /**
         * 总金额 price+freight
         */
        private String totalPrice;
        /**
         * 下单时间(格式如2017-07-27 23:28:38)
         */
        private String createTime;
        /**
         * 支付方式
         */
        private String payWayDesc;
        /**
         * 物流信息
         */
        private String logisticsDetail;
        /**
         * 0 无物流，1 有物流
         */
        private String logisticsFlag;
        /**
         * 是否立即支付 Y/N
         */
        private String payFlag;
        /**
         * 商品条目列表
         */
        private List<OrderItemListBean> orderItemList;
        /**
         * 是否可以再次购买   允许 Y/N
         */
        private String reBuyFlag;
        /**
         * 是否可以确认订单（确认收货） 允许Y/N
         */
        private String confirmFlag;

        /**
         * 物流分批状态 Y/N
         */
        private String confirmBunchFlag;

        /**
         * Its getter and setter are not adjacent: getPayWay sits before the wholesaler accessors
         * and setPayWay after setCart2PayModelDTO, so look for both when renaming or removing the
         * field.
         */
        private String payWay;

        /**
         * 通过微信/支付宝支付时的支付路由，
         * 目前值为：	01: 网关模式
         * 02: 聚合二维码
         * 其他或空字符串，默认走网关
         */
        private String payRoute;
        /**
         * 门店业务类型
         * 91000 小件商品
         * 91001 报废商品
         */
        private String storeBusinessType;

        /**
         * These accessors sit above the field they serve. The getter does no mapping of the 1 or 2
         * codes listed on the field, so a null result means nothing was stored.
         */
        public String getSubmitType() {
            return submitType;
        }

        public void setSubmitType(String submitType) {
            this.submitType = submitType;
        }

        /**
         * 提交类型	1: APP普通订单提交
         * 2:定购下单场景
         */
        private String submitType;

        /*
        轻松购/自动化订单用,表示下单渠道及配置 0点单下单特殊订单, 96邮政渠道下单
         */
        private String orderChannelMsg;

        /**
         * Null until set. The getter returns this same list, so adding to or removing from it
         * outside the bean alters the bean's own state.
         */
        private List<OrderShowBtnTag> showButtonList;// 订单详情页分类信息列表

        /**
         * Nothing in this class creates the entity, so it stays null unless a setter or
         * deserializer supplies one; check it before reading deposit or balance values.
         */
        private BookOrderEntity bookOrderEntity;//定购信息

/*
订单的状态 2000待打印 0审批通过(默认) 1审批拒绝，2审核中，3审核异常 -1 初始化（未进入流程） 5退回
*/
        private String prototypeAuditStatus;

        /*
        审核记录
         */
        private String auditRecordButton;

        /*
        审批步骤
         */
        private String auditStepButton;

        /**
         * 可修改的订单项ID列表
         */
        private List<String> modifyOrderItemIdList;
        /**
         * 修改按钮标识
         */
        private String modifyOrderBtnFlag;
        /**
         *供商系统订单编码
         */
        private String omsOrderNo;
        /**
         * B2C订单状态描述
         */
        private String b2cOrderLockStatusDesc;
        /**
         * 运费展示
         */
        private String freightMsg;
        /**
         * 订单取消类型 // 1-支付超时关闭系统订单；2-付款未成功，付款后当日内用户取消；3-已成功付款，当日后用户取消；4-已成功付款，当日后系统取消；5-库存不足取消（无法支持配货）；6-信息有误重新下单；7-运营原因取消
         */
        private String cancelOrderType;
        /**
         * 取消原因说明
         */
        private String cancelOrderMsg;
        /**
         * 等待收货
         */
        private String waitReceiveMsg;
        /**
         * 占库存剩余时间
         */
        private String inventoryLockTime;
        /**
         * 锁库存文案
         */
        private String inventoryLockTimeMsg;
        /**
         * 商品总金额
         */
        private String totalOriginalPrice;
        /**
         * 运费券抵扣文案
         */
        private String discountFreight;
        /**
         *  订单剩余时间文案
         */
        private String timeLeftMsg;
        /**
         * 用券后应付
         */
        private String totalPay;
        /**
         *券额
         */
        private String totalcouponAmount;
        /**
         *自提标识 Y/N 展示  N/隐藏
         */
        private String selfPickup;
        /**
         *优惠券额度
         */
        private String discountAmount;
        /**
         *优惠券抵扣券额
         */
        private String discountAmountFlag;
        /**
         *优惠券列表
         */
        private List<DiscountListBean> discountDetails;
        /**
         *展示客户订单详情
         */
        private String showCustOrderDetailButton;

        /**
         *展示门店库存按钮
         */
        private String showInventoryButton;
        /**
         *是否发起退货 Y：是;N：否
         */
        private String receiveOrderReturnFlag;

        /**
         * The 0 and 96 values listed on the field are text. Comparing with a literal first, as in
         * "96".equals(getOrderChannelMsg()), works even when the value is null.
         */
        public String getOrderChannelMsg() {
            return orderChannelMsg;
        }

        public void setOrderChannelMsg(String orderChannelMsg) {
            this.orderChannelMsg = orderChannelMsg;
        }

        public List<OrderShowBtnTag> getShowButtonList() {
            return showButtonList;
        }

        public void setShowButtonList(List<OrderShowBtnTag> showButtonList) {
            this.showButtonList = showButtonList;
        }

        /**
         * The listed audit codes include -1 and 2000 and are held as strings. Compare them with
         * equals on the text; a numeric comparison would first need a parse that fails on null or
         * empty input.
         */
        public String getPrototypeAuditStatus() {
            return prototypeAuditStatus;
        }

        public void setPrototypeAuditStatus(String prototypeAuditStatus) {
            this.prototypeAuditStatus = prototypeAuditStatus;
        }

        /**
         * Kept apart from the order-level returnFlag and the item-level finishedReturnFlag. This
         * class derives none of the three from another, so each must be set on its own.
         */
        public String getReceiveOrderReturnFlag() {
            return receiveOrderReturnFlag;
        }

        public void setReceiveOrderReturnFlag(String receiveOrderReturnFlag) {
            this.receiveOrderReturnFlag = receiveOrderReturnFlag;
        }

        /**
         * 退货URL
         */
        private String returnURL;

        /**
         * The order-level returnURL is a separate value from OrderItemListBean.returnURL; neither
         * getter falls back to the other when its own value is null.
         */
        public String getReturnURL() {
            return returnURL;
        }

        public void setReturnURL(String returnURL) {
            this.returnURL = returnURL;
        }

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        /*
        审核时间
         */
        private String auditTime;

        /**
         * Returned as stored with no parsing, so its format is whatever the setter or deserializer
         * supplied.
         */
        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        /**
         * 取消备注
         */
        private String cancelRemark;

        /**
         * 订单创建人
         */
        private String creator;


        /**
         * 取消状态
         */
        private String isCancelFlag;

        /**
         * 剩余支付时间
         */
        private String timeLeft;

        /**
         * 分销商code
         */
        private String wholesalerCode;

        /**
         * 分销商名称
         */
        private String wholesalerName;

        /**
         * 备注信息
         */
        private String remark;

        /**
         * 店铺名称
         */
        private String shopName;

        /**
         * 精准支付方式
         */
        private PSCCart2PayModelDTO cart2PayModelDTO;

        /**
         * 精准支付地址
         */
        private String payPath;

        /**
         * B2C订单
         */
        private String b2cOrderNo;

        /**
         * B2C订单锁单状态
         */
        private String b2cOrderLockStatus;

        /**
         * soaNo
         */
        private String soaNo;

        /**
         * auditStepButton and auditRecordButton are plain strings with no listed values here; both
         * getters return them unchanged, null included.
         */
        public String getAuditStepButton() {
            return auditStepButton;
        }

        public void setAuditStepButton(String auditStepButton) {
            this.auditStepButton = auditStepButton;
        }

        public String getAuditRecordButton() {
            return auditRecordButton;
        }

        public void setAuditRecordButton(String auditRecordButton) {
            this.auditRecordButton = auditRecordButton;
        }

        /**
         * The payOrderTime field is declared just below these accessors; like createTime it is
         * text and is not parsed or validated here.
         */
        public String getPayOrderTime() {
            return payOrderTime;
        }

        public void setPayOrderTime(String payOrderTime) {
            this.payOrderTime = payOrderTime;
        }

        /**
         * 支付时间
         */
        private String payOrderTime;

        /**
         * The cancelOrderTime field has no listed format. It sits beside cancelOrderType and
         * cancelOrderMsg, which hold the cancel code and its explanation.
         */
        public String getCancelOrderTime() {
            return cancelOrderTime;
        }

        public void setCancelOrderTime(String cancelOrderTime) {
            this.cancelOrderTime = cancelOrderTime;
        }

        private String cancelOrderTime;

        /**
         * Returns the raw code, which the field lists as 1 through 7. No range check is made, so a
         * value such as "8" or an empty string passes through unchanged.
         */
        public String getCancelOrderType() {
            return cancelOrderType;
        }

        public void setCancelOrderType(String cancelOrderType) {
            this.cancelOrderType = cancelOrderType;
        }

        public String getCancelOrderMsg() {
            return cancelOrderMsg;
        }

        public void setCancelOrderMsg(String cancelOrderMsg) {
            this.cancelOrderMsg = cancelOrderMsg;
        }

        public String getWaitReceiveMsg() {
            return waitReceiveMsg;
        }

        public void setWaitReceiveMsg(String waitReceiveMsg) {
            this.waitReceiveMsg = waitReceiveMsg;
        }

        /**
         * inventoryLockTime holds the remaining lock time and inventoryLockTimeMsg its display
         * text. They are set separately, and this class does not keep them in step.
         */
        public String getInventoryLockTime() {
            return inventoryLockTime;
        }

        public void setInventoryLockTime(String inventoryLockTime) {
            this.inventoryLockTime = inventoryLockTime;
        }

        public String getInventoryLockTimeMsg() {
            return inventoryLockTimeMsg;
        }

        public void setInventoryLockTimeMsg(String inventoryLockTimeMsg) {
            this.inventoryLockTimeMsg = inventoryLockTimeMsg;
        }

        /**
         * No sum over orderItemList happens here. For two items at unitPrice "10.00" with amount
         * "2" and one at "5.00" with amount "1", a hand sum gives 25.00, yet this getter returns
         * only whatever string was stored.
         */
        public String getTotalOriginalPrice() {
            return totalOriginalPrice;
        }

        public void setTotalOriginalPrice(String totalOriginalPrice) {
            this.totalOriginalPrice = totalOriginalPrice;
        }

        public String getDiscountFreight() {
            return discountFreight;
        }

        public void setDiscountFreight(String discountFreight) {
            this.discountFreight = discountFreight;
        }

        /**
         * timeLeftMsg is display text, while timeLeft further down holds the remaining payment
         * time. Updating one leaves the other untouched.
         */
        public String getTimeLeftMsg() {
            return timeLeftMsg;
        }

        public void setTimeLeftMsg(String timeLeftMsg) {
            this.timeLeftMsg = timeLeftMsg;
        }

        /**
         * Holds Y or N as text. A null value matches neither, so code choosing between showing and
         * hiding must decide what null means.
         */
        public String getSelfPickup() {
            return selfPickup;
        }

        public void setSelfPickup(String selfPickup) {
            this.selfPickup = selfPickup;
        }

        /**
         * discountAmount and discountAmountFlag are independent strings. The flag is not computed
         * from the amount, so both need setting when either changes.
         */
        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountAmountFlag() {
            return discountAmountFlag;
        }

        public void setDiscountAmountFlag(String discountAmountFlag) {
            this.discountAmountFlag = discountAmountFlag;
        }

        /**
         * Returns the stored list as is, possibly null or empty. Each entry pairs a discount name
         * with its value as text.
         */
        public List<DiscountListBean> getDiscountDetails() {
            return discountDetails;
        }

        public void setDiscountDetails(List<DiscountListBean> discountDetails) {
            this.discountDetails = discountDetails;
        }

        /**
         * No description is attached; the store code is text and is read and written only through
         * the two accessors below.
         */
        private String storeCode;

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        /**
         * Returns the stored list of item IDs as strings. A null list and an empty list are
         * different states, and callers handle both.
         */
        public List<String> getModifyOrderItemIdList() {
            return modifyOrderItemIdList;
        }

        public void setModifyOrderItemIdList(List<String> modifyOrderItemIdList) {
            this.modifyOrderItemIdList = modifyOrderItemIdList;
        }

        public String getModifyOrderBtnFlag() {
            return modifyOrderBtnFlag;
        }

        public void setModifyOrderBtnFlag(String modifyOrderBtnFlag) {
            this.modifyOrderBtnFlag = modifyOrderBtnFlag;
        }

        /**
         * b2cOrderLockStatus holds the lock status and b2cOrderLockStatusDesc its description.
         * Each has its own setter, and neither is derived from the other.
         */
        public String getB2cOrderLockStatusDesc() {
            return b2cOrderLockStatusDesc;
        }

        public void setB2cOrderLockStatusDesc(String b2cOrderLockStatusDesc) {
            this.b2cOrderLockStatusDesc = b2cOrderLockStatusDesc;
        }

        public String getFreightMsg() {
            return freightMsg;
        }

        public void setFreightMsg(String freightMsg) {
            this.freightMsg = freightMsg;
        }

        /**
         * The getter applies no default. The fallback to gateway mode for values other than 01 and
         * 02 has to happen in the code that reads it, and a null value reaches that code
         * unchanged.
         */
        public String getPayRoute() {
            return payRoute;
        }

        public void setPayRoute(String payRoute) {
            this.payRoute = payRoute;
        }

        /**
         * Compare against the listed codes as text, for example
         * "91001".equals(getStoreBusinessType()), since the field is a String.
         */
        public String getStoreBusinessType() {
            return storeBusinessType;
        }

        public void setStoreBusinessType(String storeBusinessType) {
            this.storeBusinessType = storeBusinessType;
        }

        /**
         * The flag is a String, so the greater-than-zero rule from the field note needs a parse
         * first. "2" parses to 2 and counts as present, while null or "" has to be treated as 0
         * before parsing.
         */
        public String getCouponFlag() {
            return couponFlag;
        }

        public void setCouponFlag(String couponFlag) {
            this.couponFlag = couponFlag;
        }

        /**
         * 0表示无券,1表示有券
         */
        private String blueaVoucher;
        /**
         * 蓝券抵扣金额
         */
        private String blueaVoucherMoney;

        /**
         * This order-level blueaVoucher pair is separate from the pair on each OrderItemListBean;
         * the order value is not computed from the items.
         */
        public String getBlueaVoucher() {
            return blueaVoucher;
        }

        public void setBlueaVoucher(String blueaVoucher) {
            this.blueaVoucher = blueaVoucher;
        }

        public String getBlueaVoucherMoney() {
            return blueaVoucherMoney;
        }

        public void setBlueaVoucherMoney(String blueaVoucherMoney) {
            this.blueaVoucherMoney = blueaVoucherMoney;
        }

        /**
         * orderNo, omsOrderNo, b2cOrderNo and soaNo are four independent identifiers. This class
         * does not link or derive any of them from another.
         */
        public String getB2cOrderNo() {
            return b2cOrderNo;
        }

        public void setB2cOrderNo(String b2cOrderNo) {
            this.b2cOrderNo = b2cOrderNo;
        }

        /**
         * totalPay is stored, not computed. With a totalPrice of "108.00" and a totalcouponAmount
         * of "8.00", the expected "100.00" appears only if it was stored that way.
         */
        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public String getTotalcouponAmount() {
            return totalcouponAmount;
        }

        public void setTotalcouponAmount(String totalcouponAmount) {
            this.totalcouponAmount = totalcouponAmount;
        }

        public String getSoaNo() {
            return soaNo;
        }

        public void setSoaNo(String soaNo) {
            this.soaNo = soaNo;
        }

        public String getB2cOrderLockStatus() {
            return b2cOrderLockStatus;
        }

        public void setB2cOrderLockStatus(String b2cOrderLockStatus) {
            this.b2cOrderLockStatus = b2cOrderLockStatus;
        }

        /**
         * showCustOrderDetailButton and showInventoryButton are plain strings. No values are fixed
         * here, and both getters return them unchanged.
         */
        public String getShowCustOrderDetailButton() {
            return showCustOrderDetailButton;
        }

        public void setShowCustOrderDetailButton(String showCustOrderDetailButton) {
            this.showCustOrderDetailButton = showCustOrderDetailButton;
        }

        public String getShowInventoryButton() {
            return showInventoryButton;
        }

        public void setShowInventoryButton(String showInventoryButton) {
            this.showInventoryButton = showInventoryButton;
        }

        /**
         * timeLeft is the remaining payment time as text. No countdown runs in this class, so the
         * value goes stale once stored.
         */
        public String getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(String timeLeft) {
            this.timeLeft = timeLeft;
        }

        /**
         * isCancelFlag is a String despite its name, so it does not work as a boolean property.
         * Callers compare its text.
         */
        public String getIsCancelFlag() {
            return isCancelFlag;
        }

        public void setIsCancelFlag(String isCancelFlag) {
            this.isCancelFlag = isCancelFlag;
        }

        /**
         * creator and cancelRemark are free text passed through without change.
         */
        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCancelRemark() {
            return cancelRemark;
        }

        public void setCancelRemark(String cancelRemark) {
            this.cancelRemark = cancelRemark;
        }

        public String getPayWay() {
            return payWay;
        }

        /**
         * wholesalerCode and wholesalerName are set independently; nothing checks that the name
         * matches the code.
         */
        public String getWholesalerCode() {
            return wholesalerCode;
        }

        public void setWholesalerCode(String wholesalerCode) {
            this.wholesalerCode = wholesalerCode;
        }

        public String getWholesalerName() {
            return wholesalerName;
        }

        public void setWholesalerName(String wholesalerName) {
            this.wholesalerName = wholesalerName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * payPath and cart2PayModelDTO are separate fields, and neither is filled from the other.
         * Reading the DTO can return null even when payPath is set.
         */
        public String getPayPath() {
            return payPath;
        }

        public void setPayPath(String payPath) {
            this.payPath = payPath;
        }

        public PSCCart2PayModelDTO getCart2PayModelDTO() {
            return cart2PayModelDTO;
        }

        public void setCart2PayModelDTO(PSCCart2PayModelDTO cart2PayModelDTO) {
            this.cart2PayModelDTO = cart2PayModelDTO;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        /**
         * Holds Y or N as text. Any other value, null included, matches neither, so an equals
         * check against "Y" treats it as not allowed.
         */
        public String getConfirmFlag() {
            return confirmFlag;
        }

        public void setConfirmFlag(String confirmFlag) {
            this.confirmFlag = confirmFlag;
        }

        public String getReturnFlag() {
            return returnFlag;
        }

        public void setReturnFlag(String returnFlag) {
            this.returnFlag = returnFlag;
        }

        public String getReBuyFlag() {
            return reBuyFlag;
        }

        public void setReBuyFlag(String reBuyFlag) {
            this.reBuyFlag = reBuyFlag;
        }

        /**
         * confirmBunchFlag is a Y or N string that is separate from confirmFlag; one being Y says
         * nothing about the other here.
         */
        public String getConfirmBunchFlag() {
            return confirmBunchFlag;
        }

        public void setConfirmBunchFlag(String confirmBunchFlag) {
            this.confirmBunchFlag = confirmBunchFlag;
        }

        /**
         * The province, city, district and town names are stored separately. No full address is
         * assembled in this class, and addrDetail is a separate field.
         */
        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistName() {
            return distName;
        }

        public void setDistName(String distName) {
            this.distName = distName;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * The status code is text. Compare it with equals against codes such as "61" or "62", and
         * use orderStatusDesc only for display.
         */
        public String getOrderStatusCode() {
            return orderStatusCode;
        }

        public void setOrderStatusCode(String orderStatusCode) {
            this.orderStatusCode = orderStatusCode;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getLinkerName() {
            return linkerName;
        }

        public void setLinkerName(String linkerName) {
            this.linkerName = linkerName;
        }

        public String getLinkerMobile() {
            return linkerMobile;
        }

        public void setLinkerMobile(String linkerMobile) {
            this.linkerMobile = linkerMobile;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public void setAddrDetail(String addrDetail) {
            this.addrDetail = addrDetail;
        }

        /**
         * price is a String, so arithmetic needs a parse, which fails on null, empty or
         * non-numeric text.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        /**
         * The total is stored, not computed. With price "100.00" and freight "8.00", the field
         * note's sum of 108.00 appears only if it was stored that way; changing price or freight
         * later does not update it.
         */
        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayWayDesc() {
            return payWayDesc;
        }

        public void setPayWayDesc(String payWayDesc) {
            this.payWayDesc = payWayDesc;
        }

        public String getLogisticsDetail() {
            return logisticsDetail;
        }

        public void setLogisticsDetail(String logisticsDetail) {
            this.logisticsDetail = logisticsDetail;
        }

        /**
         * logisticsFlag uses "0" and "1" as text, not a boolean, so compare it with equals.
         */
        public String getLogisticsFlag() {
            return logisticsFlag;
        }

        public void setLogisticsFlag(String logisticsFlag) {
            this.logisticsFlag = logisticsFlag;
        }

        public String getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(String payFlag) {
            this.payFlag = payFlag;
        }

        /**
         * Returns the stored item list itself. getBunchCodeList reads this same list, so changes
         * made through this reference show up in later calls to it.
         */
        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(List<OrderItemListBean> orderItemList) {
            this.orderItemList = orderItemList;
        }

        /**
         * Flattens every item's codes into one new list in item order and keeps duplicates. For
         * items holding [a, b], null and [c], the result is [a, b, c].
         */
        public List<String> getBunchCodeList() {
            // A fresh list is built on each call, so the result is empty rather than null when no
            // codes exist. Adding to or removing from the result does not change any item's own
            // list.
            List<String> bunchCodeList = new ArrayList<>();
            // When the item list fails this check, the loop is skipped and the empty list is
            // returned.
            if (GeneralUtils.isNotNullOrZeroSize(orderItemList)) {
                for (OrderItemListBean item : orderItemList) {
                    // Skips null entries and items whose own list fails the check, so neither case
                    // throws; addAll copies the element references into the new list.
                    if (item != null && GeneralUtils.isNotNullOrZeroSize(item.getBunchCodeList()))
                        bunchCodeList.addAll(item.getBunchCodeList());
                }
            }
            return bunchCodeList;
        }


        /**
         * Booking data lives in its own entity, which is null when none was supplied.
         */
        public BookOrderEntity getBookOrderEntity() {
            return bookOrderEntity;
        }

        public void setBookOrderEntity(BookOrderEntity bookOrderEntity) {
            this.bookOrderEntity = bookOrderEntity;
        }

        /**
         * 定购商品
         */
        public static class BookOrderEntity implements Serializable {
            /*
            定金文案：注意，下单完成需才尾款支付成功才可发货
             */
            private String tipsMsg;

            /**
             * 定金
             */
            private String bookDeposit;
            /**
             * 尾金
             */
            private String bookBalance;
            /**
             * 定金状态:-1-未支付,9-已支付
             */
            private String depositStatus;
            /**
             * 定金支付时间
             */
            private String depositStatusMsg;
            /**
             * 尾款状态:-1-未支付,9-已支付
             */
            private String balanceStatus;
            /**
             * 应付尾款时间
             */
            private String balanceStatusMsg;
            /**
             * 商品应付总额
             */
            private String payablePrice;

            /**
             * tipsMsg is display text returned unchanged.
             */
            public String getTipsMsg() {
                return tipsMsg;
            }

            public void setTipsMsg(String tipsMsg) {
                this.tipsMsg = tipsMsg;
            }

            /**
             * bookDeposit and bookBalance are amounts held as text. Nothing here adds them or
             * compares them with payablePrice.
             */
            public String getBookDeposit() {
                return bookDeposit;
            }

            public void setBookDeposit(String bookDeposit) {
                this.bookDeposit = bookDeposit;
            }

            public String getBookBalance() {
                return bookBalance;
            }

            public void setBookBalance(String bookBalance) {
                this.bookBalance = bookBalance;
            }

            /**
             * Compare against "-1" and "9" as text. Any other value, null included, matches
             * neither state.
             */
            public String getDepositStatus() {
                return depositStatus;
            }

            public void setDepositStatus(String depositStatus) {
                this.depositStatus = depositStatus;
            }

            /**
             * Despite its name, depositStatusMsg carries the deposit payment time described on the
             * field, as text.
             */
            public String getDepositStatusMsg() {
                return depositStatusMsg;
            }

            public void setDepositStatusMsg(String depositStatusMsg) {
                this.depositStatusMsg = depositStatusMsg;
            }

            /**
             * The balance status uses the same "-1" and "9" text codes as the deposit status, but
             * the two are set independently.
             */
            public String getBalanceStatus() {
                return balanceStatus;
            }

            public void setBalanceStatus(String balanceStatus) {
                this.balanceStatus = balanceStatus;
            }

            public String getBalanceStatusMsg() {
                return balanceStatusMsg;
            }

            public void setBalanceStatusMsg(String balanceStatusMsg) {
                this.balanceStatusMsg = balanceStatusMsg;
            }

            /**
             * payablePrice is not computed. A deposit of "50.00" and a balance of "150.00" suggest
             * 200.00, but only the stored string comes back.
             */
            public String getPayablePrice() {
                return payablePrice;
            }

            public void setPayablePrice(String payablePrice) {
                this.payablePrice = payablePrice;
            }
        }

        /**
         * One discount line as a name and value pair, both text; the list of them sits in
         * discountDetails on the order.
         */
        public static class DiscountListBean implements Serializable {
            /**
             * 优惠名称
             */
            private String name;
            /**
             * 优惠值
             */
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The value is returned as text. Whether it is an amount or a label is not fixed here.
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * One order line. Its fields are text apart from flag, and its lists are null until set.
         */
        public static class OrderItemListBean implements Serializable {
            /*
            当作标识选择
             */
            private boolean flag;
            /**
             * 预计送达时间
             * 送达/已送达（小9派送）时
             当deliveryTime有值时，拼成：送达+deliveryTime
             当deliveryTime为空时，显示：已送达
            但非以上两个状态时，显示：运输中
             */
            private String deliveryTime;

            /**
             * flag is a primitive boolean, so it reads false until set and can never be null,
             * unlike the String fields around it.
             */
            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            /**
             * The delivered, delivered-at and in-transit wording described on the field is not
             * built here. The getter returns deliveryTime unchanged, null included.
             */
            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            /**
             * 邀新码列表
             */
            private List<String> bunchCodeList;
            /**
             * 商品名称
             */
            private String cmmdtyName;

            /**
             * statusDesc has no attached description and is display text for this line, separate
             * from the order's status code.
             */
            private String statusDesc;

            /**
             * 用于判断售后按钮类型
             * 退货：0
             * 换货：1
             * 取消：2
             * 退货详情：3
             * 换货详情：4
             * 取消详情：5
             * 账扣：6
             * 账扣详情：7
             * 搬家单确认：8
             * 搬家单详情：9
             */
            private String orderItemTargetType;

            /**
             * 商品退货标识，用于判断退货详情  0 : 有退货申请或者退货商品，1 : 无退货申请或者退货商品
             */
            private String finishedReturnFlag;
            /**
             * 是否单品券。0表示无券,1表示有券
             */
            private String blueaVoucher;
            /**
             * 蓝券抵扣金额
             */
            private String blueaVoucherMoney;
            /**
             * 单件运费
             */
            private String unitFreight;
            /**
             * 商品原价
             */
            private String originalPrice;
            /**
             * 标签集合
             */
            private List<TagListBean> tagList;
            /**
             * 返回退货GoodsDetail页面显示退货按钮
             * Y : 显示退货按钮
             * N : 隐藏退货按钮
             * P : 可以退货且可以退货券,但不显示退货按钮
             */
            private String returnDetailFlag;

            /**
             * 商品条码 (开发用)
             */
            private String desc1;
            /**
             * 订货数量
             */
            private String desc2;
            /**
             * 商品单价
             */
            private String unitPrice;
            /**
             * 购买数量
             */
            private String amount;
            /**
             * 系统订单项编码
             */
            private String cmmdtyCode;
            /**
             * 精准订单项ID
             */
            private String orderItemNo;
            /**
             * 是否可以再次退货   允许 Y/N
             */
            private String returnFlag;
            /**
             * 退货URL
             */
            private String returnURL;
            /**
             * B2C 订单项afs过程中的编号
             */
            private String b2cItemNo;
            /**
             * OMS 订单项编号
             */
            private String omsItemNo;
            /**
             * 商品参考售价上限
             */
            private String suggestHighPrice;
            /**
             * 商品参考售价下限
             */
            private String suggestLowPrice;
            /**
             * 库存数量
             */
            private String inventoryCount;
            /**
             * The discount tags are plain strings; the getter returns the stored list, possibly
             * null.
             */
            private List<String> orderItemDiscountTags;

            public List<String> getOrderItemDiscountTags() {
                return orderItemDiscountTags;
            }

            public void setOrderItemDiscountTags(List<String> orderItemDiscountTags) {
                this.orderItemDiscountTags = orderItemDiscountTags;
            }

            /**
             * originalPrice and unitPrice are separate strings; nothing here checks that one is at
             * least the other.
             */
            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            /**
             * The after-sales codes run from "0" to "9" as text, so compare them with equals; a
             * parse would turn "0" and "00" into the same number.
             */
            public String getOrderItemTargetType() {
                return orderItemTargetType;
            }

            public void setOrderItemTargetType(String orderItemTargetType) {
                this.orderItemTargetType = orderItemTargetType;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            /**
             * unitFreight is per piece. A line's freight comes from multiplying by amount in
             * calling code: "2.00" times "3" gives 6.00.
             */
            public String getUnitFreight() {
                return unitFreight;
            }

            public void setUnitFreight(String unitFreight) {
                this.unitFreight = unitFreight;
            }

            /**
             * The item-level voucher pair is independent of the order-level pair of the same name.
             */
            public String getBlueaVoucher() {
                return blueaVoucher;
            }

            public void setBlueaVoucher(String blueaVoucher) {
                this.blueaVoucher = blueaVoucher;
            }

            public String getBlueaVoucherMoney() {
                return blueaVoucherMoney;
            }

            public void setBlueaVoucherMoney(String blueaVoucherMoney) {
                this.blueaVoucherMoney = blueaVoucherMoney;
            }

            /**
             * The field uses 0 for "return exists" and 1 for "none", so a check for "0" selects
             * items that have returns.
             */
            public String getFinishedReturnFlag() {
                return finishedReturnFlag;
            }

            public void setFinishedReturnFlag(String finishedReturnFlag) {
                this.finishedReturnFlag = finishedReturnFlag;
            }

            /**
             * Three values are defined here. A check for "Y" alone treats "P", which still allows
             * a return, the same as "N".
             */
            public String getReturnDetailFlag() {
                return returnDetailFlag;
            }

            public void setReturnDetailFlag(String returnDetailFlag) {
                this.returnDetailFlag = returnDetailFlag;
            }

            /**
             * The item-level returnFlag does not inherit from the order's returnFlag; each is
             * stored on its own.
             */
            public String getReturnFlag() {
                return returnFlag;
            }

            public void setReturnFlag(String returnFlag) {
                this.returnFlag = returnFlag;
            }

            public String getReturnURL() {
                return returnURL;
            }

            public void setReturnURL(String returnURL) {
                this.returnURL = returnURL;
            }

            /**
             * b2cItemNo and omsItemNo are separate identifiers and are not linked to orderItemNo
             * here.
             */
            public String getB2cItemNo() {
                return b2cItemNo;
            }

            public void setB2cItemNo(String b2cItemNo) {
                this.b2cItemNo = b2cItemNo;
            }

            public String getOmsItemNo() {
                return omsItemNo;
            }

            public void setOmsItemNo(String omsItemNo) {
                this.omsItemNo = omsItemNo;
            }

            /**
             * The two price bounds are separate strings. Nothing here checks that the lower is at
             * most the upper or that unitPrice falls between them.
             */
            public String getSuggestHighPrice() {
                return suggestHighPrice;
            }

            public void setSuggestHighPrice(String suggestHighPrice) {
                this.suggestHighPrice = suggestHighPrice;
            }

            public String getSuggestLowPrice() {
                return suggestLowPrice;
            }

            public void setSuggestLowPrice(String suggestLowPrice) {
                this.suggestLowPrice = suggestLowPrice;
            }

            /**
             * The count is text, so numeric use needs a parse that fails on null or empty input.
             */
            public String getInventoryCount() {
                return inventoryCount;
            }

            public void setInventoryCount(String inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            /**
             * The imageUrlList field is declared just below; the getter returns the stored list,
             * possibly null.
             */
            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public void setImageUrlList(List<String> imageUrlList) {
                this.imageUrlList = imageUrlList;
            }

            /**
             * 商品图片
             */
            private List<String> imageUrlList;

            /**
             * orderItemNo identifies this line within the order and is returned as stored.
             */
            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            /**
             * The accessor spelling differs from the field cmmdtyCode. Code that reads fields by
             * reflection sees cmmdtyCode, while getter-based access sees the Commdty spelling.
             */
            public String getCommdtyCode() {
                return cmmdtyCode;
            }

            public void setCommdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            /**
             * This accessor has the same spelling difference, against the field cmmdtyName.
             */
            public String getCommdtyName() {
                return cmmdtyName;
            }

            public void setCommdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            /**
             * desc1 and desc2 are plain strings; desc2 is an ordered quantity kept apart from
             * amount, and neither is parsed.
             */
            public String getDesc1() {
                return desc1;
            }

            public void setDesc1(String desc1) {
                this.desc1 = desc1;
            }

            public String getDesc2() {
                return desc2;
            }

            public void setDesc2(String desc2) {
                this.desc2 = desc2;
            }

            /**
             * unitPrice and amount are both text. A line total such as "12.50" times "4" equals
             * 50.00 only after the caller parses both values.
             */
            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            /**
             * Returns this item's own list. The order-level getBunchCodeList copies these
             * references into a new list instead of returning this one.
             */
            public List<String> getBunchCodeList() {
                return bunchCodeList;
            }

            public void setBunchCodeList(List<String> bunchCodeList) {
                this.bunchCodeList = bunchCodeList;
            }

            /**
             * One display label on an order line. Its codes are text; tagType and tagMode together
             * signal the content-plus-quantity display described on the fields.
             */
            public static class TagListBean implements Serializable {
                /**
                 * 标签值
                 */
                private String tagCode;
                /**
                 * 内容
                 当tagType、tagMode一起出现时，显示为：tagContent+数量
                 */
                private String tagContent;
                /**
                 * 详情页标签:
                 01:实时送达;
                 02:现货;
                 03:抢购中;
                 04:满减;
                 05:满赠;
                 06:赠金币;
                 07:赠云钻;
                 08:赠积分;
                 09:赠礼包
                 当tagType、tagMode一起出现时，显示为：tagContent＋数量
                 */
                private String tagType;

                /**
                 * 标签类型:01:红包标签;02:虚拟货币
                 */
                private String tagMode;

                /**
                 * tagCode is the label's value and is returned unchanged.
                 */
                public String getTagCode() {
                    return tagCode;
                }

                public void setTagCode(String tagCode) {
                    this.tagCode = tagCode;
                }

                /**
                 * The content-plus-quantity joining is not done here; the getter returns only the
                 * stored content.
                 */
                public String getTagContent() {
                    return tagContent;
                }

                public void setTagContent(String tagContent) {
                    this.tagContent = tagContent;
                }

                /**
                 * Codes like "01" carry a leading zero, so compare them as text; parsing "01" to
                 * an int gives 1 and loses the form the field lists.
                 */
                public String getTagType() {
                    return tagType;
                }

                public void setTagType(String tagType) {
                    this.tagType = tagType;
                }

                /**
                 * tagMode uses the same two-digit text form, "01" or "02", and is set
                 * independently of tagType.
                 */
                public String getTagMode() {
                    return tagMode;
                }

                public void setTagMode(String tagMode) {
                    this.tagMode = tagMode;
                }
            }
        }
    }
}
