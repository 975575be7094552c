/*
 * Models one page of today's rebate activity goods: the total page count plus a list of goods,
 * each with image address, name and code, a rebate type tag, activity begin and end times, settle
 * date text, spec, supplier, storage type name and rule text. Its paging shape matches
 * RebateActionDetailRespBean and RebateActionRespBean, but each type declares its own DataBean, so
 * lines from one cannot be passed where another's are expected.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of today's rebate activity goods: the page count and the goods.
 */
public class RebateActionToadyBean extends BaseRespBean {
    /**
     * Null until set; the page count and the goods are reached only through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text, parsed by the caller before comparing with the page asked for; for example, page 2
         * against "2" means this was the last page.
         */
        private String totalPageCount;
        /**
         * Null or empty when there are no goods today; both cases need handling before the list is
         * read.
         */
        private List<DataListBean> dataList;

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String imageUrl;
            private String cmmdtyName;
            /**
             * The goods code is what this line carries in place of the order numbers that the
             * action detail lines hold.
             */
            private String cmmdtyCode;
            /**
             * Free text here; nothing maps it to fixed values, so a caller that branches on it
             * must handle unknown or null tags.
             */
            private String rebateTypeTag;
            /**
             * The begin and end times are kept as text and are not checked for order, so an end
             * before the begin passes through unchanged.
             */
            private String activityBeginTime;
            private String activityEndTime;
            private String settleDateDesc;
            private String specify;
            private String supplierName;
            private String storageTypeName;
            /**
             * Named differently from the ruleDesc of the action detail lines, so code that handles
             * both types must read each through its own getter.
             */
            private String rebateRuleDes;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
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

            public String getRebateTypeTag() {
                return rebateTypeTag;
            }

            public void setRebateTypeTag(String rebateTypeTag) {
                this.rebateTypeTag = rebateTypeTag;
            }

            public String getActivityBeginTime() {
                return activityBeginTime;
            }

            public void setActivityBeginTime(String activityBeginTime) {
                this.activityBeginTime = activityBeginTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public String getSettleDateDesc() {
                return settleDateDesc;
            }

            public void setSettleDateDesc(String settleDateDesc) {
                this.settleDateDesc = settleDateDesc;
            }

            public String getSpecify() {
                return specify;
            }

            public void setSpecify(String specify) {
                this.specify = specify;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getStorageTypeName() {
                return storageTypeName;
            }

            public void setStorageTypeName(String storageTypeName) {
                this.storageTypeName = storageTypeName;
            }

            public String getRebateRuleDes() {
                return rebateRuleDes;
            }

            public void setRebateRuleDes(String rebateRuleDes) {
                this.rebateRuleDes = rebateRuleDes;
            }
        }
    }
}
