/*
 * Maps one city row of ORMLite table table_city_psc and implements Area, so a City can be handled
 * next to District through getType and getName. A City is built from a server JSON object, from
 * explicit values, or by copying another City under a new Province. The first two wrap an
 * epoch-millisecond updateTime in a Date. The id string is the primary key.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONObject;

@DatabaseTable(tableName = "table_city_psc")
public class City implements Area {

    /**
     * ORMLite stores only the Province's id in column provCode_province. Since foreignAutoRefresh
     * is not set, a queried City gets a Province holding just that id.
     */
    @DatabaseField(columnName = "provCode_province", canBeNull = false, foreign = true)
    private Province province;

    @DatabaseField(id = true, canBeNull = false)
    private String id;

    @DatabaseField
    private String cityCode;

    @DatabaseField
    private String provCode;

    @DatabaseField
    private String mdmCode;

    @DatabaseField(canBeNull = false)
    private String cityName;

    @DatabaseField
    private Date updateTime; // 更新时间

    @DatabaseField
    private int status;

    /**
     * ORMLite creates instances through this no-argument constructor when it reads rows.
     */
    private City() {
    }

    /**
     * Missing JSON keys do not throw, because optString falls back to a default. status is never
     * read here, so it stays 0.
     */
    public City(Province province, JSONObject jsonObject, long updateTime) {
        this.province = province;
        this.id = jsonObject.optString("id");
        this.cityCode = jsonObject.optString("cityCode");
        this.mdmCode = jsonObject.optString("mdmCode");
        this.provCode = jsonObject.optString("provCode");
        this.cityName = jsonObject.optString("cityName");
        this.updateTime = new Date(updateTime);
    }

    public City(Province province, String cityName, String id, String cityCode, String mdmCode,
                long updateTime) {
        this.province = province;
        this.cityName = cityName;
        this.id = id;
        this.cityCode = cityCode;
        this.mdmCode = mdmCode;
        this.updateTime = new Date(updateTime);
    }

    /**
     * The copy shares the source's Date object, and status is not copied, so it stays 0.
     */
    public City(Province province, City city) {
        this.province = province;
        this.cityName = city.getName();
        this.id = city.getId();
        this.cityCode = city.getCityCode();
        this.mdmCode = city.getMdmCode();
        this.provCode = city.getProvCode();
        this.updateTime = city.getUpdateTime();
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setMdmCode(String mdmCode) {
        this.mdmCode = mdmCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMdmCode() {
        return mdmCode;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getName() {
        return this.cityName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
