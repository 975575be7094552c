package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of a purchase order's rebate deduction: the order head and its lines.
 */
public class DeductionDetailsData extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String omsOrderNo;
        private String createTime;
        private String creator;
        private String orderTotalPrice;
        private String headerTotalCouponAmount;
        private List<ItemBean> itemDTOList;

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public String getHeaderTotalCouponAmount() {
            return headerTotalCouponAmount;
        }

        public void setHeaderTotalCouponAmount(String headerTotalCouponAmount) {
            this.headerTotalCouponAmount = headerTotalCouponAmount;
        }

        public List<ItemBean> getItemDTOList() {
            return itemDTOList;
        }

        public void setItemDTOList(List<ItemBean> itemDTOList) {
            this.itemDTOList = itemDTOList;
        }

        public static class ItemBean {
            private List<String> imageUrlList;
            private String cmmdtyName;
            private String unitPrice;
            private String quantity;
            private String desc1;
            private String desc2;
            private String totalPrice;
            private String itemRebateTotalCoupon;
            private String others;
            private String totalPay;

            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public void setImageUrlList(List<String> imageUrlList) {
                this.imageUrlList = imageUrlList;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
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

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getItemRebateTotalCoupon() {
                return itemRebateTotalCoupon;
            }

            public void setItemRebateTotalCoupon(String itemRebateTotalCoupon) {
                this.itemRebateTotalCoupon = itemRebateTotalCoupon;
            }

            public String getOthers() {
                return others;
            }

            public void setOthers(String others) {
                this.others = others;
            }

            public String getTotalPay() {
                return totalPay;
            }

            public void setTotalPay(String totalPay) {
                this.totalPay = totalPay;
            }
        }
    }
}
