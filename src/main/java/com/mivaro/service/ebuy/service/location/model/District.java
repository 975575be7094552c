package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A district of a city. Its key is the shop's (B2C) code; the PD code is the delivery system's.
 */
@DatabaseTable(tableName = "table_district")
public class District implements Serializable {

    @DatabaseField(columnName = "cityB2CCode", foreign = true)
    private City city;

    @DatabaseField(id = true)
    private String b2cCode;

    @DatabaseField
    private String name;

    @DatabaseField
    private String pdCode;

    @DatabaseField
    private String shortName;

    @DatabaseField
    private long updateTime;

    /**
     * For the ORM.
     */
    District() {
    }

    public District(City city, String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        this.city = city;
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.shortName = shortName;
        this.updateTime = updateTime;
    }

    /**
     * A stored row joined with its city (the row holds only the city's key).
     */
    public District(City city, District row) {
        this(city, row.name, row.b2cCode, row.pdCode, row.shortName, row.updateTime);
    }

    public String getName() {
        return name;
    }

    public String getB2cCode() {
        return b2cCode;
    }

    public String getPdCode() {
        return pdCode;
    }

    public String getShortName() {
        return shortName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public City getCity() {
        return city;
    }
}
