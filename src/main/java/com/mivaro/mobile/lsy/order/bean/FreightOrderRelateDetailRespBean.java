/*
 * Holds the freight order detail answer as plain fields read through getters. The order carries a
 * receiver, a list of levels that each hold their goods rows, and a list of buttons. Every nested
 * type is read-only except the goods row, whose level type and description have setters.
 * ShowButtonBean exposes its fields through IButtonTagBean, so FreightBottomTagAdapter can list
 * the buttons. Nothing in this file assigns the fields apart from those two setters.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The detail answer of a freight order: the order, its receiver, its goods by level and its buttons.
 */
public class FreightOrderRelateDetailRespBean extends BaseRespBean {
    /**
     * The getter returns this field as is, so a missing detail comes back as null.
     */
    private FreightOrderRelateDetailBean data;

    public FreightOrderRelateDetailBean getData() {
        return data;
    }

    /**
     * A freight order: its numbers, state, store, creator, pay and receive ways, freight, tips, receiver, goods and buttons.
     */
    public static class FreightOrderRelateDetailBean {
        private String omsOrderNo;
        private String b2bOrderNo;
        private String b2cOrderNo;
        /**
         * A status code kept beside its display text in orderStatusDesc.
         */
        private String orderStatus;
        private String orderStatusDesc;
        private String storeName;
        private String creator;
        private String sendOmsTime;
        private String payWayDesc;
        private String receiveModeDesc;
        /**
         * The total freight is a string, as every price, quantity and flag in this file is;
         * callers format or parse it themselves.
         */
        private String totalFeightPrice;
        private String cmmdtyNumTips;
        private String orderOperatorTips;
        private String cart4Type;
        /**
         * No default is set, so this and both lists below are null when absent rather than empty.
         */
        private ReceiveInfoBean receiverInfo;
        /**
         * Each level lists its own goods rows; a row also has its own level type and description
         * fields.
         */
        private List<MultiLevelCmmdtyOrderItemBean> multiLevelList;
        /**
         * Buttons in the order the list holds them; each reports its values through
         * IButtonTagBean.
         */
        private List<ShowButtonBean> showButtonList;

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public String getB2bOrderNo() {
            return b2bOrderNo;
        }

        public String getB2cOrderNo() {
            return b2cOrderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCreator() {
            return creator;
        }

        public String getSendOmsTime() {
            return sendOmsTime;
        }

        public String getPayWayDesc() {
            return payWayDesc;
        }

        public String getReceiveModeDesc() {
            return receiveModeDesc;
        }

        public String getTotalFeightPrice() {
            return totalFeightPrice;
        }

        public String getCmmdtyNumTips() {
            return cmmdtyNumTips;
        }

        public String getOrderOperatorTips() {
            return orderOperatorTips;
        }

        public String getCart4Type() {
            return cart4Type;
        }

        public ReceiveInfoBean getReceiverInfo() {
            return receiverInfo;
        }

        public List<MultiLevelCmmdtyOrderItemBean> getMultiLevelList() {
            return multiLevelList;
        }

        public List<ShowButtonBean> getShowButtonList() {
            return showButtonList;
        }
    }

    /**
     * The receiver and the address.
     */
    public static class ReceiveInfoBean {
        /**
         * Address parts from province down to the detail line, each held separately, with no
         * combined form in this class.
         */
        private String linkerName;
        private String linkerMobile;
        private String provName;
        private String cityName;
        private String distName;
        private String townName;
        private String addrDetail;

        public String getLinkerName() {
            return linkerName;
        }

        public String getLinkerMobile() {
            return linkerMobile;
        }

        public String getProvName() {
            return provName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistName() {
            return distName;
        }

        public String getTownName() {
            return townName;
        }

        public String getAddrDetail() {
            return addrDetail;
        }
    }

    /**
     * The goods of one level of the order.
     */
    public static class MultiLevelCmmdtyOrderItemBean {
        /**
         * Type code and display text of this level; the rows in cmmdtyOrderItemList have fields of
         * the same names.
         */
        private String multiLevelType;
        private String multiLevelTypeDesc;
        private List<CmmdtyOrderItemBean> cmmdtyOrderItemList;

        public String getMultiLevelType() {
            return multiLevelType;
        }

        public String getMultiLevelTypeDesc() {
            return multiLevelTypeDesc;
        }

        public List<CmmdtyOrderItemBean> getCmmdtyOrderItemList() {
            return cmmdtyOrderItemList;
        }
    }

    /**
     * One goods row: the goods, its numbers, price, freight, quantity, state and change tips.
     */
    public static class CmmdtyOrderItemBean {
        private String omsOrderItemNo;
        private String b2bOrderItemNo;
        private String cmmdtyCode;
        private String cmmdtyName;
        /**
         * One image address per row, not a list.
         */
        private String imageUrl;
        /**
         * Unit price, unit freight and quantity are separate strings; no total is stored per row.
         */
        private String unitPrice;
        private String unitFreight;
        private String quantity;
        private String wholesalerCode;
        private String itemStatusDesc;
        private String changeResultTips;
        /**
         * These two fields are the only ones in this file with setters, so their values can change
         * after the object is built.
         */
        private String multiLevelType;
        private String multiLevelTypeDesc;
        private String cloudItemGoRepayBtn;

        public String getOmsOrderItemNo() {
            return omsOrderItemNo;
        }

        public String getB2bOrderItemNo() {
            return b2bOrderItemNo;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getUnitFreight() {
            return unitFreight;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getWholesalerCode() {
            return wholesalerCode;
        }

        public String getItemStatusDesc() {
            return itemStatusDesc;
        }

        public String getChangeResultTips() {
            return changeResultTips;
        }

        public String getMultiLevelType() {
            return multiLevelType;
        }

        public void setMultiLevelType(String multiLevelType) {
            this.multiLevelType = multiLevelType;
        }

        public String getMultiLevelTypeDesc() {
            return multiLevelTypeDesc;
        }

        public void setMultiLevelTypeDesc(String multiLevelTypeDesc) {
            this.multiLevelTypeDesc = multiLevelTypeDesc;
        }

        public String getCloudItemGoRepayBtn() {
            return cloudItemGoRepayBtn;
        }
    }

    /**
     * One button of the order: its code, name, colour and whether it is greyed out.
     */
    public static class ShowButtonBean implements IButtonTagBean {
        /**
         * Raw values behind the IButtonTagBean getters; grayFlag is turned into a boolean by
         * isGray.
         */
        private String buttonCode;
        private String buttonName;
        private String buttonColor;
        private String grayFlag;

        @Override
        public String getIButtonCode() {
            return buttonCode;
        }

        @Override
        public String getIButtonName() {
            return buttonName;
        }

        @Override
        public String getIButtonColor() {
            // The colour is passed on as the stored string; no parsing happens here.
            return buttonColor;
        }

        /** "1" greys the button out. */
        @Override
        public boolean isGray() {
            // Only the exact string "1" greys out; null, "0" or "true" leave the button active.
            return "1".equals(grayFlag);
        }
    }
}
