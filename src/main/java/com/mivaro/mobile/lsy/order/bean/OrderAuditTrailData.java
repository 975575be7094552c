/*
 * Maps a response whose data carries split and inventory texts plus a list of workflow activity
 * entries, each with an end time and a list of comments naming a department and a handler.
 * MiningSalesBaseHead supplies the header and this class adds only data. PrototypeTrailVO holds
 * the strings and the list, DataBean is one activity entry, and ItemBean is one comment. All
 * values are strings, and every list and object is null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OrderAuditTrailData extends MiningSalesBaseHead {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * data : {"splitInfo":"2200490440_6START:已拆分","inventoryInfo":"String","soaActivityInstanceList":[{"endTime":1521092424000,"comments":[{"handlerName":"","deptName":"经营流程部"}]},{"endTime":0,"comments":[{"handlerName":"","deptName":"流程项目部"}]}]}
     */

    private PrototypeTrailVO data;

    public PrototypeTrailVO getData() {
        return data;
    }

    public void setData(PrototypeTrailVO data) {
        this.data = data;
    }

    /**
     * Keeps both splitMsg and splitInfo, and both inventoryMsg and inventoryInfo; only the Info
     * fields appear in the sample above, and each field of a pair is read and written
     * independently.
     */
    public static class PrototypeTrailVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * splitInfo : 2200490440_6START:已拆分
         * inventoryInfo : String
         * soaActivityInstanceList : [{"endTime":1521092424000,"comments":[{"handlerName":"","deptName":"经营流程部"}]},{"endTime":0,"comments":[{"handlerName":"","deptName":"流程项目部"}]}]
         */

        private String splitMsg;
        private String splitInfo;
        private String inventoryMsg;
        private String inventoryInfo;
        /**
         * Null until set; in the sample the first entry has an end time and the second has 0, with
         * one comment each.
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
         * One activity entry; endTime is stored as a String although the sample shows numbers such
         * as 1521092424000 and 0, so callers convert it themselves before any time arithmetic.
         */
        public static class DataBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * endTime : 1521092424000
             * comments : [{"handlerName":"","deptName":"经营流程部"}]
             */

            private String endTime;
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
             * One comment on an activity; the sample shows handlerName as an empty string while
             * deptName is filled, so display code should not assume both are present.
             */
            public static class ItemBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * handlerName :
                 * deptName : 经营流程部
                 */

                private String deptName;
                private String handlerName;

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
