package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

/**
 * A province as the address picker's first wheel shows it.
 */
public class SdkProvinceBean {
    private long id;
    private String name;
    private String description;
    private String others;

    public SdkProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    /** The text that the picker's wheel shows. */
    public String getPickerViewText() {
        return name;
    }
}
