/*
 * Receiver address returned by the cart address call, with a check over all eight of its fields.
 * receiverPhone and city have no getters, so isComplete is the only code here that reads them.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

public class CartAddress {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String receiverName;// 姓名
    private String receiverPhone;// 手机号码
    private String province;// 省
    private String district;// 区
    private String street;// 街道
    private String detailAddress;// 详细地址
    private String postCode;// 邮政编码
    private String city;// 市

    public String getReceiverName() {
        return receiverName;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    // 所有地址字段都不为空时才算完整
    public boolean isComplete() {
        // When a Robust patch reports isSupported, the patched boolean replaces the check below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22979, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The && chain stops at the first empty field. For example, an address with every field
        // filled except postCode passes seven checks and returns false on the eighth.
        return CollectionUtils.isNotEmpty(receiverName) && CollectionUtils.isNotEmpty(receiverPhone)
                && CollectionUtils.isNotEmpty(province) && CollectionUtils.isNotEmpty(city) && CollectionUtils.isNotEmpty(district)
                && CollectionUtils.isNotEmpty(street) && CollectionUtils.isNotEmpty(detailAddress) && CollectionUtils.isNotEmpty(postCode);
    }
}
