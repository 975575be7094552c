package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A district of a city. Its key is the shop's (B2C) code; the PD code is the delivery system's.
 */
@DatabaseTable(tableName = "table_district")
public class District extends AreaModel {

    @DatabaseField(columnName = "cityB2CCode", foreign = true)
    private City city;

    /**
     * For the ORM.
     */
    District() {
    }

    public District(City city, String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        super(name, b2cCode, pdCode, shortName, updateTime);
        this.city = city;
    }

    /**
     * A stored row joined with its city (the row holds only the city's key).
     */
    public District(City city, District row) {
        super(row);
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
