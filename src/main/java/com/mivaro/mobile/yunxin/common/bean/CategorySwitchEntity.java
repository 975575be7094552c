/*
 * Holds one category's code, name and description plus an on/off switch, with direct accessors and
 * a toString for logging.
 */
package com.mivaro.mobile.yunxin.common.bean;

public class CategorySwitchEntity {
    private String categoryCode;
    private String categoryName;
    private String catalogDesc;
    /**
     * As a primitive boolean, the switch starts as false on a new instance, so a switch that was
     * never set reads as off.
     */
    private boolean categorySwitch;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCatalogDesc() {
        return catalogDesc;
    }

    public void setCatalogDesc(String catalogDesc) {
        this.catalogDesc = catalogDesc;
    }

    /**
     * The boolean getter is named isCategorySwitch, following the bean naming for boolean fields.
     */
    public boolean isCategorySwitch() {
        return categorySwitch;
    }

    public void setCategorySwitch(boolean categorySwitch) {
        this.categorySwitch = categorySwitch;
    }

    @Override
    public String toString() {
        // The three strings are quoted and the switch is printed bare, for example
        // categorySwitch=true.
        return "CategorySwitchEntity{" +
                "categoryCode='" + categoryCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", catalogDesc='" + catalogDesc + '\'' +
                ", categorySwitch=" + categorySwitch +
                '}';
    }
}
