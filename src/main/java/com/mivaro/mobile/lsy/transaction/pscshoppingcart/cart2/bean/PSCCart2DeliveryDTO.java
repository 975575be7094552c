/*
 * Holds one receiver's delivery details as plain strings: a name, a mobile number, a combined
 * address line and the separate province, city, district and town parts, each read and written
 * through a matching getter and setter with no checks. Nothing in the class builds detailAddress
 * from the four region fields, so whoever fills the object must keep them consistent.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PSCCart2DeliveryDTO implements Serializable {
    /**
     * Being static, this field is shared by all instances and is not written out when an instance
     * is serialized; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 地址拼接 后台
    private String detailAddress;
    // 收货人 后台
    private String receiverName;
    // 收货人电话 后台
    private String receiverMobile;
    // 收货地址 后台
    private String reciverProvince;
    // 收货地址 后台
    private String reciverCity;
    // 收货地址 后台
    private String reciverDistrict;
    // 收货地址 后台
    private String reciverTown;

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReciverProvince(String reciverProvince) {
        this.reciverProvince = reciverProvince;
    }

    public String getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverCity(String reciverCity) {
        this.reciverCity = reciverCity;
    }

    public String getReciverCity() {
        return reciverCity;
    }

    public void setReciverDistrict(String reciverDistrict) {
        this.reciverDistrict = reciverDistrict;
    }

    public String getReciverDistrict() {
        return reciverDistrict;
    }

    public void setReciverTown(String reciverTown) {
        this.reciverTown = reciverTown;
    }

    public String getReciverTown() {
        return reciverTown;
    }
}
