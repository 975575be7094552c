/*
 * Holds one page of sell-side order list data: a top-level holder whose data field carries paging
 * totals and a list of orders, and each order carries its line items and an optional
 * BookOrderEntity. Field names, plus the single @SerializedName on totalAmount, set the JSON keys
 * that Gson binds onto these beans. The three innermost types implement Parcelable, so an order,
 * with its items and entity, can be flattened into an Android Parcel and rebuilt. Each type's
 * writeToParcel and Parcel constructor must handle the same fields in the same order. Every class
 * exposes a static Robust changeQuickRedirect hook, and every writeToParcel and createFromParcel
 * consults PatchProxy first, running its own body only when the result is not marked supported.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MiningSalesListBean
 * @Description: 挖矿卖订单列表数据
 */
public class MiningSalesListBean extends MiningSalesBaseHead {
    /**
     * Static Robust hook; no shown code assigns it, and no method of this outer class passes it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Payload of the response; it is null until set or bound, so callers reaching for
     * getData().getDataList() must check it first.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean reference itself, so changes made through the returned object
     * show up in this holder.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging wrapper for one response page. Both totals are kept as strings, so any page
     * arithmetic means parsing them, and either total may be null when unset.
     */
    public static class DataBean {
        /**
         * Robust hook for this nested type; none of its accessors pass through PatchProxy.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Overall order count as text; it is never converted here, so a caller doing arithmetic
         * must handle null or non-numeric values.
         */
        private String totalCount;
        /**
         * Page count as text; for example, a caller that stops loading when the current page
         * reaches "3" must convert this string before comparing, since no conversion happens in
         * this class.
         */
        private String totalPageCount;
        /**
         * Orders on this page; null rather than empty when nothing was bound or set, and the
         * getter hands out this same list.
         */
        private List<OrderListBean> dataList;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the live list, so appending the orders of a later page to it changes this bean
         * in place.
         */
        public List<OrderListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<OrderListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Text as received or set, returned unchanged, with no parsing or defaulting.
         */
        public String getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * One order row. Most flags are strings holding whatever value was bound or set, so any
         * comparison belongs to callers; the two booleans, isPayChecked and isExpanded, start
         * false. Parcelable support rests on writeToParcel and the Parcel constructor, which must
         * stay in lockstep.
         */
        public static class OrderListBean implements Parcelable {
            /**
             * Robust hook read by both writeToParcel and the CREATOR's createFromParcel; each
             * passes it to PatchProxy before doing its own work.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Public and mutable, so list code can toggle it directly or through setPayChecked. It
             * is the first value in the Parcel layout and is stored as a single byte.
             */
            public boolean isPayChecked = false;
            private String b2cOrderNo;
            private String orderNo;
            private String omsOrderNo;
            /**
             * Gson binds the JSON key "count" here, so a payload that only has "totalAmount"
             * leaves this field null. In the Parcel layout it is the fourth string, after
             * b2cOrderNo, orderNo and omsOrderNo.
             */
            @SerializedName("count")
            private String totalAmount;
            private String totalPrice;
            private String createTime;
            private String orderStatusCode;
            private String orderStatusDesc;
            private String logisticsFlag;
            private String payFlag;
            private String payPath;
            private String payRoute;
            private String wholesalerCode;
            private String wholesalerName;
            private String isCancelFlag;
            private String payWay;
            private String confirmFlag;
            /**
             * Written with writeSerializable and read back with a cast, so it travels through Java
             * serialization rather than Parcelable; a null value comes back as null.
             */
            private PSCCart2PayModelDTO cart2PayModelDTO;
            /**
             * Line items. After a Parcel round trip this list is never null, because the Parcel
             * constructor always starts from a new ArrayList, and readList adds nothing for a list
             * that was written as null.
             */
            private List<OrderListBean.OrderItemListBean> orderItemList;
            private String shopName;
            /**
             * 订单渠道
             */
            private String orderChannel;
            /**
             * 支付状态描述
             */
            private String payNoticeMsg;
            /**
             * 门店编码
             */
            private String storeCode;
            /**
             * 是否展示确定修改支付金额按钮
             */
            private String modifyOrderBtnFlag;
            /**
             * 修改了的商品编码
             */
            private List<String> modifyOrderItemIdList;
            /**
             * 是否展示查看详情
             */
            private String showCustOrderDetailButton;
            /**
             * 是否展示确定库存按钮
             */
            private String showInventoryButton;
            /**
             * b2c锁单状态
             */
            private String b2cOrderLockStatus;
            /**
             * b2c锁单状态描述
             */
            private String b2cOrderLockStatusDesc;
            /**
             * 是否展示：审核步骤
             */
            private String auditStepButton;
            /**
             * 是否展示：审核记录
             */
            private String auditRecordButton;
            /**
             * Like the other plain strings, it has one fixed slot in the Parcel sequence; here it
             * follows auditRecordButton and precedes totalPay.
             */
            private String soaNo;
            private String totalPay;
            /**
             * 店铺业态类型
             */
            private String storeBusinessType;

