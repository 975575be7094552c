package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city of a province. Its key is the shop's (B2C) code; the PD code is the delivery system's.
 */
@DatabaseTable(tableName = "table_city")
public class City extends AreaModel {

    @DatabaseField(columnName = "provinceB2CCode", foreign = true)
    private Province province;

    /**
     * For the ORM.
     */
    City() {
    }

    public City(Province province, String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        super(name, b2cCode, pdCode, shortName, updateTime);
        this.province = province;
    }

    /**
     * A stored row joined with its province (the row holds only the province's key).
     */
    public City(Province province, City row) {
        super(row);
        this.province = province;
    }

    public Province getProvince() {
        return province;
    }
}
