/*
 * Carries one item of the delivery and install page in two shapes: a settable part (item info with
 * the cart line code and booked times, plus delivery and install schedules) and a read-only list
 * part (product, show flags, bookable flags, hints and time options). The time options are lists
 * of DeliveryDateBean, the input that DeliveryTimeDialog.setDates takes. The nested ItemInfo and
 * TimeInfo are plain holders read through getters.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 配送安装页的一件商品：商品信息（购物车行号与预约时间）、配送信息与安装信息，
 * 以及列表所示的商品、配送与安装的提示、可否预约和可选时间
 */
public class InstallItemBean {
    /**
     * Only these three fields have setters, so they can be replaced after the bean is filled,
     * while the fields below are read-only here.
     */
    private ItemInfo itemInfo;
    private InstallSchedule deliveryInfo;
    private InstallSchedule installInfo;

    private InstallProduct product;
    /**
     * The show and bookable flags are strings, not booleans, so their meaning lies in the codes
     * callers compare them with.
     */
    private String showDeliver;
    private String deliverBookable;
    private String deliverHint;
    private String deliverNotice;
    /**
     * Each entry is a date with its time ranges; a null list stays null, as nothing here replaces
     * it.
     */
    private List<DeliveryDateBean> deliverTimeOptions;
    private String showInstall;
    private String installBookable;
    private String installHint;
    private List<DeliveryDateBean> installTimeOptions;

    public InstallProduct getProduct() {
        return product;
    }

    public String getShowDeliver() {
        return showDeliver;
    }

    public String getDeliverBookable() {
        return deliverBookable;
    }

    public String getDeliverHint() {
        return deliverHint;
    }

    public String getDeliverNotice() {
        return deliverNotice;
    }

    public List<DeliveryDateBean> getDeliverTimeOptions() {
        return deliverTimeOptions;
    }

    public String getShowInstall() {
        return showInstall;
    }

    public String getInstallBookable() {
        return installBookable;
    }

    public String getInstallHint() {
        return installHint;
    }

    public List<DeliveryDateBean> getInstallTimeOptions() {
        return installTimeOptions;
    }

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
        /**
         * Not created here; it stays null unless set from outside this class.
         */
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