            /**
             * 订单渠道描述
             */
            private String orderChannelMsg;

            /**
             * 是否是大单
             */
            private String largeOrderFlag;

            /**
             * 审核状态
             */
            private String prototypeAuditStatus;

            /**
             * 是否门店自提
             */
            private String selfPickup;
            /**
             * Written with writeList like orderItemList, so a null list also comes back from a
             * Parcel as an empty list.
             */
            private List<OrderShowBtnTag> showButtonList;
            //页面标记
            private String submitType;
            /**
             * Nested Parcelable written with writeParcelable; a null entity comes back as null.
             */
            private BookOrderEntity bookOrderEntity;

            /**
             * 下单来源渠道入参
             * */
            private String cart4Type;
            /**
             * 是否支持一键并单
             */
            private String confirmBunchFlag;
            /**
             * 退货标识
             */
            private String returnFlag;
            /**
             * 补购标识
             */
            private String reBuyFlag;
            /**
             * 创建人
             */
            private String creator;
            /**
             * 运费
             */
            private String freight;
            /**
             * 自提标签
             */
            private String selfPickupMsg;
            /**
             * 取货码
             */
            private String selfPickupCode;
            /**
             * 审核状态描述
             */
            private String auditStatusMsg;
            /**
             * 订单创建时间（oms）
             */
            private String omsCreateTime;
            /**
             * 审核修改状态
             */
            private String auditModifyFlag;

            /**
             * Last of the plain strings declared here; in the Parcel it comes just before
             * orderLabelNames, orderCommonTips and changeResultTips.
             */
            private String prototypeFlag;

            /**** 是否展开 ****/
            private boolean isExpanded = false;

            /**
             * changeResultTips is declared after these accessors, but it is still the final value
             * in the Parcel layout.
             */
            public String getChangeResultTips() {
                return changeResultTips;
            }

            public void setChangeResultTips(String changeResultTips) {
                this.changeResultTips = changeResultTips;
            }

            /**
             * Read and written last. A new parcelled field added after it must be appended at the
             * end of both writeToParcel and the Parcel constructor.
             */
            private String changeResultTips;

            /**
             * Package-private, unlike the other fields, so code in this package can reach it
             * without the accessors. It is parcelled with writeStringList and
             * createStringArrayList, which keep a null list null.
             */
            List<String> orderLabelNames;

            private String orderCommonTips;

            public List<String> getOrderLabelNames() {
                return orderLabelNames;
            }

            public String getOrderCommonTips() {
                return orderCommonTips;
            }

            public void setOrderCommonTips(String orderCommonTips) {
                this.orderCommonTips = orderCommonTips;
            }

            public void setOrderLabelNames(List<String> orderLabelNames) {
                this.orderLabelNames = orderLabelNames;
            }

            /**
             * isExpanded is neither written to nor read from the Parcel, so an order rebuilt from
             * a Parcel always starts with it false, whatever it held before.
             */
            public boolean isExpanded() {
                return isExpanded;
            }

            public void setExpanded(boolean expanded) {
                isExpanded = expanded;
            }

            public String getPrototypeFlag() {
                return prototypeFlag;
            }

            public void setPrototypeFlag(String prototypeFlag) {
                this.prototypeFlag = prototypeFlag;
            }

            public String getAuditStatusMsg() {
                return auditStatusMsg;
            }

