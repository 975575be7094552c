/*
 * Holds the response of an invoice detail query as nested beans: a top-level code and message wrap
 * a DataBean, which carries one invoice record, quantity and amount fields, and a list of orders,
 * each order listing its order items. Every level is plain fields with getters and setters, and
 * every nested class is a non-static inner class, so each nested instance is tied to an instance
 * of the class around it. The one derived value is OrdersBean.getOmsItemOrdrNo, which reads the
 * first order item. Most values, counts and amounts included, are text; only item quantity and
 * prices are numeric.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.bean;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

/**
 * 枚举所有发票详情
 */
public class PSCInvoiceResultDetailResp {

    /**
     * data : {"invoiceDetialVo":{"invoiceType":"枚举所有发票类型，1:普票，2:电子，3:专票","invoiceId":"发票ID","invoiceCode":"发票编码需要跟商城后台发票编号一致","receiverInfo":"接收发票的邮箱号","mailType":"发票的邮寄方式，1：EMS,2：快递，3：发送邮件","mailNumber":"邮寄编号","mailTime":"邮寄时间"},"omsOrderItemNo":"oms子单号，关联多次订单的主键","invoiceQuntity":"可开发票的数量","orderQuntity":"订单的数量","invoiceAmount":"可开发票的金额","orders":[{"b2cOrderNo":"b2c订单号","price":"商品的金额","rebatePrice":"折扣的金额","rebateFlag":"折扣的含义","blueaVoucher":"蓝色凭证号码","blueaVoucherMoney":"蓝色凭证金额","orderNo":"订单编码","orderItems":[{"orderNo":"订单号","b2cOrderNo":"b2c订单号","b2cItemNo":"B2C子单号","cmmdtyType":"商品的类型","freight":"运费","status":"订单的状态说明：（12：待付款，21：待发货，99：已完成，11：已取消）","createTime":"创建时间","updateTime":"更新时间","confirmFlag":"是否能确定收货的标志","confirmBunchFlag":"是否能批量确定收货标志","factorySend":"厂商派送","merchantCustNo":"商户客户ID","returnFlag":"查看逆向订单列表入口是否展示","returnDetailFlag":"退货按钮是否展示","showInventoryButton":"库存查询按钮展示","b2cLockStatus":"锁定状态","operInventoryCount":"操作此按钮","blueaVoucherMoney":"蓝色凭证金额","unitBlueaVoucherMoney":"单件蓝色凭证金额","saleOrg":"电子还是线下的标志","omsOrderNo":"oms目标订单号","omsItemNo":"oms子单号","orderItemNo":"订单明细的编号","cmmdtyCode":"商品编码","cmmdtyName":"商品名称","wholesalerCode":"零售商编码","quantity":"商品数量","unitPrice":"单价","totalPrice":"总价","imageUrlList":["主图的URL地址"],"orderItemTargetType":"订单的类型(10：普通订单，20：视频订单，30：前台视频订单，即视频号生成的普通订单))"}]}]}
     * code : 200
     * msg : 成功
     */

    private DataBean data;
    /**
     * Kept as a String, so a check against the sample value 200 shown above has to compare text,
     * for example "200".equals(getCode()), not an int.
     */
    private String code;
    /**
     * Stays null until setMsg runs; no default text is filled in, and it is never checked against
     * code.
     */
    private String msg;

    public DataBean getData() {
        // Returns null until setData has been called, so a chain such as getData().getOrders()
        // needs a null check on the first step.
        return data;
    }

