package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A province. Its key is the shop's (B2C) code; the PD code is the delivery system's.
 */
@DatabaseTable(tableName = "table_province")
public class Province extends AreaModel {

    /**
     * For the ORM.
     */
    Province() {
    }

    public Province(String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        super(name, b2cCode, pdCode, shortName, updateTime);
    }
}
