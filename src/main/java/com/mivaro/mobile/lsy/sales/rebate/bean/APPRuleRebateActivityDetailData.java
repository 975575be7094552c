/*
 * Models the reply for one rule-rebate activity detail: a code and msg string pair beside a
 * DataBean, whose title, detailsUp and detailsDown are single strings and whose detailsMiddle is a
 * list of CmmdtyListVO rows. The three classes are linked only by references, from outer object to
 * DataBean to list. No method checks, derives or converts a value, so each field stays null until
 * its setter is called.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class APPRuleRebateActivityDetailData {

    /**
     * Static Robust hook, one per class rather than per instance; no method here reads it, so it
     * carries none of the reply's data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * code : 状态码
     * data : 返回数据
     * msg : 提示信息
     */

    private String code;
    /**
     * The status is kept as text, so callers compare strings: "0" and "00" are different values
     * here.
     */
    private DataBean data;
    private String msg;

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
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * detailsDown
         * detailsMiddle
         * detailsUp
         * title
         */

        private String detailsDown;
        private String detailsUp;
        private String title;
        /**
         * Stores the very list given to setDetailsMiddle, and getDetailsMiddle returns that same
         * reference. It may be null or empty, and changes made through it show up in this bean.
         */
        private List<CmmdtyListVO> detailsMiddle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetailsUp() {
            return detailsUp;
        }

        public void setDetailsUp(String detailsUp) {
            this.detailsUp = detailsUp;
        }

        public List<CmmdtyListVO> getDetailsMiddle() {
            return detailsMiddle;
        }

        public void setDetailsMiddle(List<CmmdtyListVO> detailsMiddle) {
            this.detailsMiddle = detailsMiddle;
        }

        public String getDetailsDown() {
            return detailsDown;
        }

        public void setDetailsDown(String detailsDown) {
            this.detailsDown = detailsDown;
        }

        /**
         * One row of detailsMiddle; its five strings are set independently, with nothing tying a
         * code to its name.
         */
        public static class CmmdtyListVO {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String locatCode;
            private String locatName;
            private String cmmdtyName;
            private String cmmdtyCode;
            private String supplierName;

            public String getLocatCode() {
                return locatCode;
            }

            public void setLocatCode(String locatCode) {
                this.locatCode = locatCode;
            }

            public String getLocatName() {
                return locatName;
            }

            public void setLocatName(String locatName) {
                this.locatName = locatName;
            }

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


        }
    }
}
