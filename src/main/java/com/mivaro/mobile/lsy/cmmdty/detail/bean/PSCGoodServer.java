/*
 * Response type that extends BaseRespBean and adds one payload, DataBean. DataBean holds a freight
 * flag, a total price, a freight fare, two freight message texts and a nested
 * PrescriptionInfoBean. That nested bean has shipOffSet, shipOffSetText and a sending city name.
 * All three classes only store values through plain getters and setters, and none has a proxy call
 * or a Parcelable form.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PSCGoodServer extends
		BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts null; getData returns null until setData stores a value, so readers should check it
     * before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String freightFlag;
        /**
         * allPrice and freightFare are doubles that default to 0.0, so an unset price reads the
         * same as a real zero.
         */
        private double allPrice;
        private double freightFare;
        /**
         * Starts null; getPrescriptionInfo returns null until setPrescriptionInfo stores a bean.
         */
        private PrescriptionInfoBean prescriptionInfo;
        private String freightMsg;
        private String freightHelpMsg;

        public String getFreightHelpMsg() {
            return freightHelpMsg;
        }

        public void setFreightHelpMsg(String freightHelpMsg) {
            this.freightHelpMsg = freightHelpMsg;
        }

        public String getFreightFlag() {
            return freightFlag;
        }

        public void setFreightFlag(String freightFlag) {
            this.freightFlag = freightFlag;
        }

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

        /**
         * Reached only through DataBean.getPrescriptionInfo; it holds no link back to its
         * DataBean.
         */
        public static class PrescriptionInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * shipOffSet is held as a String, so this class neither checks nor converts it to a
             * number.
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
