/*
 * Maps a town row of table_town_table, tied to its parent District through a foreign column, and
 * implements Area with townName as its name and 4 as its type. The JSON constructor fills every
 * column, including status and cityCode. The explicit constructor leaves status at 0 and cityCode
 * null. Setters let callers change any column after construction.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONObject;

@DatabaseTable(tableName = "table_town_table")
public class Town implements Area {
    private Town() {

    }

    /**
     * Reads keys without has checks, so a missing string key yields "" and a missing status yields
     * 0 from optInt.
     */
    public Town(District district, JSONObject json, long time) {
        this.district = district;
        this.id = json.optString("id");
        this.townCode = json.optString("townCode");
        this.distCode = json.optString("distCode");
        this.townName = json.optString("townName");
        this.status = json.optInt("status");
        cityCode = json.optString("cityCode");
        this.updateTime = new Date(time);
    }

    public Town(District district, String townName, String id, String townCode, String distCode, long time) {
        this.district = district;
        this.townName = townName;
        this.id = id;
        this.townCode = townCode;
        this.distCode = distCode;
        this.updateTime = new Date(time);
    }

    /**
     * Column districtCode_district holds the District's id and is NOT NULL, so a Town needs a
     * district before it is saved.
     */
    @DatabaseField(canBeNull = false, columnName = "districtCode_district", foreign = true)
    private District district;


    /**
     * id is the primary key, so two Town objects with the same id map to the same row.
     */
    @DatabaseField(canBeNull = false, id = true)
    private String id;


    @DatabaseField
    private String townCode;


    /**
     * 地区编码
     */
    @DatabaseField
    private String distCode;


    /**
     * 乡镇名称
     */
    @DatabaseField(canBeNull = false)
    private String townName;

    /**
     * 状态
     */
    @DatabaseField
    private int status;

    /**
     * 城市编码
     */
    @DatabaseField
    private String cityCode;

    @DatabaseField
    private Date updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public District getDistrict() {
        return this.district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    @Override
    public String getName() {
        return this.townName;
    }

    @Override
    public int getType() {
        // Each Area model here returns its own fixed code: 1 for Province, 5 for Store and 4 for
        // Town.
        return 4;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }
}
