/*
 * Carries an order-detail response as plain data: the outer object holds one OrderDetailBean,
 * which holds order-level text values plus lists of item, discount, label and button entries and
 * an optional deposit-and-balance entity. Nearly every member is a field with a getter and setter
 * that store and hand back references as they are, with no copying, validation or defaults, so
 * lists and nested objects can be null. The one computed value, OrderDetailBean.getBunchCodeList,
 * walks orderItemList and joins each item's code list. Every class carries a static
 * changeQuickRedirect slot for the Robust patch library, and only getBunchCodeList passes one to
 * PatchProxy.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the data payload to what it inherits from MiningSalesBaseHead, so every order value is
 * reached through getData(). Nothing here checks that data is present: it is null until setData
 * runs or the field is otherwise filled, and callers must test for that before reading any nested
 * value.
 */
public class MiningSalesOrderDeatils extends MiningSalesBaseHead {
    /**
     * Static, so one slot serves every instance and default Java serialization skips it; it has no
     * initializer and stays null unless assigned, and no method of this outer class passes it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single payload reference; no second copy is kept, so replacing it through setData
     * discards the previous detail for every reader of this wrapper.
     */
    private OrderDetailBean data;
    /**
     * Returns the held reference itself, so changes made through it are visible to anyone else
     * holding this wrapper.
     */
    public OrderDetailBean getData() {
        return data;
    }

    public void setData(OrderDetailBean data) {
        // Replaces the payload reference without copying; passing null clears it, and later
        // getData calls then return null.
        this.data = data;
    }