    public void setData(DataBean data) {
        // Keeps the given DataBean object itself, so later edits to it are seen through getData.
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class: outside a method of the response, a new one must be made as resp.new
     * DataBean(), and each instance keeps a hidden reference to that response.
     */
    public class DataBean {
        /**
         * invoiceDetialVo : {"invoiceType":"枚举所有发票类型，1:普票，2:电子，3:专票","invoiceId":"发票ID","invoiceCode":"发票编码需要跟商城后台发票编号一致","receiverInfo":"接收发票的邮箱号","mailType":"发票的邮寄方式，1：EMS,2：快递，3：发送邮件","mailNumber":"邮寄编号","mailTime":"邮寄时间"}
         * omsOrderItemNo : oms子单号，关联多次订单的主键
         * invoiceQuntity : 可开发票的数量
         * orderQuntity : 订单的数量
         * invoiceAmount : 可开发票的金额
         * orders : [{"b2cOrderNo":"b2c订单号","price":"商品的金额","rebatePrice":"折扣的金额","rebateFlag":"折扣的含义","blueaVoucher":"蓝色凭证号码","blueaVoucherMoney":"蓝色凭证金额","orderNo":"订单编码","orderItems":[{"orderNo":"订单号","b2cOrderNo":"b2c订单号","b2cItemNo":"B2C子单号","cmmdtyType":"商品的类型","freight":"运费","status":"订单的状态说明：（12：待付款，21：待发货，99：已完成，11：已取消）","createTime":"创建时间","updateTime":"更新时间","confirmFlag":"是否能确定收货的标志","confirmBunchFlag":"是否能批量确定收货标志","factorySend":"厂商派送","merchantCustNo":"商户客户ID","returnFlag":"查看逆向订单列表入口是否展示","returnDetailFlag":"退货按钮是否展示","showInventoryButton":"库存查询按钮展示","b2cLockStatus":"锁定状态","operInventoryCount":"操作此按钮","blueaVoucherMoney":"蓝色凭证金额","unitBlueaVoucherMoney":"单件蓝色凭证金额","saleOrg":"电子还是线下的标志","omsOrderNo":"oms目标订单号","omsItemNo":"oms子单号","orderItemNo":"订单明细的编号","cmmdtyCode":"商品编码","cmmdtyName":"商品名称","wholesalerCode":"零售商编码","quantity":"商品数量","unitPrice":"单价","totalPrice":"总价","imageUrlList":["主图的URL地址"],"orderItemTargetType":"订单的类型(10：普通订单，20：视频订单，30：前台视频订单，即视频号生成的普通订单))"}]}]
         */

        private InvoiceDetialVo invoiceDetialVo;
        /**
         * The order-item key at this level is a separate field from OrdersBean.omsOrderItemNo and
         * from each item's omsItemNo; nothing here keeps them in step.
         */
        private String omsOrderItemNo;
        /**
         * Quantities are stored as text, so arithmetic or comparison needs parsing first, and bad
         * input fails only at that point, for example Integer.parseInt("abc") throws
         * NumberFormatException.
         */
        private String invoiceQuntity;
        /**
         * Not checked against the size of orders; the two can disagree, for example orderQuntity
         * "3" alongside an orders list of two entries.
         */
        private String orderQuntity;
        /**
         * Amount is kept exactly as received with no rounding; new BigDecimal(invoiceAmount) keeps
         * the digits as written, so "10.10" stays 10.10 rather than becoming a binary double.
         */
        private String invoiceAmount;
        /**
         * May be null or empty; the list passed to setOrders is the same object getOrders returns,
         * so edits through either are shared.
         */
        private List<OrdersBean> orders;


        public InvoiceDetialVo getInvoiceDetialVo() {
            return invoiceDetialVo;
        }

        public void setInvoiceDetialVo(InvoiceDetialVo invoiceDetialVo) {
            this.invoiceDetialVo = invoiceDetialVo;
        }

        public String getOmsOrderItemNo() {
            return omsOrderItemNo;
        }

        public void setOmsOrderItemNo(String omsOrderItemNo) {
            this.omsOrderItemNo = omsOrderItemNo;
        }

        public String getInvoiceQuntity() {
            return invoiceQuntity;
        }

        public void setInvoiceQuntity(String invoiceQuntity) {
            this.invoiceQuntity = invoiceQuntity;
        }

        public String getOrderQuntity() {
            return orderQuntity;
        }

        public void setOrderQuntity(String orderQuntity) {
            this.orderQuntity = orderQuntity;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * Inner class of DataBean, so it can only be created through a DataBean instance, as
         * data.new InvoiceDetialVo().
         */
        public class InvoiceDetialVo {
            /**
             * invoiceType : 枚举所有发票类型，1:普票，2:电子，3:专票
             * invoiceId : 发票ID
             * invoiceCode : 发票编码需要跟商城后台发票编号一致
             * receiverInfo : 接收发票的邮箱号
             * mailType : 发票的邮寄方式，1：EMS,2：快递，3：发送邮件
             * mailNumber : 邮寄编号
             * mailTime : 邮寄时间
             */

            private String invoiceType;
            private String invoiceId;
            /**
             * Kept as text, which also keeps any leading zeros that a numeric type would drop.
             */
            private String invoiceCode;
            /**
             * A single free-form String; no format check happens on set.
             */
            private String receiverInfo;
            private String mailType;
            private String mailNumber;
            /**
             * Time is an unparsed string; no date conversion happens here, so sorting by it sorts
             * text, not time.
             */
            private String mailTime;

            public String getInvoiceType() {
                // The type code comes back as text; match it with equals, for example
                // "3".equals(getInvoiceType()), because == on strings compares identity.
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceId() {
                return invoiceId;
            }

            public void setInvoiceId(String invoiceId) {
                this.invoiceId = invoiceId;
            }

            public String getInvoiceCode() {
                return invoiceCode;
            }

            public void setInvoiceCode(String invoiceCode) {
                this.invoiceCode = invoiceCode;
            }

            public String getReceiverInfo() {
                return receiverInfo;
            }

            public void setReceiverInfo(String receiverInfo) {
                this.receiverInfo = receiverInfo;
            }

            public String getMailType() {
                // The mail method is a text code as well, so the same equals-based matching
                // applies, and a null value matches no code.
                return mailType;
            }

            public void setMailType(String mailType) {
                this.mailType = mailType;
            }

            public String getMailNumber() {
                return mailNumber;
            }

            public void setMailNumber(String mailNumber) {
                this.mailNumber = mailNumber;
            }

            public String getMailTime() {
                return mailTime;
            }

            public void setMailTime(String mailTime) {
                this.mailTime = mailTime;
            }
        }

        /**
         * Inner class of DataBean; one entry of the orders list, holding order-level prices and
         * the list of its items.
         */
        public class OrdersBean {
            /**
             * b2cOrderNo : b2c订单号
             * price : 商品的金额
             * rebatePrice : 折扣的金额
             * rebateFlag : 折扣的含义
             * blueaVoucher : 蓝色凭证号码
             * blueaVoucherMoney : 蓝色凭证金额
             * orderNo : 订单编码
             * orderItems : [{"orderNo":"订单号","b2cOrderNo":"b2c订单号","b2cItemNo":"B2C子单号","cmmdtyType":"商品的类型","freight":"运费","status":"订单的状态说明：（12：待付款，21：待发货，99：已完成，11：已取消）","createTime":"创建时间","updateTime":"更新时间","confirmFlag":"是否能确定收货的标志","confirmBunchFlag":"是否能批量确定收货标志","factorySend":"厂商派送","merchantCustNo":"商户客户ID","returnFlag":"查看逆向订单列表入口是否展示","returnDetailFlag":"退货按钮是否展示","showInventoryButton":"库存查询按钮展示","b2cLockStatus":"锁定状态","operInventoryCount":"操作此按钮","blueaVoucherMoney":"蓝色凭证金额","unitBlueaVoucherMoney":"单件蓝色凭证金额","saleOrg":"电子还是线下的标志","omsOrderNo":"oms目标订单号","omsItemNo":"oms子单号","orderItemNo":"订单明细的编号","cmmdtyCode":"商品编码","cmmdtyName":"商品名称","wholesalerCode":"零售商编码","quantity":"商品数量","unitPrice":"单价","totalPrice":"总价","imageUrlList":["主图的URL地址"],"orderItemTargetType":"订单的类型(10：普通订单，20：视频订单，30：前台视频订单，即视频号生成的普通订单))"}]
             * omsOrderItemNo : oms子单号
             */

            private String b2cOrderNo;
            /**
             * Order-level price and rebate values are text and are not derived from the items;
             * changing orderItems does not recompute them.
             */
            private String price;
            private String rebatePrice;
            private String rebateFlag;
            private String blueaVoucher;
            /**
             * Separate from the blueaVoucherMoney field of each OrderItemsBean; neither is summed
             * from the other here.
             */
            private String blueaVoucherMoney;
            private String orderNo;
            /**
             * Set and read directly; getOmsItemOrdrNo does not use it, so the two can hold
             * different values.
             */
            private String omsOrderItemNo;
            /**
             * Only the first element feeds getOmsItemOrdrNo, so the order of this list decides
             * that result.
             */
            private List<OrderItemsBean> orderItems;

            //获取；omsItemNo
            public String getOmsItemOrdrNo() {
                // Gives the omsItemNo of item 0 when GeneralUtils.isNotNullOrZeroSize passes the
                // list, else null; items with omsItemNo "A" then "B" give "A", and an item 0 whose
                // omsItemNo is null also gives null.
                return GeneralUtils.isNotNullOrZeroSize(orderItems) ? orderItems.get(0).getOmsItemNo() : null;
            }

            public String getOmsOrderItemNo() {
                // Reads the stored field only; the value taken from the items comes from
                // getOmsItemOrdrNo instead.
                return omsOrderItemNo;
            }

            public void setOmsOrderItemNo(String omsOrderItemNo) {
                this.omsOrderItemNo = omsOrderItemNo;
            }

            public String getB2cOrderNo() {
                return b2cOrderNo;
            }

            public void setB2cOrderNo(String b2cOrderNo) {
                this.b2cOrderNo = b2cOrderNo;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRebatePrice() {
                return rebatePrice;
            }

            public void setRebatePrice(String rebatePrice) {
                this.rebatePrice = rebatePrice;
            }

            public String getRebateFlag() {
                return rebateFlag;
            }

            public void setRebateFlag(String rebateFlag) {
                this.rebateFlag = rebateFlag;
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

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public List<OrderItemsBean> getOrderItems() {
                // Returns the stored list, which can be null; getOmsItemOrdrNo checks it with
                // GeneralUtils first, but direct callers must check it themselves.
                return orderItems;
            }

            public void setOrderItems(List<OrderItemsBean> orderItems) {
                // Replacing the list changes getOmsItemOrdrNo's result at once, since that method
                // reads orderItems on every call.
                this.orderItems = orderItems;
            }

            /**
             * Inner class of OrdersBean, three levels deep, so an instance needs an OrdersBean, as
             * order.new OrderItemsBean(), and keeps a reference up to that order.
             */
            public class OrderItemsBean {
                /**
                 * orderNo : 订单号
                 * b2cOrderNo : b2c订单号
                 * b2cItemNo : B2C子单号
                 * cmmdtyType : 商品的类型
                 * freight : 运费
                 * status : 订单的状态说明：（12：待付款，21：待发货，99：已完成，11：已取消）
                 * createTime : 创建时间
                 * updateTime : 更新时间
                 * confirmFlag : 是否能确定收货的标志
                 * confirmBunchFlag : 是否能批量确定收货标志
                 * factorySend : 厂商派送
                 * merchantCustNo : 商户客户ID
                 * returnFlag : 查看逆向订单列表入口是否展示
                 * returnDetailFlag : 退货按钮是否展示
                 * showInventoryButton : 库存查询按钮展示
                 * b2cLockStatus : 锁定状态
                 * operInventoryCount : 操作此按钮
                 * blueaVoucherMoney : 蓝色凭证金额
                 * unitBlueaVoucherMoney : 单件蓝色凭证金额
                 * saleOrg : 电子还是线下的标志
                 * omsOrderNo : oms目标订单号
                 * omsItemNo : oms子单号
                 * orderItemNo : 订单明细的编号
                 * cmmdtyCode : 商品编码
                 * cmmdtyName : 商品名称
                 * wholesalerCode : 零售商编码
                 * quantity : 商品数量
                 * unitPrice : 单价
                 * totalPrice : 总价
                 * imageUrlList : ["主图的URL地址"]
                 * orderItemTargetType : 订单的类型(10：普通订单，20：视频订单，30：前台视频订单，即视频号生成的普通订单))
                 */

                private String orderNo;
                /**
                 * Repeats order-level keys on each item; nothing copies them from the parent
                 * OrdersBean, so they match it only if the data set into them does.
                 */
                private String b2cOrderNo;
                private String b2cItemNo;
                private String cmmdtyType;
                private String freight;
                /**
                 * Status is a text code, so comparisons must use string equality.
                 */
                private String status;
                /**
                 * Create and update times are raw strings with no parsing here.
                 */
                private String createTime;
                private String updateTime;
                /**
                 * Flags such as this one are Strings rather than booleans, so a null value or
                 * unexpected text reaches the caller unchanged and must be handled there.
                 */
                private String confirmFlag;
                private String confirmBunchFlag;
                private String factorySend;
                private String merchantCustNo;
                private String returnFlag;
                private String returnDetailFlag;
                private String showInventoryButton;
                private String b2cLockStatus;
                /**
                 * A String, so it is never incremented or summed here.
                 */
                private String operInventoryCount;
                private String blueaVoucherMoney;
                /**
                 * Not derived from blueaVoucherMoney and quantity; quantity 2 with
                 * blueaVoucherMoney "10" does not fill in "5" here.
                 */
                private String unitBlueaVoucherMoney;
                private String saleOrg;
                private String omsOrderNo;
                /**
                 * The value the parent OrdersBean.getOmsItemOrdrNo returns, but only when this
                 * item is first in orderItems.
                 */
                private String omsItemNo;
                private String orderItemNo;
                private String cmmdtyCode;
                private String cmmdtyName;
                private String wholesalerCode;
                /**
                 * Primitive int, so a new instance holds 0 until setQuantity runs, and an unset
                 * quantity cannot be told apart from a real 0.
                 */
                private int quantity;
                /**
                 * Numeric, unlike most money fields in these beans, but stored as given rather
                 * than computed.
                 */
                private float unitPrice;
                /**
                 * Not computed from unitPrice times quantity; quantity 2 and unitPrice 3.5 leave
                 * totalPrice at whatever was set, or 0 if it never was.
                 */
                private float totalPrice;
                /**
                 * Can be null or empty; taking the first URL needs a size check, since get(0) on
                 * an empty list throws IndexOutOfBoundsException.
                 */
                private List<String> imageUrlList;
                /**
                 * The item type code stays text even though the sample values are numbers.
                 */
                private String orderItemTargetType;

                public String getOrderItemTargetType() {
                    return orderItemTargetType;
                }

                public void setOrderItemTargetType(String orderItemTargetType) {
                    this.orderItemTargetType = orderItemTargetType;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getB2cOrderNo() {
                    return b2cOrderNo;
                }

                public void setB2cOrderNo(String b2cOrderNo) {
                    this.b2cOrderNo = b2cOrderNo;
                }

                public String getB2cItemNo() {
                    return b2cItemNo;
                }

                public void setB2cItemNo(String b2cItemNo) {
                    this.b2cItemNo = b2cItemNo;
                }

                public String getCmmdtyType() {
                    return cmmdtyType;
                }

                public void setCmmdtyType(String cmmdtyType) {
                    this.cmmdtyType = cmmdtyType;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public String getConfirmFlag() {
                    return confirmFlag;
                }

                public void setConfirmFlag(String confirmFlag) {
                    this.confirmFlag = confirmFlag;
                }

                public String getConfirmBunchFlag() {
                    return confirmBunchFlag;
                }

                public void setConfirmBunchFlag(String confirmBunchFlag) {
                    this.confirmBunchFlag = confirmBunchFlag;
                }

                public String getFactorySend() {
                    return factorySend;
                }

                public void setFactorySend(String factorySend) {
                    this.factorySend = factorySend;
                }

                public String getMerchantCustNo() {
                    return merchantCustNo;
                }

                public void setMerchantCustNo(String merchantCustNo) {
                    this.merchantCustNo = merchantCustNo;
                }

                public String getReturnFlag() {
                    return returnFlag;
                }

                public void setReturnFlag(String returnFlag) {
                    this.returnFlag = returnFlag;
                }

                public String getReturnDetailFlag() {
                    return returnDetailFlag;
                }

                public void setReturnDetailFlag(String returnDetailFlag) {
                    this.returnDetailFlag = returnDetailFlag;
                }

                public String getShowInventoryButton() {
                    return showInventoryButton;
                }

                public void setShowInventoryButton(String showInventoryButton) {
                    this.showInventoryButton = showInventoryButton;
                }

                public String getB2cLockStatus() {
                    return b2cLockStatus;
                }

                public void setB2cLockStatus(String b2cLockStatus) {
                    this.b2cLockStatus = b2cLockStatus;
                }

                public String getOperInventoryCount() {
                    return operInventoryCount;
                }

                public void setOperInventoryCount(String operInventoryCount) {
                    this.operInventoryCount = operInventoryCount;
                }

                public String getBlueaVoucherMoney() {
                    return blueaVoucherMoney;
                }

                public void setBlueaVoucherMoney(String blueaVoucherMoney) {
                    this.blueaVoucherMoney = blueaVoucherMoney;
                }

                public String getUnitBlueaVoucherMoney() {
                    return unitBlueaVoucherMoney;
                }

                public void setUnitBlueaVoucherMoney(String unitBlueaVoucherMoney) {
                    this.unitBlueaVoucherMoney = unitBlueaVoucherMoney;
                }

                public String getSaleOrg() {
                    return saleOrg;
                }

                public void setSaleOrg(String saleOrg) {
                    this.saleOrg = saleOrg;
                }

                public String getOmsOrderNo() {
                    return omsOrderNo;
                }

                public void setOmsOrderNo(String omsOrderNo) {
                    this.omsOrderNo = omsOrderNo;
                }

                public String getOmsItemNo() {
                    return omsItemNo;
                }

                public void setOmsItemNo(String omsItemNo) {
                    this.omsItemNo = omsItemNo;
                }

                public String getOrderItemNo() {
                    return orderItemNo;
                }

                public void setOrderItemNo(String orderItemNo) {
                    this.orderItemNo = orderItemNo;
                }

                public String getCmmdtyCode() {
                    return cmmdtyCode;
                }

                public void setCmmdtyCode(String cmmdtyCode) {
                    this.cmmdtyCode = cmmdtyCode;
                }

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public void setCmmdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
                }

                public String getWholesalerCode() {
                    return wholesalerCode;
                }

                public void setWholesalerCode(String wholesalerCode) {
                    this.wholesalerCode = wholesalerCode;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public float getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(float unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public float getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(float totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public List<String> getImageUrlList() {
                    // Returns the stored list itself, so changes a caller makes to it alter this
                    // item.
                    return imageUrlList;
                }

                public void setImageUrlList(List<String> imageUrlList) {
                    this.imageUrlList = imageUrlList;
                }

            }
        }
    }
}
