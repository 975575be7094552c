/*
 * Holds an order's processing trail. It has a message and a value for the split step, another pair
 * for the inventory step, and a list of activity instances. Each activity has an end time and a
 * list of entries, and each entry holds a handler name and a department name. Every level is a
 * plain bean with getters and setters and no logic. Any level can therefore be null when the
 * payload leaves it out, and a reader has to check each step down from getData.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.util.List;

/**
 * Extends MiningSalesBaseHead and keeps the trail under data, next to whatever fields it inherits.
 */
public class OrderAuditTrailData extends MiningSalesBaseHead {

    public PrototypeTrailVO getData() {
        return data;
    }

    public void setData(PrototypeTrailVO data) {
        this.data = data;
    }

    /**
     * Stays null until setData is called, so check getData for null before reading the trail.
     */
    private PrototypeTrailVO data;

    /**
     * Static nested class, so it can be built without an enclosing OrderAuditTrailData instance.
     */
    public static class PrototypeTrailVO {
        /**
         * splitMsg : 拆单中，请耐心等待
         * splitInfo : 3
         * inventoryMsg : 库存查询中，请耐心等待
         * inventoryInfo : 2
         */

        private String splitMsg;
        /**
         * splitInfo and inventoryInfo are Strings even though the sample values are digits, such
         * as "3" and "2". Compare them as text or parse them first.
         */
        private String splitInfo;
        /**
         * inventoryMsg is display text for the inventory step and is paired with inventoryInfo,
         * just as splitMsg is paired with splitInfo.
         */
        private String inventoryMsg;
        private String inventoryInfo;
        /**
         * The getter returns this same list rather than a copy, so edits made through it change
         * this object. It may be null or empty.
         */
        private List<DataBean> soaActivityInstanceList;

        public String getSplitMsg() {
            return splitMsg;
        }

        public void setSplitMsg(String splitMsg) {
            this.splitMsg = splitMsg;
        }

        public String getSplitInfo() {
            return splitInfo;
        }

        public void setSplitInfo(String splitInfo) {
            this.splitInfo = splitInfo;
        }

        public String getInventoryMsg() {
            return inventoryMsg;
        }

        public void setInventoryMsg(String inventoryMsg) {
            this.inventoryMsg = inventoryMsg;
        }

        public String getInventoryInfo() {
            return inventoryInfo;
        }

        public void setInventoryInfo(String inventoryInfo) {
            this.inventoryInfo = inventoryInfo;
        }

        public List<DataBean> getSoaActivityInstanceList() {
            return soaActivityInstanceList;
        }

        public void setSoaActivityInstanceList(List<DataBean> soaActivityInstanceList) {
            this.soaActivityInstanceList = soaActivityInstanceList;
        }

        /**
         * One activity instance: an end-time string and the entries attached to it.
         */
        public static class DataBean {
            /**
             * endTime : 2019-04-25 04:31:31
             */

            private String endTime;
            /**
             * Entries for this activity, stored and returned as given. May be null when the
             * payload has none.
             */
            private List<ItemBean> comments;

            public List<ItemBean> getComments() {
                return comments;
            }

            public void setComments(List<ItemBean> comments) {
                this.comments = comments;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * One entry of an activity. Both fields are free text and nothing here checks them.
             */
            public static class ItemBean {
                /**
                 * deptName : 预处理任务
                 */

                private String handlerName;
                private String deptName;

                public String getHandlerName() {
                    return handlerName;
                }

                public void setHandlerName(String handlerName) {
                    this.handlerName = handlerName;
                }

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }
            }
        }
    }
}
