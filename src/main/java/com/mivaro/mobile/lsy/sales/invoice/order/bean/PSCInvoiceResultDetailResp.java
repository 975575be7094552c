/*
 * Mirrors the invoice review result detail reply shown in the sample: a code and msg envelope
 * around a DataBean. The DataBean carries the invoice totals, an InvoiceDetialVo with the invoice
 * and mailing details, and a list of OrdersBean, each holding its OrderItemsBean lines. Most
 * amounts, counts and flags are held as text; only an item's quantity, unitPrice and totalPrice
 * are numeric. The one derived value, OrdersBean.getOmsItemOrdrNo, reads the first item line after
 * first letting the Robust PatchProxy answer instead. The nested types are non-static inner
 * classes, so each is bound to an instance of its enclosing type.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:超市开票审核结果详情bean
 */
public class PSCInvoiceResultDetailResp {
    /**
     * data : {"invoiceDetialVo":{"invoiceUrlList":[],"electronicInvoiceFlag":"","invoiceDesc":"普通发票","invoiceCode":"","invoiceType":"电子发票"},"invoiceAmount":"4.38","orderQuntity":"1","orders":[{"orderNo":"10039949503","orderItems":[{"orderItemNo":"770652685","b2cOrderNo":"345454544545545","cmmdtyType":"0","confirmFlag":"0","factorySend":"1","operInventoryCount":"0","cmmdtyImageUrl":"","unitBlueaVoucherMoney":"4.38","omsOrderNo":"10039949503","showInventoryButton":"0","confirmBunchFlag":"0","b2cLockStatus":"0","quantity":1,"unitPrice":4.38,"orderItemTargetType":"1","createTime":1534829153000,"wholesalerCode":"1000305190","updateTime":1534829153000,"freight":"0.00","omsItemNo":"880483221","b2cItemNo":"11100882","status":"0","returnFlag":"0","merchantCustNo":"505252954","cmmdtyName":"日出东方红富士苹果（2.3斤/袋，6粒以上）","returnDetailFlag":"0","blueaVoucherMoney":"0","saleOrg":"9173","totalPrice":4.38,"cmmdtyCode":"1234523"}],"price":"4.38","b2cOrderNo":"345454544545545","rebateFlag":"","omsOrderItemNo":"1234523","blueaVoucher":"","rebatePrice":"4.38"}],"omsOrderItemNo":"880483221","invoiceQuntity":"1"}
     * code : 1
     * msg : success
     */

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the reply carries no data, so every nested read has to check it first.
     */
    private DataBean data;
    /**
     * Status kept as text; the sample success reply carries "1" here with msg "success".
     */
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * A non-static inner class, so creating one directly needs an enclosing instance, as in
     * resp.new DataBean(). It holds the invoice-level totals, the invoice details and the orders
     * the invoice covers.
     */
    public class DataBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * invoiceDetialVo : {"invoiceUrlList":[],"electronicInvoiceFlag":"","invoiceDesc":"普通发票","invoiceCode":"","invoiceType":"电子发票"}
         * invoiceAmount : 4.38
         * orderQuntity : 1
         * orders : [{"orderNo":"10039949503","orderItems":[{"orderItemNo":"770652685","b2cOrderNo":"345454544545545","cmmdtyType":"0","confirmFlag":"0","factorySend":"1","operInventoryCount":"0","cmmdtyImageUrl":"","unitBlueaVoucherMoney":"4.38","omsOrderNo":"10039949503","showInventoryButton":"0","confirmBunchFlag":"0","b2cLockStatus":"0","quantity":1,"unitPrice":4.38,"orderItemTargetType":"1","createTime":1534829153000,"wholesalerCode":"1000305190","updateTime":1534829153000,"freight":"0.00","omsItemNo":"880483221","b2cItemNo":"11100882","status":"0","returnFlag":"0","merchantCustNo":"505252954","cmmdtyName":"日出东方红富士苹果（2.3斤/袋，6粒以上）","returnDetailFlag":"0","blueaVoucherMoney":"0","saleOrg":"9173","totalPrice":4.38,"cmmdtyCode":"1234523"}],"price":"4.38","b2cOrderNo":"345454544545545","rebateFlag":"","omsOrderItemNo":"1234523","blueaVoucher":"","rebatePrice":"4.38"}]
         * omsOrderItemNo : 880483221
         * invoiceQuntity : 1
         */

