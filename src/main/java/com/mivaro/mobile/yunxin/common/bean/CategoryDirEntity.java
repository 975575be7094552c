/*
 * Groups one NightDisturbEntity with a list of CategorySwitchEntity items, as a plain holder whose
 * accessors store and return the same references.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.util.List;

public class CategoryDirEntity {
    private NightDisturbEntity nightDisturbEntity;
    /**
     * The list reference is kept as given, so a caller that changes its list later changes what
     * this object returns; the field is null until set.
     */
    private List<CategorySwitchEntity> categorySwitchEntityList;

    public NightDisturbEntity getNightDisturbEntity() {
        return nightDisturbEntity;
    }

    public void setNightDisturbEntity(NightDisturbEntity nightDisturbEntity) {
        this.nightDisturbEntity = nightDisturbEntity;
    }

    public List<CategorySwitchEntity> getCategorySwitchEntityList() {
        return categorySwitchEntityList;
    }

    public void setCategorySwitchEntityList(List<CategorySwitchEntity> categorySwitchEntityList) {
        this.categorySwitchEntityList = categorySwitchEntityList;
    }

    @Override
    public String toString() {
        // The nested values print through their own toString, and a null prints as null.
        return "CategoryDirEntity{" +
                "nightDisturbEntity=" + nightDisturbEntity +
                ", categorySwitchEntityList=" + categorySwitchEntityList +
                '}';
    }
}
