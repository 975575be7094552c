/*
 * Holds the parsed reply of the rebate activity detail query.
 * RebateActivityDetailRequest.handleResponse converts the reply JSON into this type and wraps any
 * non-null result as a success. The top level pairs a code and msg with a DataBean payload, in
 * which a detailsMiddle list of CmmdtyListVO entries sits between the two text fields detailsUp
 * and detailsDown. Every field is a plain mutable value with no checks, so anything left unset
 * stays null.
 */
package com.mivaro.mobile.psc.myinfo.rebate.bean;

import java.util.List;

public class APPRuleRebateActivityDetailData {

    /**
     * The request wraps this object as a success without reading code, so whoever takes the result
     * must check it.
     */
    private String code;
    private String msg;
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

        private String detailsUp;
        private String detailsDown;
        /**
         * Holds null, not an empty list, when never set, so guard it before iterating.
         */
        private List<CmmdtyListVO> detailsMiddle;

        public String getDetailsUp() {
            return detailsUp;
        }

        public void setDetailsUp(String detailsUp) {
            this.detailsUp = detailsUp;
        }

        public String getDetailsDown() {
            return detailsDown;
        }

        public void setDetailsDown(String detailsDown) {
            this.detailsDown = detailsDown;
        }

        public List<CmmdtyListVO> getDetailsMiddle() {
            return detailsMiddle;
        }

        public void setDetailsMiddle(List<CmmdtyListVO> detailsMiddle) {
            this.detailsMiddle = detailsMiddle;
        }

        /**
         * One detailsMiddle entry made of four text fields, none of them validated.
         */
        public static class CmmdtyListVO {

            private String cmmdtyName;
            private String cmmdtyCode;
            private String supplierName;
            private String locatName;

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getCmmdtyCode() {
                return cmmdtyCode;
            }

            public void setCmmdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getLocatName() {
                return locatName;
            }

            public void setLocatName(String locatName) {
                this.locatName = locatName;
            }
        }
    }
}
