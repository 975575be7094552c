package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 配送安装页的一件商品：商品信息（购物车行号与预约时间）、配送信息与安装信息
 */
public class InstallItemBean {
    private ItemInfo itemInfo;
    private InstallSchedule deliveryInfo;
    private InstallSchedule installInfo;

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public InstallSchedule getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(InstallSchedule deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public InstallSchedule getInstallInfo() {
        return installInfo;
    }

    public void setInstallInfo(InstallSchedule installInfo) {
        this.installInfo = installInfo;
    }

    /**
     * 商品信息：购物车行号与预约时间
     */
    public static class ItemInfo {
        private String cartItemCode;
        private TimeInfo timeInfo;

        public String getCartItemCode() {
            return cartItemCode;
        }

        public TimeInfo getTimeInfo() {
            return timeInfo;
        }
    }

    /**
     * 预约时间：配送日期与时间段、安装日期与时间段、自提日期
     */
    public static class TimeInfo {
        private String deliveryDate;
        private String deliveryTime;
        private String installDate;
        private String installTime;
        private String pickDate;

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getInstallDate() {
            return installDate;
        }

        public String getInstallTime() {
            return installTime;
        }

        public String getPickDate() {
            return pickDate;
        }
    }
}
