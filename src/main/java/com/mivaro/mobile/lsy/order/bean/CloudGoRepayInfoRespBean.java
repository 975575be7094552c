/*
 * Response model nested three levels deep. data holds a reminder text and a list of WaitRepayBean;
 * each WaitRepayBean wraps one CmmdtyItemInfoBean, which carries the goods fields plus a checked
 * flag and an edit count. Every type is a plain getter/setter holder with no validation or
 * copying. Getters return the stored instances, and lists stay null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class CloudGoRepayInfoRespBean extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setData is called; getData returns it as is.
     */
    private CloudGoRepayInfoBean data;

    public CloudGoRepayInfoBean getData() {
        return data;
    }

    public void setData(CloudGoRepayInfoBean data) {
        this.data = data;
    }

    public static class CloudGoRepayInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 返还文案提醒
         */
        private String repayTips;

        /**
         * 待还货款列表
         */
        private List<WaitRepayBean> waitRepayList;

        public String getRepayTips() {
            return repayTips;
        }

        public void setRepayTips(String repayTips) {
            this.repayTips = repayTips;
        }

        public List<WaitRepayBean> getWaitRepayList() {
            return waitRepayList;
        }

        public void setWaitRepayList(List<WaitRepayBean> waitRepayList) {
            this.waitRepayList = waitRepayList;
        }
    }

    /**
     * Adds one level of nesting over CmmdtyItemInfoBean and has no other fields, so goods data is
     * reached through getCmmdtyItemInfo.
     */
    public static class WaitRepayBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CmmdtyItemInfoBean cmmdtyItemInfo;

        public CmmdtyItemInfoBean getCmmdtyItemInfo() {
            return cmmdtyItemInfo;
        }

        public void setCmmdtyItemInfo(CmmdtyItemInfoBean cmmdtyItemInfo) {
            this.cmmdtyItemInfo = cmmdtyItemInfo;
        }
    }

    /**
     * 商品信息
     */
    public static class CmmdtyItemInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 是否选中
         */
        private boolean checked = false;

        /**
         * 编辑数量
         */
        private int editCount = 1;

        /**
         * 商品对应订单行号
         */

        private List<String> b2bOrderItemNoList;
        /**
         * 商品名称
         */

        private String cmmdtyName;
        /**
         * 商品图url
         */

        private String imageUrl;
        /**
         * 商品单价
         */

        private String unitPrice;
        /**
         * 商品数量
         */

        private String quantity;

        /**
         * checked starts false on each new instance, and within this class only setChecked writes
         * it.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * editCount starts at 1, not 0, on each new instance. setEditCount stores any int
         * unchecked, including zero or negatives.
         */
        public int getEditCount() {
            return editCount;
        }

        public void setEditCount(int editCount) {
            this.editCount = editCount;
        }

        public List<String> getB2bOrderItemNoList() {
            return b2bOrderItemNoList;
        }

        public void setB2bOrderItemNoList(List<String> b2bOrderItemNoList) {
            this.b2bOrderItemNoList = b2bOrderItemNoList;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * The price is kept as a String, so any arithmetic must parse it first, and null or
         * non-numeric text has to be handled there.
         */
        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * The quantity is also a String, separate from the int editCount; nothing in this class
         * keeps the two in step.
         */
        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
