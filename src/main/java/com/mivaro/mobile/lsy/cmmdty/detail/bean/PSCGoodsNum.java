/*
 * Models a response carrying purchase-quantity data for one item: a limit quantity, a price, a
 * factory-send value and a nested arrival-quantity object, which in turn nests a source-inventory
 * record. The classes are plain getter and setter holders with no logic and no Parcelable support.
 * Callers reach the deepest record by walking getData(), getArrivalQty() and
 * getFindSourceInvRspBO(), and each of these returns null when that level was never set. Several
 * names repeat across levels with different types, so which level a value comes from matters.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PSCGoodsNum extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data : {}
     */

    private DataBean data;

    /**
     * Returns null unless data was set; every nested lookup has to start with a null check here.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Top level of the payload. Its primitive fields read as 0 and 0.0 when never set, so a zero
     * limit or price cannot be told apart from a missing one.
     */
    public static class DataBean  {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * limitQty : 0
         * fxPrice : 0
         * factorySend :
         * arrivalQty : {}
         */

        private int limitQty;
        /**
         * fxPrice is a double, so sums and comparisons carry binary floating-point rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
         */
        private double fxPrice;
        /**
         * At this level factorySend is a String. The innermost FindSourceInvRspBOBean holds a
         * field with the same name as a boolean.
         */
        private String factorySend;
        /**
         * This arrivalQty is an object, even though an int field one level down has the same name;
         * the integer quantity is read with getArrivalQty().getArrivalQty().
         */
        private ArrivalQtyBean arrivalQty;

        public int getLimitQty() {
            return limitQty;
        }

        public void setLimitQty(int limitQty) {
            this.limitQty = limitQty;
        }

        public double getFxPrice() {
            return fxPrice;
        }

        public void setFxPrice(double fxPrice) {
            this.fxPrice = fxPrice;
        }

        public String getFactorySend() {
            return factorySend;
        }

        public void setFactorySend(String factorySend) {
            this.factorySend = factorySend;
        }

        /**
         * May be null. Check it before reading the nested quantity, supplier code or inventory
         * record.
         */
        public ArrivalQtyBean getArrivalQty() {
            return arrivalQty;
        }

        public void setArrivalQty(ArrivalQtyBean arrivalQty) {
            this.arrivalQty = arrivalQty;
        }

        /**
         * Middle level: an int arrival quantity, a String factory-send value and supplier code,
         * and the inventory record below it.
         */
        public static class ArrivalQtyBean  {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * arrivalQty : 0
             * factorySend :
             * supplierCode :
             * findSourceInvRspBO : {}
             */

            private int arrivalQty;
            private String factorySend;
            private String supplierCode;
            private FindSourceInvRspBOBean findSourceInvRspBO;

            /**
             * Returns 0 when never set, the same value as a real zero quantity.
             */
            public int getArrivalQty() {
                return arrivalQty;
            }

            public void setArrivalQty(int arrivalQty) {
                this.arrivalQty = arrivalQty;
            }

            public String getFactorySend() {
                return factorySend;
            }

            public void setFactorySend(String factorySend) {
                this.factorySend = factorySend;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            /**
             * Returns the innermost record, or null if none was set.
             */
            public FindSourceInvRspBOBean getFindSourceInvRspBO() {
                return findSourceInvRspBO;
            }

            public void setFindSourceInvRspBO(FindSourceInvRspBOBean findSourceInvRspBO) {
                this.findSourceInvRspBO = findSourceInvRspBO;
            }

            /**
             * Innermost record of codes, flags and messages. Every field except arrivalQty and
             * factorySend is a String, so values such as arrivalDate are kept as raw text and are
             * not parsed or validated here.
             */
            public static class FindSourceInvRspBOBean  {
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * itemNo :
                 * cmmdtyCode :
                 * cityCode :
                 * arrivalQty : 0
                 * plantCode :
                 * locatCode :
                 * stdLocatCode :
                 * supplierCode :
                 * purchaseFlag :
                 * arrivalDate :
                 * failCode :
                 * factorySend : true
                 * failMsg :
                 * goodSize :
                 */

                private String itemNo;
                private String cmmdtyCode;
                private String cityCode;
                /**
                 * This is the third arrivalQty in the tree. Nothing here keeps it in step with
                 * ArrivalQtyBean.arrivalQty; each is set on its own.
                 */
                private int arrivalQty;
                private String plantCode;
                private String locatCode;
                private String stdLocatCode;
                private String supplierCode;
                private String purchaseFlag;
                private String arrivalDate;
                /**
                 * failCode and failMsg are independent Strings and both stay null until set; no
                 * check ties one to the other.
                 */
                private String failCode;
                private boolean factorySend;
                private String failMsg;
                private String goodSize;

                public String getItemNo() {
                    return itemNo;
                }

                public void setItemNo(String itemNo) {
                    this.itemNo = itemNo;
                }

                public String getCmmdtyCode() {
                    return cmmdtyCode;
                }

                public void setCmmdtyCode(String cmmdtyCode) {
                    this.cmmdtyCode = cmmdtyCode;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                /**
                 * Returns 0 when unset.
                 */
                public int getArrivalQty() {
                    return arrivalQty;
                }

                public void setArrivalQty(int arrivalQty) {
                    this.arrivalQty = arrivalQty;
                }

                public String getPlantCode() {
                    return plantCode;
                }

                public void setPlantCode(String plantCode) {
                    this.plantCode = plantCode;
                }

                public String getLocatCode() {
                    return locatCode;
                }

                public void setLocatCode(String locatCode) {
                    this.locatCode = locatCode;
                }

                public String getStdLocatCode() {
                    return stdLocatCode;
                }

                public void setStdLocatCode(String stdLocatCode) {
                    this.stdLocatCode = stdLocatCode;
                }

                public String getSupplierCode() {
                    return supplierCode;
                }

                public void setSupplierCode(String supplierCode) {
                    this.supplierCode = supplierCode;
                }

                public String getPurchaseFlag() {
                    return purchaseFlag;
                }

                public void setPurchaseFlag(String purchaseFlag) {
                    this.purchaseFlag = purchaseFlag;
                }

                public String getArrivalDate() {
                    return arrivalDate;
                }

                public void setArrivalDate(String arrivalDate) {
                    this.arrivalDate = arrivalDate;
                }

                public String getFailCode() {
                    return failCode;
                }

                public void setFailCode(String failCode) {
                    this.failCode = failCode;
                }

                /**
                 * Because this factorySend is a boolean, its getter is named isFactorySend,
                 * following the JavaBeans convention. It reads false when never set.
                 */
                public boolean isFactorySend() {
                    return factorySend;
                }

                public void setFactorySend(boolean factorySend) {
                    this.factorySend = factorySend;
                }

                public String getFailMsg() {
                    return failMsg;
                }

                public void setFailMsg(String failMsg) {
                    this.failMsg = failMsg;
                }

                public String getGoodSize() {
                    return goodSize;
                }

                public void setGoodSize(String goodSize) {
                    this.goodSize = goodSize;
                }
            }
        }
    }
}