    /**
     * Implements Serializable with no declared serialVersionUID, so the runtime derives one from
     * the class's declared members; adding, removing or retyping a field or a non-private method
     * changes it, and a stream written before such a change no longer reads back. Default
     * serialization also requires every non-null object reachable from these fields, such as the
     * cart2PayModelDTO and the showButtonList entries, to be serializable itself.
     */
    public static class OrderDetailBean implements Serializable {
        /**
         * A separate slot from the outer class's; getBunchCodeList below passes this one to
         * PatchProxy, so a patch for that method is looked up here.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null until set, since nothing initialises it. getBunchCodeList copes with a null or
         * empty list and with null entries, but code that iterates getOrderItemList directly has
         * to make those checks itself.
         */
        private List<OrderItemListBean> orderItemList;
        /**
         * Address parts (province, city, district, town and the detail line) are kept as separate
         * text fields; no method joins them, so any display string is assembled by the reader,
         * which must allow for parts that are null.
         */
        private String addrDetail;
        private String cityName;
        private String createTime;//下单时间
        private String distName;//区县名称
        private String freight;//运费
        private String linkerMobile;
        private String linkerName;
        /**
         * Several order numbers sit side by side here and below (orderNo, omsOrderNo, b2cOrderNo,
         * soaNo); nothing links or cross-checks them, so each reader must pick the one it needs by
         * name.
         */
        private String orderNo;
        /**
         * Code and description are set independently; nothing keeps orderStatusDesc in step with
         * orderStatusCode, and the same holds for b2cOrderLockStatus and its description, so
         * whoever sets one must set the other to keep them matched.
         */
        private String orderStatusCode;
        private String orderStatusDesc;
        /**
         * Flags such as payFlag, returnFlag, confirmFlag and the show...Button fields are Strings
         * rather than booleans, so each can be null and this class fixes no set of accepted
         * values; every comparison happens in the code that reads them.
         */
        private String payFlag;
        private String payWay;//付款方式
        private String payWayDesc;//付款方式描述
        /**
         * Money values, like everything else in this bean, are kept as the text received; no
         * method parses, sums or rounds them, so relations such as price plus freight against
         * totalPrice are not enforced here.
         */
        private String price;//金额
        private String provName;//省份名称
        private String remark;//下单备注
        private String storeBusinessType;
        private String storeCode;//门店 编码
        private String totalPrice;//付款金额
        private String payPath;//支付连接地址（可能为空）
        private String townName;//镇名称
        private String shopName;
        /**
         * An order-level String flag that does not gate getBunchCodeList, which collects codes
         * whatever this flag holds.
         */
        private String confirmBunchFlag;
        private String returnFlag;
        private String reBuyFlag;
        private String confirmFlag;
        /**
         * Plain text: nothing here parses or decrements it, so the value stays as it was when set,
         * however much time passes.
         */
        private String timeLeft;
        private String creator;
        private String payRoute;//支付渠道
        private String appPayWayDesc;//付款方式描述
        private String cancelRemark;//订单取消取消原因
        private String auditTime;
        private String omsOrderNo;
        private String returnURL;
        private String receiveOrderReturnFlag;
        private String showCustOrderDetailButton;
        /**
         * totalOriginalPrice, totalcouponAmount, discountAmount and totalPay are separate received
         * values; discountAmountFlag and couponFlag do not gate what the getters return, so a
         * reader must check those flags itself before showing the amounts.
         */
        private String totalOriginalPrice;//商品总价
        private String discountFreight;
        private String showInventoryButton;
        private String b2cOrderLockStatus;//库存锁定状态
        private String soaNo;
        private String totalcouponAmount;//优惠抵用总计
        private String totalPay;//待付总金额
        private String b2cOrderNo;
        private String blueaVoucher;//蓝石码
        private String blueaVoucherMoney;
        private String couponFlag;
        private String orderChannelMsg;
        private String selfPickup;
        private String discountAmount;
        private String discountAmountFlag;
        private String isCancelFlag;
        /**
         * Each entry is a name and a value, both text; the list may be null, and its order is
         * whatever the setter was given.
         */
        private List<DiscountListBean> discountDetails;
        private String wholesalerCode;
        private String wholesalerName;
        private String b2cOrderLockStatusDesc;//库存锁定状态描述
        private String freightMsg;//运费描述
        private List<String> orderLabelNames;
        /**
         * Holds identifiers as text; nothing checks that they match any orderItemNo in
         * orderItemList, and duplicates are kept as given.
         */
        private List<String> modifyOrderItemIdList;
        private String modifyOrderBtnFlag;
        /**
         * Nested object held by reference; it is neither created nor checked here, so it is null
         * until a setter or whatever reads the response fills it.
         */
        private PSCCart2PayModelDTO cart2PayModelDTO;
        private String selfPickupMsg;
        private String timeLeftMsg;
        /**
         * Payment and cancellation times are text as received; nothing here orders them against
         * createTime or relates them to each other.
         */
        private String payOrderTime;// 支付时间
        private String cancelOrderTime;// 取消时间
        private String cancelOrderType;// 取消原因
        private String cancelOrderMsg;// 取消提示语
        private String waitReceiveMsg;// 待收货提示语
        /**
         * Lock time and its message are stored separately and unparsed; nothing here compares
         * inventoryLockTime with the current time.
         */
        private String inventoryLockTime;// 库存锁定时间
        private String inventoryLockTimeMsg;// 库存锁定时间提示语
        private String creditGrade;
        private String selfPickupCode;
        private String cloudHouseDesc;
        private String modifyJumpFlag;
        private String attorneyLetterModifyFlag;
        private String auditModifyFlag;
        private String prototypeFlag;
        private String platformCode;
        private String prototypeAuditRemark;
        /**
         * omsCreateTime and createTime are independent values; neither is filled from the other.
         */
        private String omsCreateTime;
        private String submitType;
        /**
         * Null unless set, so a chained call such as getBookOrderEntity().getPayablePrice() throws
         * a NullPointerException when it is absent.
         */
        private BookOrderEntity bookOrderEntity;
        private String auditStepButton;
        private String auditRecordButton;
        private String prototypeAuditStatus;
        /**
         * Entries are held by reference and nothing prevents null entries; the list is neither
         * sorted nor filtered here.
         */
        private List<OrderShowBtnTag> showButtonList;
        private String cart4Type;
        private String logisticsDetail;
        private String logisticsFlag;

        public String getCart4Type() {
            return cart4Type;
        }

        public void setCart4Type(String cart4Type) {
            this.cart4Type = cart4Type;
        }

        public String getPrototypeFlag() {
            return prototypeFlag;
        }