        private InvoiceDetialVo invoiceDetialVo;
        /**
         * An amount kept as text, such as "4.38" in the sample. Parse it before any arithmetic,
         * and allow for null or empty text.
         */
        private String invoiceAmount;
        /**
         * orderQuntity and invoiceQuntity are counts kept as text and spelt as the keys in the
         * sample reply; the sample has "1" for each.
         */
        private String orderQuntity;
        /**
         * An item-level number held at invoice level. In the sample it equals the first item's
         * omsItemNo ("880483221"), not OrdersBean.omsOrderItemNo ("1234523"), so do not treat the
         * two as the same value.
         */
        private String omsOrderItemNo;
        private String invoiceQuntity;
        /**
         * May be null. getOrders returns this list itself rather than a copy, so changes a caller
         * makes to it show up here.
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
         * An inner class of DataBean, so it needs a DataBean instance to construct. It is one
         * order under the invoice, with its amounts as text and its item lines.
         */
        public class OrdersBean {
            /**
             * Passed to PatchProxy by getOmsItemOrdrNo. Being static, one value is shared by every
             * OrdersBean.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * orderNo : 10039949503
             * orderItems : [{"orderItemNo":"770652685","b2cOrderNo":"345454544545545","cmmdtyType":"0","confirmFlag":"0","factorySend":"1","operInventoryCount":"0","cmmdtyImageUrl":"","unitBlueaVoucherMoney":"4.38","omsOrderNo":"10039949503","showInventoryButton":"0","confirmBunchFlag":"0","b2cLockStatus":"0","quantity":1,"unitPrice":4.38,"orderItemTargetType":"1","createTime":1534829153000,"wholesalerCode":"1000305190","updateTime":1534829153000,"freight":"0.00","omsItemNo":"880483221","b2cItemNo":"11100882","status":"0","returnFlag":"0","merchantCustNo":"505252954","cmmdtyName":"日出东方红富士苹果（2.3斤/袋，6粒以上）","returnDetailFlag":"0","blueaVoucherMoney":"0","saleOrg":"9173","totalPrice":4.38,"cmmdtyCode":"1234523"}]
             * price : 4.38
             * b2cOrderNo : 345454544545545
             * rebateFlag :
             * omsOrderItemNo : 1234523
             * blueaVoucher :
             * rebatePrice : 4.38
             */

            private String orderNo;
            /**
             * price and rebatePrice are amounts kept as text; both are "4.38" in the sample.
             */
            private String price;
            private String b2cOrderNo;
            /**
             * rebateFlag and blueaVoucher arrive as empty text in the sample, so tests must cover
             * empty text as well as null.
             */
            private String rebateFlag;
            /**
             * Stored, not derived from orderItems: the sample holds "1234523" here, while
             * getOmsItemOrdrNo gives "880483221".
             */
            private String omsOrderItemNo;
            private String blueaVoucher;
            private String rebatePrice;
            /**
             * The order-level amount, held apart from the per-item blueaVoucherMoney; nothing in
             * these beans keeps the two in step.
             */
            private String blueaVoucherMoney;//红包
            /**
             * The item lines of this order. getOmsItemOrdrNo reads only the element at index 0.
             */
            private List<OrderItemsBean> orderItems;

