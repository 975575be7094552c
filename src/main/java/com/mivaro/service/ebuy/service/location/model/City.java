package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A city of a province. Its key is the shop's (B2C) code; the PD code is the delivery system's.
 */
@DatabaseTable(tableName = "table_city")
public class City implements Serializable {

    @DatabaseField(columnName = "provinceB2CCode", foreign = true)
    private Province province;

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
    City() {
    }

    public City(Province province, String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        this.province = province;
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.shortName = shortName;
        this.updateTime = updateTime;
    }

    /**
     * A stored row joined with its province (the row holds only the province's key).
     */
    public City(Province province, City row) {
        this(province, row.name, row.b2cCode, row.pdCode, row.shortName, row.updateTime);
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

    public Province getProvince() {
        return province;
    }
}
