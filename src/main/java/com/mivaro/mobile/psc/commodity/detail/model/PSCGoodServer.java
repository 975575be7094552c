/*
 * Response envelope for a commodity price and postage query: code and msg status strings wrap a
 * DataBean holding the total price, freight fare and freight message, and a nested
 * PrescriptionInfoBean holding the shipping offset, its display text and the sending city. Field
 * names match the keys of the JSON samples in the comments, and every class has only getters and
 * setters with no logic; CommodityInfoSet stores one in mServerInfo.
 */
package com.mivaro.mobile.psc.commodity.detail.model;

public class PSCGoodServer {


    /**
     * code : 0
     * msg :
     * data : {"allPrice":4.50,"freightFare":10,"freightMsg":"不满99.00元,配送费:10.00元","prescriptionInfo":{"shipOffSet":"1.5","shipOffSetText":"购买商品需承担1.50元商品行邮费","sendCityName":"南京市"}}
     */

    private String code;
    private String msg;
    /**
     * Nested payload; stays null when no data is set, so callers should check it before calling
     * getData().getAllPrice().
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * allPrice : 4.5
         * freightFare : 10.0
         * freightMsg : 不满99.00元,配送费:10.00元
         * prescriptionInfo : {"shipOffSet":"1.5","shipOffSetText":"购买商品需承担1.50元商品行邮费","sendCityName":"南京市"}
         */

        private double allPrice;
        private double freightFare;
        /**
         * Ready-made display text: the sample threshold 99.00 and fee 10.00 appear only inside
         * this string and are not computed from freightFare.
         */
        private String freightMsg;
        private PrescriptionInfoBean prescriptionInfo;

        public double getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(double allPrice) {
            this.allPrice = allPrice;
        }

        public double getFreightFare() {
            return freightFare;
        }

        public void setFreightFare(double freightFare) {
            this.freightFare = freightFare;
        }

        public PrescriptionInfoBean getPrescriptionInfo() {
            return prescriptionInfo;
        }

        public void setPrescriptionInfo(PrescriptionInfoBean prescriptionInfo) {
            this.prescriptionInfo = prescriptionInfo;
        }

        public String getFreightMsg() {
            return freightMsg;
        }

        public void setFreightMsg(String freightMsg) {
            this.freightMsg = freightMsg;
        }

        public static class PrescriptionInfoBean {
            /**
             * shipOffSet : 1.5
             * shipOffSetText : 购买商品需承担1.50元商品行邮费
             * sendCityName : 南京市
             */

            private String shipOffSet;
            private String shipOffSetText;
            private String sendCityName;

            public String getShipOffSet() {
                return shipOffSet;
            }

            public void setShipOffSet(String shipOffSet) {
                this.shipOffSet = shipOffSet;
            }

            public String getShipOffSetText() {
                return shipOffSetText;
            }

            public void setShipOffSetText(String shipOffSetText) {
                this.shipOffSetText = shipOffSetText;
            }

            public String getSendCityName() {
                return sendCityName;
            }

            public void setSendCityName(String sendCityName) {
                this.sendCityName = sendCityName;
            }
        }
    }
}
