/*
 * Pairs a desc text with a code String, created either through the static factory or through the
 * implicit constructor plus setters.
 */
package com.mivaro.mobile.lsy.order.bean;

public class SimpleGridFilterBean {
    private String desc;
    private String code;

    /**
     * Takes desc first, then code, so swapping the two Strings still compiles. For example,
     * createSimpleGridFilterBean("All", "0") yields desc "All" and code "0". Each call returns a
     * new instance, and nulls are accepted.
     */
    public static SimpleGridFilterBean createSimpleGridFilterBean(String desc, String code){
        SimpleGridFilterBean filterBean = new SimpleGridFilterBean();
        filterBean.setDesc(desc);
        filterBean.setCode(code);
        return filterBean;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