        public void setPrototypeFlag(String prototypeFlag) {
            this.prototypeFlag = prototypeFlag;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public String getPrototypeAuditRemark() {
            return prototypeAuditRemark;
        }

        public void setPrototypeAuditRemark(String prototypeAuditRemark) {
            this.prototypeAuditRemark = prototypeAuditRemark;
        }

        public String getOmsCreateTime() {
            return omsCreateTime;
        }

        public void setOmsCreateTime(String omsCreateTime) {
            this.omsCreateTime = omsCreateTime;
        }

        public String getAuditModifyFlag() {
            return auditModifyFlag;
        }

        public void setAuditModifyFlag(String auditModifyFlag) {
            this.auditModifyFlag = auditModifyFlag;
        }

        public String getCreditGrade() {
            return creditGrade;
        }

        public void setCreditGrade(String creditGrade) {
            this.creditGrade = creditGrade;
        }

        public String getSelfPickupMsg() {
            return selfPickupMsg;
        }

        public void setSelfPickupMsg(String selfPickupMsg) {
            this.selfPickupMsg = selfPickupMsg;
        }

        public String getSelfPickupCode() {
            return selfPickupCode;
        }

        public void setSelfPickupCode(String selfPickupCode) {
            this.selfPickupCode = selfPickupCode;
        }

        public String getCloudHouseDesc() {
            return cloudHouseDesc;
        }

        public void setCloudHouseDesc(String cloudHouseDesc) {
            this.cloudHouseDesc = cloudHouseDesc;
        }

        public String getModifyJumpFlag() {
            return modifyJumpFlag;
        }

        public void setModifyJumpFlag(String modifyJumpFlag) {
            this.modifyJumpFlag = modifyJumpFlag;
        }

        public List<String> getOrderLabelNames() {
            return orderLabelNames;
        }

        public void setOrderLabelNames(List<String> orderLabelNames) {
            this.orderLabelNames = orderLabelNames;
        }

        public String getAttorneyLetterModifyFlag() {
            return attorneyLetterModifyFlag;
        }

        public void setAttorneyLetterModifyFlag(String attorneyLetterModifyFlag) {
            this.attorneyLetterModifyFlag = attorneyLetterModifyFlag;
        }

        public String getSubmitType() {
            return submitType;
        }

        public void setSubmitType(String submitType) {
            this.submitType = submitType;
        }

        public BookOrderEntity getBookOrderEntity() {
            return bookOrderEntity;
        }

        public void setBookOrderEntity(BookOrderEntity bookOrderEntity) {
            this.bookOrderEntity = bookOrderEntity;
        }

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

        public String getPrototypeAuditStatus() {
            return prototypeAuditStatus;
        }

        public void setPrototypeAuditStatus(String prototypeAuditStatus) {
            this.prototypeAuditStatus = prototypeAuditStatus;
        }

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

        public String getPayOrderTime() {
            return payOrderTime;
        }

        public void setPayOrderTime(String payOrderTime) {
            this.payOrderTime = payOrderTime;
        }

        public String getCancelOrderTime() {
            return cancelOrderTime;
        }

        public void setCancelOrderTime(String cancelOrderTime) {
            this.cancelOrderTime = cancelOrderTime;
        }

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

        public String getTimeLeftMsg() {
            return timeLeftMsg;
        }

        public void setTimeLeftMsg(String timeLeftMsg) {
            this.timeLeftMsg = timeLeftMsg;
        }

        public String getSelfPickup() {
            return selfPickup;
        }

        public void setSelfPickup(String selfPickup) {
            this.selfPickup = selfPickup;
        }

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

        public List<DiscountListBean> getDiscountDetails() {
            return discountDetails;
        }

        public void setDiscountDetails(List<DiscountListBean> discountDetails) {
            this.discountDetails = discountDetails;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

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

        public String getPayRoute() {
            return payRoute;
        }

        public void setPayRoute(String payRoute) {
            this.payRoute = payRoute;
        }

        public String getStoreBusinessType() {
            return storeBusinessType;
        }

        public void setStoreBusinessType(String storeBusinessType) {
            this.storeBusinessType = storeBusinessType;
        }

        public String getCouponFlag() {
            return couponFlag;
        }

        public void setCouponFlag(String couponFlag) {
            this.couponFlag = couponFlag;
        }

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

        public String getB2cOrderNo() {
            return b2cOrderNo;
        }

        public void setB2cOrderNo(String b2cOrderNo) {
            this.b2cOrderNo = b2cOrderNo;
        }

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

        public String getReceiveOrderReturnFlag() {
            return receiveOrderReturnFlag;
        }

        public void setReceiveOrderReturnFlag(String receiveOrderReturnFlag) {
            this.receiveOrderReturnFlag = receiveOrderReturnFlag;
        }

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

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getCancelRemark() {
            return cancelRemark;
        }

        public void setCancelRemark(String cancelRemark) {
            this.cancelRemark = cancelRemark;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getIsCancelFlag() {
            return isCancelFlag;
        }

        public void setIsCancelFlag(String isCancelFlag) {
            this.isCancelFlag = isCancelFlag;
        }

        public String getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(String timeLeft) {
            this.timeLeft = timeLeft;
        }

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

        public String getConfirmBunchFlag() {
            return confirmBunchFlag;
        }

        public void setConfirmBunchFlag(String confirmBunchFlag) {
            this.confirmBunchFlag = confirmBunchFlag;
        }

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

        public String getAppPayWayDesc() {
            return appPayWayDesc;
        }

        public void setAppPayWayDesc(String appPayWayDesc) {
            this.appPayWayDesc = appPayWayDesc;
        }

        public String getLogisticsDetail() {
            return logisticsDetail;
        }

        public void setLogisticsDetail(String logisticsDetail) {
            this.logisticsDetail = logisticsDetail;
        }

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

        public List<OrderItemListBean> getOrderItemList() {
            return orderItemList;
        }

        /**
         * Stores the caller's list itself, so later edits to that list also change what
         * getBunchCodeList collects on its next call.
         */
        public void setOrderItemList(List<OrderItemListBean> orderItemList) {
            this.orderItemList = orderItemList;
        }
        /**
         * Flattens the per-item code lists of orderItemList into one list, in item order and then
         * in each item's own order, keeping duplicates. Example: items [A, null, B, C] where A
         * holds [x, y], B holds an empty list and C holds [z, x] give [x, y, z, x]. Without a
         * patch the result is a fresh ArrayList, empty when orderItemList fails the guard. It is
         * computed on every call rather than stored, so no field backs it and the setter exists
         * only on items.
         */
        public List<String> getBunchCodeList() {
            // Robust hot-patch dispatch
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15980,
                    new Class[0], List.class);
            // When a patch handles the call, its result is returned as is and the body below never
            // runs; the cast to List is unchecked, so element types depend on the patch.
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }

            // A new list on every call, so callers may add to or clear it without touching any
            // item's own list; the String elements themselves are shared, not copied.
            List<String> mList = new ArrayList<>();
            // Whole-list guard: when orderItemList fails it, the loop is skipped and the empty
            // list above is returned.
            if (CollectionUtils.isNotEmpty(orderItemList)) {
                for (OrderItemListBean bean : orderItemList) {
                    // Null entries are skipped, and each item's own list is tested separately, so
                    // an item without codes does not stop later items from contributing.
                    if (bean != null && CollectionUtils.isNotEmpty(bean.getBunchCodeList())) {
                        // Appends in the item's own order; nothing removes duplicates, so a code
                        // held by two items appears twice in the result.
                        mList.addAll(bean.getBunchCodeList());
                    }
                }
            }
            return mList;
        }
        /**
         * One line of the order, read by getBunchCodeList through its bunchCodeList. Fields such
         * as returnFlag, returnURL and the blueaVoucher pair share names with order-level fields
         * but are separate per-item values, set independently of the order's copies. It follows
         * the same Serializable rules as its enclosing bean, including the derived serial version.
         */
        public static class OrderItemListBean implements Serializable {
            /**
             * This class's own static slot, distinct from the enclosing bean's; no method of
             * OrderItemListBean passes it to PatchProxy, and it stays null unless assigned.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Per-item figures are separate text fields: nothing multiplies unitPrice by amount,
             * adds unitFreight, or compares the result with originalPrice, so any such arithmetic
             * is done by the reader after parsing.
             */
            private String amount;
            private String cmmdtyCode;
            private String cmmdtyName;
            private String deliveryTime;//预计配送时间
            private String desc1;//商品标准属性
            private String desc2;//商品自定义属性
            private String inventoryCount;
            /**
             * Item identifier as text; nothing here checks it is unique within orderItemList, so
             * duplicates are kept.
             */
            private String orderItemNo;
            private String orderItemTargetType;
            private String originalPrice;//商品总价
            private String returnDetailFlag;
            private String returnFlag;
            private String returnURL;
            /**
             * The suggested high and low prices are plain text with no ordering check between
             * them, and nothing here holds unitPrice within them.
             */
            private String suggestHighPrice;
            private String suggestLowPrice;
            private String unitFreight;//运费
            private String unitPrice;//商品单价
            /**
             * Display flag and status code for the repay detail are set separately;
             * repayDetailShowFlag is not derived from repayStatusCode.
             */
            private String repayDetailShowFlag;
            private String repayStatusCode;//续款状态

            private String finishedReturnFlag;
            private String b2cItemNo;
            private String omsItemNo;
            private String blueaVoucher;//蓝石码
            private String blueaVoucherMoney;
            /**
             * May be null or empty and is returned by reference, so a first element is not
             * guaranteed to exist.
             */
            private List<String> imageUrlList;
            /**
             * Source for the order-level getBunchCodeList; replacing this list after that call
             * leaves the already returned list unchanged, because the result was filled element by
             * element.
             */
            private List<String> bunchCodeList;
            private String statusDesc;//订单明细状态
            /**
             * Primitive boolean, so it reads false until set and can never be null, unlike the
             * String flags around it; isFlag is its accessor.
             */
            private boolean flag;
            private String showItemCloudGoRepayBtn;
            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getShowItemCloudGoRepayBtn() {
                return showItemCloudGoRepayBtn;
            }

            public void setShowItemCloudGoRepayBtn(String showItemCloudGoRepayBtn) {
                this.showItemCloudGoRepayBtn = showItemCloudGoRepayBtn;
            }

            public String getRepayDetailShowFlag() {
                return repayDetailShowFlag;
            }

            public void setRepayDetailShowFlag(String repayDetailShowFlag) {
                this.repayDetailShowFlag = repayDetailShowFlag;
            }

            public String getRepayStatusCode() {
                return repayStatusCode;
            }

            public void setRepayStatusCode(String repayStatusCode) {
                this.repayStatusCode = repayStatusCode;
            }

            /**
             * getCmmdtyCode and setCmmdtyCode share the cmmdtyCode field with getCommdtyCode and
             * setCommdtyCode further down, so the two spellings are aliases: a value set through
             * either is returned by both.
             */
            public String getCmmdtyCode() {
                return cmmdtyCode;
            }

            public void setCmmdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            /**
             * Same aliasing for the name: getCommdtyName and setCommdtyName further down read and
             * write this cmmdtyName field too.
             */
            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            /**
             * Ordinary instance fields despite sitting between methods; they start as null like
             * the fields at the top, and their position has no effect on behaviour.
             */
            private String showItemLogisticsBtn;
            private String showItemGoRepayBtn;

            /**
             * Tag text lists for the item, null until set and handed out by reference like every
             * list in these beans.
             */
            private List<String> cmmdtyTagList;
            private List<String> activityTagList;

            public String getShowItemLogisticsBtn() {
                return showItemLogisticsBtn;
            }

            public void setShowItemLogisticsBtn(String showItemLogisticsBtn) {
                this.showItemLogisticsBtn = showItemLogisticsBtn;
            }

            public String getShowItemGoRepayBtn() {
                return showItemGoRepayBtn;
            }

            public void setShowItemGoRepayBtn(String showItemGoRepayBtn) {
                this.showItemGoRepayBtn = showItemGoRepayBtn;
            }

            public List<String> getCmmdtyTagList() {
                return cmmdtyTagList;
            }

            public void setCmmdtyTagList(List<String> cmmdtyTagList) {
                this.cmmdtyTagList = cmmdtyTagList;
            }

            public List<String> getActivityTagList() {
                return activityTagList;
            }

            public void setActivityTagList(List<String> activityTagList) {
                this.activityTagList = activityTagList;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getOrderItemTargetType() {
                return orderItemTargetType;
            }

            public void setOrderItemTargetType(String orderItemTargetType) {
                this.orderItemTargetType = orderItemTargetType;
            }

            public String getUnitFreight() {
                return unitFreight;
            }

            public void setUnitFreight(String unitFreight) {
                this.unitFreight = unitFreight;
            }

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

            public String getFinishedReturnFlag() {
                return finishedReturnFlag;
            }

            public void setFinishedReturnFlag(String finishedReturnFlag) {
                this.finishedReturnFlag = finishedReturnFlag;
            }

            public String getReturnDetailFlag() {
                return returnDetailFlag;
            }

            public void setReturnDetailFlag(String returnDetailFlag) {
                this.returnDetailFlag = returnDetailFlag;
            }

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

            public String getInventoryCount() {
                return inventoryCount;
            }

            public void setInventoryCount(String inventoryCount) {
                this.inventoryCount = inventoryCount;
            }

            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public void setImageUrlList(List<String> imageUrlList) {
                this.imageUrlList = imageUrlList;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            /**
             * Alias accessor over cmmdtyCode; removing either this pair or the one above breaks
             * only callers using that spelling, since both read and write the one field.
             */
            public String getCommdtyCode() {
                return cmmdtyCode;
            }

            public void setCommdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            /**
             * Alias accessor over cmmdtyName, interchangeable with getCmmdtyName and
             * setCmmdtyName.
             */
            public String getCommdtyName() {
                return cmmdtyName;
            }

            public void setCommdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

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
             * Returns the stored list itself, so adding to it changes what the next order-level
             * getBunchCodeList call collects.
             */
            public List<String> getBunchCodeList() {
                return bunchCodeList;
            }

            public void setBunchCodeList(List<String> bunchCodeList) {
                this.bunchCodeList = bunchCodeList;
            }

            /**
             * Unlike its sibling beans, this one does not implement Serializable. No field of
             * these classes holds a TagListBean, so it plays no part when an order is serialized;
             * placing one in a field of a Serializable bean would make writing that bean throw
             * whenever the field is non-null.
             */
            public static class TagListBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Four independent text fields; none is required, and tagType and tagMode are not
                 * checked against any fixed set of values here.
                 */
                private String tagCode;
                private String tagContent;
                private String tagType;
                private String tagMode;

                public String getTagCode() {
                    return tagCode;
                }

                public void setTagCode(String tagCode) {
                    this.tagCode = tagCode;
                }

                public String getTagContent() {
                    return tagContent;
                }

                public void setTagContent(String tagContent) {
                    this.tagContent = tagContent;
                }

                public String getTagType() {
                    return tagType;
                }

                public void setTagType(String tagType) {
                    this.tagType = tagType;
                }

                public String getTagMode() {
                    return tagMode;
                }

                public void setTagMode(String tagMode) {
                    this.tagMode = tagMode;
                }
            }
        }

        /**
         * One entry of discountDetails: two text values with no format rule; value is not parsed
         * or checked as a number here.
         */
        public static class DiscountListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Both fields start null, so a default-constructed entry reports no name and no value.
             */
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Groups deposit and balance figures with a status and a message for each, all as text. No
         * method relates bookDeposit and bookBalance to payablePrice, and depositStatus is not
         * kept in step with depositStatusMsg, nor balanceStatus with balanceStatusMsg, so each
         * pair must be set together by whoever fills the entity.
         */
        public static class BookOrderEntity implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Message text stored as given; no method fills it from the status fields below.
             */
            private String tipsMsg;
            private String bookDeposit;
            private String bookBalance;
            private String depositStatus;
            private String depositStatusMsg;
            private String balanceStatus;
            private String balanceStatusMsg;
            private String payablePrice;

            public String getTipsMsg() {
                return tipsMsg;
            }

            public void setTipsMsg(String tipsMsg) {
                this.tipsMsg = tipsMsg;
            }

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

            public String getDepositStatus() {
                return depositStatus;
            }

            public void setDepositStatus(String depositStatus) {
                this.depositStatus = depositStatus;
            }

            public String getDepositStatusMsg() {
                return depositStatusMsg;
            }

            public void setDepositStatusMsg(String depositStatusMsg) {
                this.depositStatusMsg = depositStatusMsg;
            }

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

            public String getPayablePrice() {
                return payablePrice;
            }

            public void setPayablePrice(String payablePrice) {
                this.payablePrice = payablePrice;
            }
        }
    }

}
