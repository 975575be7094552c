/*
 * Holds after-sales data for an order as a tree of plain beans: one Receiver address and a list of
 * WaitRepay entries, each with a delivery mode, a CmmdtyItemInfo for the item and PreTime options
 * that in turn list PreTimeDuration slots. Besides the getter and setter pairs, several fields are
 * public and mutable, such as the modify flags, selectPreTime, selected, editCount and
 * selectDuration, so callers record choices directly on the beans. Each toString and equals first
 * asks the patch proxy through its class's static changeQuickRedirect. It runs its own body only
 * when the proxy does not report the call as handled. PreTime and PreTimeDuration compare by name
 * instead of identity.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 售后信息
 */
public class OrderRepayInfo {
    /**
     * Static handle handed to the patch proxy by toString; the isSupported answer decides whether
     * the patched result or the body below is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Receiver receiverInfo;
    /**
     * The three modify flags are public strings with no accessors; this class stores them as
     * received and never reads them.
     */
    public String addressModifyFlag;
    public String nameModifyFlag;//收货人姓名修改权限
    public String mobileModifyFlag;//收货人手机号修改权限
    /**
     * Stays null until setWaitRepayList is called, and toString then prints null for it.
     */
    private List<WaitRepay> waitRepayList;

    public void setReceiverInfo(Receiver receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public Receiver getReceiverInfo() {
        return receiverInfo;
    }

    public void setWaitRepayList(List<WaitRepay> waitRepayList) {
        this.waitRepayList = waitRepayList;
    }

    public List<WaitRepay> getWaitRepayList() {
        return waitRepayList;
    }

    /**
     * Builds "Data [receiverInfo=…, waitRepayList=…" through StringBuilder.append(Object), which
     * calls Receiver.toString and the list's toString, and so each WaitRepay.toString. An unset
     * field is written as null and an empty list prints as [].
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15982,
                new Class[0], String.class);
        // When the proxy reports it handled the call, its result is returned and nothing below
        // runs.
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("Data [receiverInfo=");
            builder.append(receiverInfo);
            builder.append(", waitRepayList=").append(waitRepayList);
            return builder.toString();
        }
    }

    /**
     * 售后单信息详情
     */
    public static class WaitRepay {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String deliveryMode;
        /**
         * Offered PreTime options for this entry; each PreTime lists its own PreTimeDuration slots
         * in its time field.
         */
        private List<PreTime> timeList;
        /**
         * selectPreTime, selected and editCount are public state with no accessors and are left
         * out of toString; a new entry starts unselected with editCount 1 and no chosen time.
         */
        public PreTime selectPreTime;
        public boolean selected = false;//是否被选中
        public int editCount = 1;//修改数量
        private CmmdtyItemInfo cmmdtyItemInfo;

        public void setDeliveryMode(String deliveryMode) {
            this.deliveryMode = deliveryMode;
        }

        public String getDeliveryMode() {
            return deliveryMode;
        }

        public void setTimeList(List<PreTime> timeList) {
            this.timeList = timeList;
        }

        public List<PreTime> getTimeList() {
            return timeList;
        }

        public void setCmmdtyItemInfo(CmmdtyItemInfo cmmdtyItemInfo) {
            this.cmmdtyItemInfo = cmmdtyItemInfo;
        }

        public CmmdtyItemInfo getCmmdtyItemInfo() {
            return cmmdtyItemInfo;
        }

        /**
         * Prints deliveryMode, timeList and cmmdtyItemInfo; because PreTime has no toString of its
         * own, the time options print as default object strings inside the list.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15987,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("WaitRepay [deliveryMode=");
                builder.append(deliveryMode);
                builder.append(", timeList=");
                builder.append(timeList);
                builder.append(", cmmdtyItemInfo=");
                builder.append(cmmdtyItemInfo);
                return builder.toString();
            }
        }
    }

    /**
     * 商品信息
     */
    public static class CmmdtyItemInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> b2bOrderItemNoList;
        private String cmmdtyName;
        private String imageUrl;
        public String suningInstallFlag;
        /**
         * Unit price and quantity are held as strings, so any arithmetic on them needs the caller
         * to parse them first.
         */
        private String unitPrice;//商品单价
        private String quantity;//商品数量
        /**
         * receiverModifyFlag and receiverModifyMsg are public and read or written directly;
         * toString leaves them and the other public flag out.
         */
        public String receiverModifyFlag;
        public String receiverModifyMsg;

        public void setB2bOrderItemNoList(List<String> b2bOrderItemNoList) {
            this.b2bOrderItemNoList = b2bOrderItemNoList;
        }

        public List<String> getB2bOrderItemNoList() {
            return b2bOrderItemNoList;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getQuantity() {
            return quantity;
        }

        /**
         * Prints the five private fields in declaration order; the public flags are not included.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15983,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("CmmdtyItemInfo [b2bOrderItemNoList=");
                builder.append(b2bOrderItemNoList);
                builder.append(", cmmdtyName=");
                builder.append(cmmdtyName);
                builder.append(", imageUrl=");
                builder.append(imageUrl);
                builder.append(", unitPrice=");
                builder.append(unitPrice);
                builder.append(", quantity=");
                builder.append(quantity);
                return builder.toString();
            }
        }
    }

    /**
     * 期望时间
     */
    public static class PreTime {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private List<PreTimeDuration> time;
        /**
         * The chosen slot, set directly. equals compares it but ignores the time list, so two
         * PreTime objects with the same name and chosen slot are equal even if their slot lists
         * differ.
         */
        public PreTimeDuration selectDuration;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setTime(List<PreTimeDuration> time) {
            this.time = time;
        }

        public List<PreTimeDuration> getTime() {
            return time;
        }

        /**
         * Returns false for null or a non-PreTime argument; otherwise it requires equal names and
         * equal chosen slots. Since PreTimeDuration.equals looks only at name, a PreTime named
         * Today with slot 9-12 equals another Today whose 9-12 slot has a different pickDate. This
         * object's name and selectDuration are dereferenced, so both must be set before calling.
         */
        @Override
        public boolean equals(Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 15984,
                    new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (object == null || !(object instanceof PreTime)) {
                return false;
            } else {
                return name.equals(((PreTime) object).getName()) && selectDuration.equals(((PreTime) object).selectDuration);
            }
        }
    }

    /**
     * 期望时间具体时间段
     */
    public static class PreTimeDuration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        /**
         * Not part of equality: two durations with the same name are equal whatever their
         * pickDate.
         */
        private String pickDate;//配送时间

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPickDate(String pickDate) {
            this.pickDate = pickDate;
        }

        public String getPickDate() {
            return pickDate;
        }

        /**
         * Compares names only. Returns false for null, for a non-PreTimeDuration argument or when
         * the other name is null, and needs this object's name to be set.
         */
        @Override
        public boolean equals(Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 15985,
                    new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (object == null || !(object instanceof PreTimeDuration)) {
                return false;
            } else {
                return name.equals(((PreTimeDuration) object).getName());
            }
        }
    }

    /**
     * 收货地址
     */
    public static class Receiver implements Serializable{
        /**
         * Receiver is Serializable, and OrderRepayParam reuses this same type for the address it
         * carries.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String linkerName;
        private String linkerMobile;
        private String provName;
        private String cityName;
        private String distName;
        private String townName;
        private String addrDetail;
        /**
         * The four region codes are public with no accessors; toString prints the contact, the
         * region names and addrDetail but none of the codes.
         */
        public String provCode;
        public String cityCode;
        public String distCode;
        public String townCode;

        public void setLinkerName(String linkerName) {
            this.linkerName = linkerName;
        }

        public String getLinkerName() {
            return linkerName;
        }

        public void setLinkerMobile(String linkerMobile) {
            this.linkerMobile = linkerMobile;
        }

        public String getLinkerMobile() {
            return linkerMobile;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getProvName() {
            return provName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setDistName(String distName) {
            this.distName = distName;
        }

        public String getDistName() {
            return distName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getTownName() {
            return townName;
        }

        public void setAddrDetail(String addrDetail) {
            this.addrDetail = addrDetail;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15986,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("Receiver [linkerName=");
                builder.append(linkerName);
                builder.append(", linkerMobile=");
                builder.append(linkerMobile);
                builder.append(", provName=");
                builder.append(provName);
                builder.append(", cityName=");
                builder.append(cityName);
                builder.append(", distName=");
                builder.append(distName);
                builder.append(", townName=");
                builder.append(townName);
                builder.append(", addrDetail=");
                builder.append(addrDetail);
                return builder.toString();
            }
        }
    }
}
