package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A town (street) of a district. Its key is the shop's (B2C) code; the PD code is the delivery system's.
 */
@DatabaseTable(tableName = "table_town")
public class Town extends AreaModel {

    @DatabaseField(columnName = "districtB2CCode", foreign = true)
    private District district;

    /**
     * For the ORM.
     */
    Town() {
    }

    public Town(District district, String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        super(name, b2cCode, pdCode, shortName, updateTime);
        this.district = district;
    }

    /**
     * A stored row joined with its district (the row holds only the district's key).
     */
    public Town(District district, Town row) {
        super(row);
        this.district = district;
    }

    public District getDistrict() {
        return district;
    }
}
