/*
 * Maps a store row of table_store_psc and implements Area with type 5; each store is linked to its
 * District through a foreign column. The JSON constructor reads shopCode and shopName and sets the
 * other two codes to empty strings. The explicit constructor takes every code as given.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONObject;

/**
 * 门店
 */

@Deprecated
@DatabaseTable(tableName = "table_store_psc")
public class Store implements Area {

    private Store() {

    }

    /**
     * optString returns "" for a missing key, so an absent shopCode or shopName gives an empty
     * string rather than null.
     */
    public Store(District district, JSONObject json, long time) {
        this.district = district;
        this.b2cCode = json.optString("shopCode");
        this.name = json.optString("shopName");
        // Only a first space after index 0 becomes a line break: "North Gate Mall" becomes
        // "North\nGate Mall", while " Mall" stays unchanged because indexOf returns 0.
        if (this.name.indexOf(" ") > 0) {
            this.name = this.name.replaceFirst(" ", "\n");
        }
        this.updateTime = new Date(time);
        this.pdCode = "";
        this.mdmCode = "";
    }

    public Store(District district, String name, String b2cCode, String pdCode, String mdmCode, long time) {
        this.district = district;
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.mdmCode = mdmCode;
        this.updateTime = new Date(time);
    }

    /**
     * ORMLite stores the District's id in column districtB2CCode. The column is NOT NULL, so
     * district must be set before saving.
     */
    @DatabaseField(canBeNull = false, columnName = "districtB2CCode", foreign = true)
    private District district;


    /**
     * 门店B2C编码
     */
    @DatabaseField(canBeNull = false, id = true)
    private String b2cCode;


    /**
     * 门店PD编码
     */
    @DatabaseField
    private String pdCode;


    /**
     * 门店MDM编码
     */
    @DatabaseField
    private String mdmCode;

    @DatabaseField(canBeNull = false)
    private String name;

    @DatabaseField
    private Date updateTime;

    public District getDistrict() {
        return this.district;
    }

    public String getB2cCode() {
        return b2cCode;
    }

    public String getPdCode() {
        return pdCode;
    }

    public String getMdmCode() {
        return mdmCode;
    }


    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getType() {
        return 5;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }
}