            public void setAuditStatusMsg(String auditStatusMsg) {
                this.auditStatusMsg = auditStatusMsg;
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

            public String getSelfPickupCode() {
                return selfPickupCode;
            }

            public void setSelfPickupCode(String selfPickupCode) {
                this.selfPickupCode = selfPickupCode;
            }

            public String getSubmitType() {
                return submitType;
            }

            public void setSubmitType(String submitType) {
                this.submitType = submitType;
            }

            public String getSelfPickupMsg() {
                return selfPickupMsg;
            }

            public void setSelfPickupMsg(String selfPickupMsg) {
                this.selfPickupMsg = selfPickupMsg;
            }

            public String getCart4Type() {
                return cart4Type;
            }

            public void setCart4Type(String cart4Type) {
                this.cart4Type = cart4Type;
            }

            public BookOrderEntity getBookOrderEntity() {
                return bookOrderEntity;
            }

            public void setBookOrderEntity(BookOrderEntity bookOrderEntity) {
                this.bookOrderEntity = bookOrderEntity;
            }

            public List<OrderShowBtnTag> getShowButtonList() {
                return showButtonList;
            }

            public void setShowButtonList(List<OrderShowBtnTag> showButtonList) {
                this.showButtonList = showButtonList;
            }

            public String getSelfPickup() {
                return selfPickup;
            }

            public void setSelfPickup(String selfPickup) {
                this.selfPickup = selfPickup;
            }

            public String getPrototypeAuditStatus() {
                return prototypeAuditStatus;
            }

            public void setPrototypeAuditStatus(String prototypeAuditStatus) {
                this.prototypeAuditStatus = prototypeAuditStatus;
            }

            public String getOrderChannelMsg() {
                return orderChannelMsg;
            }

            public void setOrderChannelMsg(String orderChannelMsg) {
                this.orderChannelMsg = orderChannelMsg;
            }

            public String getLargeOrderFlag() {
                return largeOrderFlag;
            }

            public void setLargeOrderFlag(String largeOrderFlag) {
                this.largeOrderFlag = largeOrderFlag;
            }

            public String getAuditRecordButton() {
                return auditRecordButton;
            }

            public void setAuditRecordButton(String auditRecordButton) {
                this.auditRecordButton = auditRecordButton;
            }

            public String getAuditStepButton() {
                return auditStepButton;
            }

            public void setAuditStepButton(String auditStepButton) {
                this.auditStepButton = auditStepButton;
            }

            public String getPayNoticeMsg() {
                return payNoticeMsg;
            }

            public void setPayNoticeMsg(String payNoticeMsg) {
                this.payNoticeMsg = payNoticeMsg;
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

            public String getPayRoute() {
                return payRoute;
            }

            public void setPayRoute(String payRoute) {
                this.payRoute = payRoute;
            }

            public String getOmsOrderNo() {
                return omsOrderNo;
            }

            public void setOmsOrderNo(String omsOrderNo) {
                this.omsOrderNo = omsOrderNo;
            }

            /**
             * Mirror accessors of the public isPayChecked field; both routes read and write the
             * same value.
             */
            public boolean isPayChecked() {
                return isPayChecked;
            }

            public void setPayChecked(boolean payChecked) {
                isPayChecked = payChecked;
            }

            public String getStoreBusinessType() {
                return storeBusinessType;
            }

            public void setStoreBusinessType(String storeBusinessType) {
                this.storeBusinessType = storeBusinessType;
            }

            public String getTotalPay() {
                return totalPay;
            }

            public void setTotalPay(String totalPay) {
                this.totalPay = totalPay;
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

            public String getOrderChannel() {
                return orderChannel;
            }

            public void setOrderChannel(String orderChannel) {
                this.orderChannel = orderChannel;
            }

            public String getConfirmBunchFlag() {
                return confirmBunchFlag;
            }

            public void setConfirmBunchFlag(String confirmBunchFlag) {
                this.confirmBunchFlag = confirmBunchFlag;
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

            public String getIsCancelFlag() {
                return isCancelFlag;
            }

            public void setIsCancelFlag(String isCancelFlag) {
                this.isCancelFlag = isCancelFlag;
            }

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getWholesalerName() {
                return wholesalerName;
            }

            public void setWholesalerName(String wholesalerName) {
                this.wholesalerName = wholesalerName;
            }

            public String getWholesalerCode() {
                return wholesalerCode;
            }

            public void setWholesalerCode(String wholesalerCode) {
                this.wholesalerCode = wholesalerCode;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getConfirmFlag() {
                return confirmFlag;
            }

            public void setConfirmFlag(String confirmFlag) {
                this.confirmFlag = confirmFlag;
            }

            public String getPayPath() {
                return payPath;
            }

            public void setPayPath(String payPath) {
                this.payPath = payPath;
            }

            /**
             * Returns the stored reference; after unparceling, it is the object produced by
             * readSerializable.
             */
            public PSCCart2PayModelDTO getCart2PayModelDTO() {
                return cart2PayModelDTO;
            }

            public void setCart2PayModelDTO(PSCCart2PayModelDTO cart2PayModelDTO) {
                this.cart2PayModelDTO = cart2PayModelDTO;
            }

            public String getB2cOrderNo() {
                return b2cOrderNo;
            }

            public void setB2cOrderNo(String b2cOrderNo) {
                this.b2cOrderNo = b2cOrderNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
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
             * Returns the live list. After unparceling it is a fresh ArrayList held by this bean,
             * so adding to it changes the order in place.
             */
            public List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public void setOrderItemList(List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            /**
             * Returns 0, declaring that no file descriptors are among the parcelled values.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Robust interception. PatchProxy receives the arguments, this instance, the
                // static hook, and the parameter and return types. If its result reports the call
                // as supported, the method returns at once and nothing below is written.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15974, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // true becomes byte 1 and false byte 0, matching the readByte() != 0 test in the
                // Parcel constructor.
                dest.writeByte(this.isPayChecked ? (byte) 1 : (byte) 0);
                // The writes below follow a fixed order that the Parcel constructor reads back one
                // for one. Inserting, removing or swapping a line here without the same change
                // there shifts every later value into the wrong field.
                dest.writeString(this.b2cOrderNo);
                dest.writeString(this.orderNo);
                dest.writeString(this.omsOrderNo);
                dest.writeString(this.totalAmount);
                dest.writeString(this.totalPrice);
                dest.writeString(this.createTime);
                dest.writeString(this.orderStatusCode);
                dest.writeString(this.orderStatusDesc);
                dest.writeString(this.logisticsFlag);
                dest.writeString(this.payFlag);
                dest.writeString(this.payPath);
                dest.writeString(this.payRoute);
                dest.writeString(this.wholesalerCode);
                dest.writeString(this.wholesalerName);
                dest.writeString(this.isCancelFlag);
                dest.writeString(this.payWay);
                dest.writeString(this.confirmFlag);
                // Java-serialized; the constructor casts readSerializable back to
                // PSCCart2PayModelDTO at the same position.
                dest.writeSerializable(this.cart2PayModelDTO);
                // writeList stores the item count and then each element as a value. The
                // constructor reads it with OrderItemListBean's class loader so each element can
                // be rebuilt through its CREATOR.
                dest.writeList(this.orderItemList);
                dest.writeString(this.shopName);
                dest.writeString(this.orderChannel);
                dest.writeString(this.payNoticeMsg);
                dest.writeString(this.storeCode);
                dest.writeString(this.modifyOrderBtnFlag);
                // writeStringList keeps null distinct from empty; on the read side,
                // createStringArrayList returns null for a null list.
                dest.writeStringList(this.modifyOrderItemIdList);
                dest.writeString(this.showCustOrderDetailButton);
                dest.writeString(this.showInventoryButton);
                dest.writeString(this.b2cOrderLockStatus);
                dest.writeString(this.b2cOrderLockStatusDesc);
                dest.writeString(this.auditStepButton);
                dest.writeString(this.auditRecordButton);
                dest.writeString(this.soaNo);
                dest.writeString(this.totalPay);
                dest.writeString(this.storeBusinessType);
                dest.writeString(this.orderChannelMsg);
                dest.writeString(this.largeOrderFlag);
                dest.writeString(this.prototypeAuditStatus);
                dest.writeString(this.selfPickup);
                // Read back into a new ArrayList using OrderShowBtnTag's class loader.
                dest.writeList(this.showButtonList);
                dest.writeString(this.submitType);
                // Passes the same flags on to the nested entity. writeParcelable records the class
                // name before the entity's own fields, so readParcelable can find its CREATOR.
                dest.writeParcelable(this.bookOrderEntity,flags);
                dest.writeString(this.cart4Type);
                dest.writeString(this.confirmBunchFlag);
                dest.writeString(this.returnFlag);
                dest.writeString(this.reBuyFlag);
                dest.writeString(this.creator);
                dest.writeString(this.freight);
                dest.writeString(this.selfPickupMsg);
                dest.writeString(this.selfPickupCode);
                dest.writeString(this.auditStatusMsg);
                dest.writeString(this.omsCreateTime);
                dest.writeString(this.auditModifyFlag);
                dest.writeString(this.prototypeFlag);
                // Same null-preserving list handling as modifyOrderItemIdList.
                dest.writeStringList(this.orderLabelNames);
                dest.writeString(this.orderCommonTips);
                // Final value written; the constructor's last read must match it.
                dest.writeString(this.changeResultTips);
            }

            /**
             * No-arg constructor for binders and for code that fills an order through setters;
             * every field starts null except the two booleans, which start false.
             */
            public OrderListBean() {
            }

            /**
             * Rebuilds an order by reading values in exactly the order writeToParcel wrote them.
             * For example, a Parcel written from an order with isPayChecked true and orderNo "A1"
             * starts with byte 1, then b2cOrderNo, then "A1", so the first read sets isPayChecked
             * and the third sets orderNo. This constructor does not call PatchProxy itself; only
             * the CREATOR path does.
             */
            public OrderListBean(Parcel in) {
                // Any nonzero byte is treated as true.
                this.isPayChecked = in.readByte() != 0;
                this.b2cOrderNo = in.readString();
                this.orderNo = in.readString();
                this.omsOrderNo = in.readString();
                this.totalAmount = in.readString();
                this.totalPrice = in.readString();
                this.createTime = in.readString();
                this.orderStatusCode = in.readString();
                this.orderStatusDesc = in.readString();
                this.logisticsFlag = in.readString();
                this.payFlag = in.readString();
                this.payPath = in.readString();
                this.payRoute = in.readString();
                this.wholesalerCode = in.readString();
                this.wholesalerName = in.readString();
                this.isCancelFlag = in.readString();
                this.payWay = in.readString();
                this.confirmFlag = in.readString();
                this.cart2PayModelDTO = (PSCCart2PayModelDTO) in.readSerializable();
                // The list is created before readList, so the field is never null, even when a
                // null list was written.
                this.orderItemList = new ArrayList<>();
                in.readList(this.orderItemList, OrderItemListBean.class.getClassLoader());
                this.shopName = in.readString();
                this.orderChannel = in.readString();
                this.payNoticeMsg = in.readString();
                this.storeCode = in.readString();
                this.modifyOrderBtnFlag = in.readString();
                // May be null, since createStringArrayList returns null when a null list was
                // written.
                this.modifyOrderItemIdList = in.createStringArrayList();
                this.showCustOrderDetailButton = in.readString();
                this.showInventoryButton = in.readString();
                this.b2cOrderLockStatus = in.readString();
                this.b2cOrderLockStatusDesc = in.readString();
                this.auditStepButton = in.readString();
                this.auditRecordButton = in.readString();
                this.soaNo = in.readString();
                this.totalPay = in.readString();
                this.storeBusinessType = in.readString();
                this.orderChannelMsg = in.readString();
                this.largeOrderFlag = in.readString();
                this.prototypeAuditStatus = in.readString();
                this.selfPickup = in.readString();
                // New list first, as with orderItemList, so a null written list becomes empty
                // here.
                this.showButtonList = new ArrayList<>();
                in.readList(this.showButtonList, OrderShowBtnTag.class.getClassLoader());
                this.submitType = in.readString();
                // Returns null when writeToParcel wrote a null entity.
                this.bookOrderEntity =  in.readParcelable(BookOrderEntity.class.getClassLoader());
                this.cart4Type = in.readString();
                this.confirmBunchFlag = in.readString();
                this.returnFlag = in.readString();
                this.reBuyFlag = in.readString();
                this.creator = in.readString();
                this.freight = in.readString();
                this.selfPickupMsg = in.readString();
                this.selfPickupCode = in.readString();
                this.auditStatusMsg = in.readString();
                this.omsCreateTime = in.readString();
                this.auditModifyFlag = in.readString();
                this.prototypeFlag = in.readString();
                // May be null, as with modifyOrderItemIdList.
                this.orderLabelNames = in.createStringArrayList();
                this.orderCommonTips = in.readString();
                // Last read, matching the last write.
                this.changeResultTips = in.readString();
            }

            /**
             * Parcelable requires this static field; Android looks it up to rebuild an
             * OrderListBean when one is read from a Parcel by type.
             */
            public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
                @Override
                public OrderListBean createFromParcel(Parcel source) {
                    // Asks PatchProxy first, passing the Creator itself as the receiver and
                    // OrderListBean's static hook. A supported result is cast and returned as the
                    // order; otherwise the Parcel constructor builds it.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15975, new Class[]{Parcel.class}, OrderListBean.class);
                    return result.isSupported ? (OrderListBean) result.result : new OrderListBean(source);
                }

                @Override
                public OrderListBean[] newArray(int size) {
                    // Allocates an array of the given size whose slots are all null.
                    return new OrderListBean[size];
                }
            };

            /**
             * Seven string fields: deposit, balance, their status codes and messages, and payable
             * price. They are parcelled in declaration order, so the write and read sequences line
             * up field by field.
             */
            public static class BookOrderEntity implements Parcelable{
                /**
                 * Robust hook shared by this type's writeToParcel and its CREATOR.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;

                private String bookDeposit;
                private String bookBalance;
                private String depositStatus;
                private String depositStatusMsg;
                private String balanceStatus;
                private String balanceStatusMsg;
                private String payablePrice;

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

                /**
                 * Returns 0; none of the seven strings is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Inverted form of the same PatchProxy check: the fields are written only when
                    // the result is not supported, so a patch that handles the call suppresses all
                    // seven writes.
                    if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15976, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        dest.writeString(this.bookDeposit);
                        dest.writeString(this.bookBalance);
                        dest.writeString(this.depositStatus);
                        dest.writeString(this.depositStatusMsg);
                        dest.writeString(this.balanceStatus);
                        dest.writeString(this.balanceStatusMsg);
                        dest.writeString(this.payablePrice);
                    }
                }

                public BookOrderEntity() {
                }
                /**
                 * Reads the seven strings in the order writeToParcel wrote them, from bookDeposit
                 * first to payablePrice last.
                 */
                public BookOrderEntity(Parcel in) {
                    this.bookDeposit = in.readString();
                    this.bookBalance = in.readString();
                    this.depositStatus = in.readString();
                    this.depositStatusMsg = in.readString();
                    this.balanceStatus = in.readString();
                    this.balanceStatusMsg = in.readString();
                    this.payablePrice = in.readString();
                }
                public static final Creator<BookOrderEntity> CREATOR=new Creator<BookOrderEntity>() {
                    @Override
                    public BookOrderEntity createFromParcel(Parcel in) {
                        // Same PatchProxy-first pattern as the order's CREATOR, using this
                        // entity's static hook; otherwise the Parcel constructor builds the
                        // entity.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 15977, new Class[]{Parcel.class}, BookOrderEntity.class);
                        return result.isSupported ? (BookOrderEntity) result.result : new BookOrderEntity(in);
                    }

                    @Override
                    public BookOrderEntity[] newArray(int size) {
                        // Array slots start null.
                        return new BookOrderEntity[size];
                    }
                };

            }

            /**
             * One line item of an order. Its Parcel layout differs from the field declaration
             * order: it starts with orderItemNo, cmmdtyCode, cmmdtyName and imageUrlList, then
             * quantity and amount. Anyone editing the layout must follow writeToParcel, not the
             * field list.
             */
            public static class OrderItemListBean implements Parcelable {
                /**
                 * Robust hook used by this type's writeToParcel and its CREATOR.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;

                private String amount;
                private String unitPrice;
                private String orderItemNo;
                private String cmmdtyCode;
                private String cmmdtyName;
                private String originalPrice;
                private String desc1;
                private String desc2;
                private String orderItemstatus;
                private String orderItemTargetType;
                /**
                 * Parcelled fourth, with writeStringList, so null survives as null.
                 */
                private List<String> imageUrlList;
                private List<String> orderItemDiscountTags;
                private List<String> cmmdtyTagList;
                private List<String> activityTagList;
                /**
                 * Declared last, but it is written and read fifth, right after imageUrlList.
                 */
                private String quantity;

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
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

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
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

                public List<String> getOrderItemDiscountTags() {
                    return orderItemDiscountTags;
                }

                public void setOrderItemDiscountTags(List<String> orderItemDiscountTags) {
                    this.orderItemDiscountTags = orderItemDiscountTags;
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

                public String getOrderItemstatus() {
                    return orderItemstatus;
                }

                public void setOrderItemstatus(String orderItemstatus) {
                    this.orderItemstatus = orderItemstatus;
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
                 * Gson binds the field cmmdtyCode directly, so the different spelling of these
                 * accessors does not change the JSON key.
                 */
                public String getCommdtyCode() {
                    return cmmdtyCode;
                }

                public void setCommdtyCode(String cmmdtyCode) {
                    this.cmmdtyCode = cmmdtyCode;
                }

                public String getCommdtyName() {
                    return cmmdtyName;
                }

                public void setCommdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
                }

                @Override
                public int describeContents() {
                    // Returns 0; the item carries only strings and string lists.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same inverted PatchProxy check as BookOrderEntity: the fifteen values are
                    // written only when no patch reports that it handled the call.
                    if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15978, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        dest.writeString(this.orderItemNo);
                        dest.writeString(this.cmmdtyCode);
                        dest.writeString(this.cmmdtyName);
                        // A list in the fourth position; the constructor rebuilds it with
                        // createStringArrayList at the same position.
                        dest.writeStringList(this.imageUrlList);
                        dest.writeString(this.quantity);
                        dest.writeString(this.amount);
                        dest.writeString(this.unitPrice);
                        dest.writeString(this.originalPrice);

                        dest.writeString(this.desc1);
                        dest.writeString(this.desc2);

                        dest.writeString(this.orderItemstatus);
                        dest.writeString(this.orderItemTargetType);
                        // Three tag lists close the layout in this order, and the constructor
                        // reads them in the same order.
                        dest.writeStringList(this.orderItemDiscountTags);
                        dest.writeStringList(this.cmmdtyTagList);
                        dest.writeStringList(this.activityTagList);
                    }
                }

                public OrderItemListBean() {
                }
                /**
                 * Mirrors writeToParcel read for read. For a Parcel holding orderItemNo,
                 * cmmdtyCode, cmmdtyName, a two-URL list and then "2", the fifth read sets
                 * quantity to "2" and the sixth sets amount.
                 */
                public OrderItemListBean(Parcel in) {
                    this.orderItemNo = in.readString();
                    this.cmmdtyCode = in.readString();
                    this.cmmdtyName = in.readString();
                    this.imageUrlList = in.createStringArrayList();
                    this.quantity = in.readString();
                    this.amount = in.readString();
                    this.unitPrice = in.readString();
                    this.originalPrice = in.readString();

                    this.desc1 = in.readString();
                    this.desc2 = in.readString();

                    this.orderItemstatus = in.readString();
                    this.orderItemTargetType = in.readString();
                    // Each tag list comes back null if it was written as null, and as a new
                    // ArrayList otherwise.
                    this.orderItemDiscountTags  =  in.createStringArrayList();
                    this.cmmdtyTagList  = in.createStringArrayList();
                    this.activityTagList  = in.createStringArrayList();
                }
                public static final Creator<OrderItemListBean> CREATOR = new Creator<OrderItemListBean>() {
                    @Override
                    public OrderItemListBean createFromParcel(Parcel in) {
                        // PatchProxy first, with this item's static hook; without a supported
                        // result, the Parcel constructor builds the item. readList in the order's
                        // constructor reaches this path for each element.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 15979, new Class[]{Parcel.class}, OrderItemListBean.class);
                        return result.isSupported ? (OrderItemListBean) result.result : new OrderItemListBean(in);
                    }

                    @Override
                    public OrderItemListBean[] newArray(int size) {
                        // Allocates an array of nulls of the given size.
                        return new OrderItemListBean[size];
                    }
                };

            }
        }
    }
}
