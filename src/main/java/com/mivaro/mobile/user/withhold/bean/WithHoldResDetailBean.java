package com.mivaro.mobile.user.withhold.bean;

/**
 * One choice of a withhold setting (a quota, an order type or a store): its code, the text shown for it, and
 * whether it is chosen ("1") or not ("0").
 */
public class WithHoldResDetailBean {
    private String code;
    private String desc;
    private String isDefault;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
