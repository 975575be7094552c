package com.mivaro.service.ebuy.service.location.model;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * What a province, city, district and town row hold alike. Its key is the shop's (B2C) code; the
 * PD code is the delivery system's.
 */
public abstract class AreaModel implements Serializable {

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
    AreaModel() {
    }

    AreaModel(String name, String b2cCode, String pdCode, String shortName, long updateTime) {
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.shortName = shortName;
        this.updateTime = updateTime;
    }

    /**
     * The values of a stored row.
     */
    AreaModel(AreaModel row) {
        this(row.name, row.b2cCode, row.pdCode, row.shortName, row.updateTime);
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

    public long getUpdateTime() {
        return updateTime;
    }
}
