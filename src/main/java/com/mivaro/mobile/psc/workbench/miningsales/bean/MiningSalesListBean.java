/*
 * Models the paged order list response that Gson reads. The head fields come from
 * MiningSalesBaseHead, data holds the page totals and the order list, and each order nests its
 * item lines, an optional BookOrderEntity, button tags and a PSCCart2PayModelDTO. Only totalAmount
 * carries @SerializedName, so every other JSON key must match its field name exactly. Keys absent
 * from the JSON leave fields null, or false for isPayChecked. Counts, prices and flags are all
 * strings, so callers parse or compare them themselves; nothing here validates or converts.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;

import java.util.List;

public class MiningSalesListBean extends MiningSalesBaseHead {

    /**
     * Null when the response has no data object, so callers check it before reading the totals or
     * the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole page at once; totals and list are not merged with earlier values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances exist without an enclosing MiningSalesListBean and are named
     * MiningSalesListBean.DataBean.
     */
    public static class DataBean {

        /**
         * Both totals stay strings as sent. To compare the current page with totalPageCount, parse
         * both first, since as text "10" sorts before "9".
         */
        private String totalCount;
        private String totalPageCount;
        /**
         * Null, not empty, when the key is missing, so a loop over it needs a null check.
         */
        private List<OrderListBean> dataList;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list, not a copy, so a holder of the returned list sees later changes
         * made through it.
         */
        public List<OrderListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<OrderListBean> dataList) {
            this.dataList = dataList;
        }

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * One order row. Its fields mirror JSON keys one to one, and their declaration order, with
         * accessors mixed in, has no effect on parsing.
         */
        public static class OrderListBean {

            /**
             * orderNo, omsOrderNo, b2cOrderNo and soaNo are separate numbers held side by side;
             * nothing in this class maps one to another.
             */
            private String orderNo;

            /**
             * totalPrice, totalPay and freight are text amounts with no arithmetic here. Summing
             * or comparing them needs parsing, and a null value means the key was absent.
             */
            private String totalPrice;
            /**
             * Kept as sent; sorting orders by this text matches time order only if every value
             * uses the same fixed-width format.
             */
            private String createTime;
            private String storeBusinessType;
            private String payRoute;
            /**
             * The status code and its description are both taken from the server; changing one
             * through a setter does not update the other.
             */
            private String orderStatusCode;
            private String orderStatusDesc;
            /**
             * logisticsFlag, payFlag and the other flag fields are strings. A check must match the
             * exact text the server sends, and comparing a literal to the field, not the field to
             * a literal, avoids a NullPointerException when the key is absent.
             */
            private String logisticsFlag;
            private String payFlag;
            private String orderChannel;
            private String confirmBunchFlag;
            private String wholesalerCode;//当前供货商编码
            private String wholesalerName;//当前供货商名称
            private String omsOrderNo;
            private String shopName;
            private String submitType;
            private String totalPay;
            private String cart4Type;

            private String soaNo;
            private String payPath;
            /**
             * Item lines of this order; null when absent. getOrderItemList hands out this same
             * list object, so changes to it change this order.
             */
            private List<OrderItemListBean> orderItemList;

            /**
             * isCancelFlag, reBuyFlag, returnFlag and the show...Button fields are string flags.
             * This class gives them no values or defaults, so their meaning is fixed by the server
             * and by callers.
             */
            private String isCancelFlag;
            private String reBuyFlag;
            private String returnFlag;
            private String showCustOrderDetailButton;
            private String showInventoryButton;
            private String confirmFlag;

            /**
             * Filled from the JSON key count, not totalAmount. The field can be renamed freely,
             * but changing the annotation changes which key is read.
             */
            @SerializedName("count")
            private String totalAmount;

            private String creator;
            private String freight;

            private String b2cOrderNo;
            private String payWay;
            /**
             * A nested object typed from the shopping cart package. Gson fills it by the same
             * name-matching rules, so a change to that class changes what this order can hold.
             */
            private PSCCart2PayModelDTO cart2PayModelDTO;

            /**
             * The lock status and its description arrive as a pair, like the order status pair
             * above, and neither is derived from the other.
             */
            private String b2cOrderLockStatusDesc;
            private String b2cOrderLockStatus;

            /**
             * A string, not a boolean: the text "false" is not false, so it must be compared as a
             * string.
             */
            private String modifyOrderBtnFlag;

            /**
             * Linked to modifyOrderBtnFlag by name only; this class does not check that these ids
             * belong to orderItemList.
             */
            private List<String> modifyOrderItemIdList;

            /**
             * Button tags sent for each order; null when absent, and returned as the stored list
             * itself.
             */
            private List<OrderShowBtnTag> showButtonList;

            public String getSubmitType() {
                return submitType;
            }

            public void setSubmitType(String submitType) {
                this.submitType = submitType;
            }

            public String getCart4Type() {
                return cart4Type;
            }

            public void setCart4Type(String cart4Type) {
                this.cart4Type = cart4Type;
            }

            private String selfPickup;

            private String prototypeAuditStatus;

            /**
             * Text that goes with orderChannel; setting one does not change the other.
             */
            private String orderChannelMsg;

            private String largeOrderFlag;

            /**
             * Two more string flags, null when absent, so a check written as flag.equals(...)
             * throws for orders without them.
             */
            private String auditRecordButton;
            private String auditStepButton;
            private String payNoticeMsg;
            private String storeCode;
            /**
             * Public and not transient, so Gson fills it from an isPayChecked key when one is
             * present and writes it out when this object is serialized. Otherwise it starts false.
             */
            public boolean isPayChecked;
            /**
             * Null for orders without booking data, so callers check it before reading deposit or
             * balance values.
             */
            private BookOrderEntity bookOrderEntity;
            /**
             * A method may share the field's name because Java keeps fields and methods apart.
             * Callers can use this method, setPayChecked or the field directly with the same
             * effect.
             */
            public boolean isPayChecked() {
                return isPayChecked;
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
             * Sets the public field that isPayChecked() reads, so a change made here is also seen
             * by code that reads the field directly.
             */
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

            /**
             * Returns the value read from the count key.
             */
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

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public void setOrderItemList(List<OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            /**
             * Booking amounts and statuses for an order, all strings. The two status codes use
             * different scales, so the same digit means different things. Per the notes below, "2"
             * is awaiting review for depositStatus but failure for balanceStatus, and "4" is
             * failure for deposit but awaiting review for balance.
             */
            public static class BookOrderEntity{
                private String bookDeposit;    //预约订单定金总额(元)
                private String bookBalance;    //预约订单尾款总额(元)
                private String depositStatus;   //定金状态(1期初支付2支付审核待确认3期初支付成功4期初支付失败5期初退款店内转交易6期初退款交易释放定金)
                private String depositStatusMsg;//定金状态描述
                private String balanceStatus;   //尾款状态(1期初支付2期初支付失败3期初支付成功4支付审核待确认5支付失败)
                private String balanceStatusMsg;//尾款状态描述
                private String payablePrice;    // 已选需支付的定金金额或尾款金额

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

                /**
                 * Not derived from bookDeposit or bookBalance here; it holds whatever amount the
                 * response sends.
                 */
                public String getPayablePrice() {
                    return payablePrice;
                }

                public void setPayablePrice(String payablePrice) {
                    this.payablePrice = payablePrice;
                }
            }

            /**
             * One product line of an order. Its imageUrlList is a list of strings, while
             * LogisticGoodsBean keeps imageUrlList as a single String, so moving images between
             * the two needs an explicit conversion.
             */
            public static class OrderItemListBean {

                private String orderItemNo;
                private String cmmdtyCode;
                private String cmmdtyName;
                /**
                 * amount, unitPrice, quantity and originalPrice are strings and are never computed
                 * here. Any arithmetic, such as "12.50" times "3" giving 37.50, needs parsing
                 * first.
                 */
                private String amount;
                private String unitPrice;
                private String desc1;
                private String desc2;
                private String quantity;
                /**
                 * The discount tags and image URLs are lists that stay null when their keys are
                 * absent.
                 */
                private List<String> orderItemDiscountTags;
                private String originalPrice;
                private String orderItemTargetType;
                private String orderItemstatus;
                private List<String> imageUrlList;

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

                /**
                 * Returns the stored list. Null means the key was absent, and an empty list means
                 * it was sent empty.
                 */
                public List<String> getImageUrlList() {
                    return imageUrlList;
                }

                public void setImageUrlList(List<String> imageUrlList) {
                    this.imageUrlList = imageUrlList;
                }

                /**
                 * Shares the field name and String type of LogisticGoodsBean.orderItemNo, so the
                 * value can be copied across as is.
                 */
                public String getOrderItemNo() {
                    return orderItemNo;
                }

                public void setOrderItemNo(String orderItemNo) {
                    this.orderItemNo = orderItemNo;
                }

                /**
                 * The accessor names say Commdty, but the field, and so the JSON key Gson reads,
                 * is cmmdtyCode. Renaming the field would stop it being filled.
                 */
                public String getCommdtyCode() {
                    return cmmdtyCode;
                }

                public void setCommdtyCode(String commdtyCode) {
                    this.cmmdtyCode = commdtyCode;
                }

                /**
                 * Same naming split: the JSON key is cmmdtyName.
                 */
                public String getCommdtyName() {
                    return cmmdtyName;
                }

                public void setCommdtyName(String commdtyName) {
                    this.cmmdtyName = commdtyName;
                }
            }
        }
    }
}