            /**
             * Returns the first item's omsItemNo. A patch that claims the call supplies the result
             * instead. Otherwise a list the check rejects gives null, and the sample's single item
             * gives "880483221". Later items are ignored even if their omsItemNo differs, and a
             * null first element makes the call throw.
             */
            public String getOmsItemOrdrNo() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21402, new Class[0], String.class);
                if (patchProxyResult.isSupported) {
                    return (String) patchProxyResult.result;
                } else {
                    // The check runs first so that get(0) is reached only when it accepts the
                    // list; get(0) on an empty list would throw IndexOutOfBoundsException.
                    return GeneralUtils.isNotNullOrZeroSize(orderItems)?orderItems.get(0).getOmsItemNo():null;
                }
            }

            /**
             * Returns the stored field, not the value getOmsItemOrdrNo derives from the items.
             */
            public String getOmsOrderItemNo() {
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

            /**
             * Returns the list itself, so adding or removing items changes what getOmsItemOrdrNo
             * returns.
             */
            public List<OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public void setOrderItems(List<OrderItemsBean> orderItems) {
                this.orderItems = orderItems;
            }

            /**
             * An inner class of OrdersBean, so it needs an OrdersBean instance to construct. It is
             * one item line: codes and flags as text, and quantity, unitPrice and totalPrice as
             * numbers.
             */
            public class OrderItemsBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * orderItemNo : 770652685
                 * b2cOrderNo : 345454544545545
                 * cmmdtyType : 0
                 * confirmFlag : 0
                 * factorySend : 1
                 * operInventoryCount : 0
                 * cmmdtyImageUrl :
                 * unitBlueaVoucherMoney : 4.38
                 * omsOrderNo : 10039949503
                 * showInventoryButton : 0
                 * confirmBunchFlag : 0
                 * b2cLockStatus : 0
                 * quantity : 1
                 * unitPrice : 4.38
                 * orderItemTargetType : 1
                 * createTime : 1534829153000
                 * wholesalerCode : 1000305190
                 * updateTime : 1534829153000
                 * freight : 0.00
                 * omsItemNo : 880483221
                 * b2cItemNo : 11100882
                 * status : 0
                 * returnFlag : 0
                 * merchantCustNo : 505252954
                 * cmmdtyName : 日出东方红富士苹果（2.3斤/袋，6粒以上）
                 * returnDetailFlag : 0
                 * blueaVoucherMoney : 0
                 * saleOrg : 9173
                 * totalPrice : 4.38
                 * cmmdtyCode : 1234523
                 */

                private String orderItemNo;//op自增主键
                /**
                 * In the sample, the item's b2cOrderNo equals the b2cOrderNo of its order; nothing
                 * here enforces that.
                 */
                private String b2cOrderNo;
                private String b2cItemNo;
                private String b2cLockStatus;
                private String cmmdtyType;//商品类型 0店内码  1云超码  2发货组  3优选码  4O2O云超码
                private String confirmFlag;//确认收货Flag 0可以确认   1不可以确认
                private String confirmBunchFlag;//是否分批标识  0整单（如果批次号为空的商品是整单 如果确认的商品不足总数则表示部分确认） 1按批
                private String factorySend;//是否由厂家直配标识 1是 其他否
                private String showInventoryButton;//是否展示盘点库存的按钮  1显示，其他不显示
                /**
                 * A count kept as text, so parse it before comparing it with the numeric quantity.
                 */
                private String operInventoryCount;//盘点可操作数量
                private String cmmdtyName;//商品名称
                private String cmmdtyCode;//商品编码
                /**
                 * unitBlueaVoucherMoney and blueaVoucherMoney are stored independently, and
                 * nothing here computes one from the other; the sample has "4.38" and "0".
                 */
                private String unitBlueaVoucherMoney;//单价金额（现金券用）
                private String blueaVoucherMoney;//金额（现金券用）
                private String saleOrg;//SOM销货单位
                /**
                 * In the sample this equals the parent order's orderNo ("10039949503").
                 */
                private String omsOrderNo;//oms产生的订单号
                /**
                 * The source of OrdersBean.getOmsItemOrdrNo when this is the first item of its
                 * order.
                 */
                private String omsItemNo;//oms产生的订单子单号
                private String merchantCustNo;
                private String returnFlag;//店配（不能退货）
                private String returnDetailFlag;//是否展示详情 1-链接 0-不显示
                /**
                 * The sample reply has no imageUrlList key, so this stays null unless it is set.
                 */
                private List<String> imageUrlList;//商品图片集合（只用在拆分订单）

                /**
                 * The sample carries a long number for createTime and updateTime. These fields
                 * keep it as text, so parse it before formatting or comparing.
                 */
                private String createTime;//创建时间
                private String updateTime;//更新时间
                private String status;//状态 0可退货   1 不可以退货
                private String freight;//运费
                /**
                 * The sample item has no orderNo key, so this can be null even while omsOrderNo is
                 * set.
                 */
                private String orderNo;//父订单编号
                private String wholesalerCode;// 供应商(批发商)编码
                /**
                 * Numeric, unlike the text amounts elsewhere. A float stores 4.38 only
                 * approximately, so round the value when formatting it for display.
                 */
                private float unitPrice;//  单价
                /**
                 * Defaults to 0 when never set, while the String fields default to null.
                 */
                private int quantity;// 下单数量
                /**
                 * Stored, not computed: setQuantity and setUnitPrice do not update it. In the
                 * sample, 1 × 4.38 matches the stored 4.38.
                 */
                private float totalPrice;// 总价
                private String orderItemTargetType;//上报类型(0 云超拆单   1 全渠道)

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

                /**
                 * Returns the stored total even after quantity or unitPrice have been changed.
                 */
                public float getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(float totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public List<String> getImageUrlList() {
                    return imageUrlList;
                }

                public void setImageUrlList(List<String> imageUrlList) {
                    this.imageUrlList = imageUrlList;
                }
            }
        }

        /**
         * invoiceUrlList : []
         * electronicInvoiceFlag :
         * invoiceDesc : 普通发票
         * invoiceCode :
         * invoiceType : 电子发票
         */

        public class InvoiceDetialVo {
            /**
             * The invoice detail holder, an inner class of DataBean. Its invoiceId,
             * invoiceImageUrlList and mailing fields are not in the sample reply, so they stay
             * null unless they are set.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String invoiceType;//发票类型
            private String invoiceDesc;//开票说明：普通发票；增值发票，目前只有纸质发票和电子
            /**
             * invoiceCode arrives as empty text in the sample, so check for both null and empty
             * before showing it.
             */
            private String invoiceId;
            private String electronicInvoiceFlag;//形式
            /**
             * The sample sends an empty list here, and the field is null if it is never set, so
             * check for both before indexing.
             */
            private ArrayList<String> invoiceUrlList;//文件
            /**
             * Kept apart from invoiceUrlList; nothing here fills one from the other.
             */
            private ArrayList<String> invoiceImageUrlList;//发票图片
            private String invoiceCode;
            /**
             * receiverInfo, mailType, mailNumber and mailTime are plain text, and no format is
             * checked here.
             */
            private String receiverInfo;//收件人信息
            private String mailType;//邮寄方式
            private String mailNumber;//快递单号
            private String mailTime;//发票寄送时间

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceDesc() {
                return invoiceDesc;
            }

            public void setInvoiceDesc(String invoiceDesc) {
                this.invoiceDesc = invoiceDesc;
            }

            public String getElectronicInvoiceFlag() {
                return electronicInvoiceFlag;
            }

            public void setElectronicInvoiceFlag(String electronicInvoiceFlag) {
                this.electronicInvoiceFlag = electronicInvoiceFlag;
            }

            /**
             * Returns the list itself, not a copy, so a caller that changes it changes this bean.
             */
            public ArrayList<String> getInvoiceUrlList() {
                return invoiceUrlList;
            }

            public void setInvoiceUrlList(ArrayList<String> invoiceUrlList) {
                this.invoiceUrlList = invoiceUrlList;
            }

            public ArrayList<String> getInvoiceImageUrlList() {
                return invoiceImageUrlList;
            }

            public void setInvoiceImageUrlList(ArrayList<String> invoiceImageUrlList) {
                this.invoiceImageUrlList = invoiceImageUrlList;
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
    }
}
