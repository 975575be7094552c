/*
 * Maps one district row of ORMLite table table_district_psc under its parent City and implements
 * Area beside City. The JSON and copy constructors carry status across, while the explicit-value
 * constructor leaves it at 0. updateTime arrives either as epoch milliseconds wrapped in a new
 * Date or as the source district's Date object itself.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONObject;

@DatabaseTable(tableName = "table_district_psc")
public class District implements Area {

    /**
     * Only the City's id is stored in column cityCode_city. Without foreignAutoRefresh, a queried
     * District's City holds just that id until it is refreshed through its own DAO.
     */
    @DatabaseField(columnName = "cityCode_city", canBeNull = false, foreign = true)
    private City city;

    @DatabaseField(id = true, canBeNull = false)
    private String id;

    @DatabaseField
    private String distCode;

    @DatabaseField(canBeNull = false)
    private String distName;


    @DatabaseField
    private String cityCode;

    @DatabaseField
    private int status;

    @DatabaseField
    private Date updateTime; // 更新时间

    /**
     * Required by ORMLite to instantiate rows read from the table.
     */
    private District() {
    }

    /**
     * optString and optInt return defaults instead of throwing when a key is absent, so a missing
     * status becomes 0.
     */
    public District(City city, JSONObject jsonObject, long updateTime) {
        this.city = city;
        this.id = jsonObject.optString("id");
        this.distCode = jsonObject.optString("distCode");
        this.distName = jsonObject.optString("distName");
        this.cityCode = jsonObject.optString("cityCode");
        this.status = jsonObject.optInt("status");
        this.updateTime = new Date(updateTime);
    }

    /**
     * status is not a parameter and keeps its default of 0.
     */
    public District(City city, String distName, String id, String distCode, String cityCode, long updateTime) {
        this.city = city;
        this.distName = distName;
        this.id = id;
        this.distCode = distCode;
        this.cityCode = cityCode;
        this.updateTime = new Date(updateTime);
    }

    /**
     * Unlike City's copy constructor, this one copies status. The Date instance is shared with the
     * source district, not duplicated.
     */
    public District(City city, District district) {
        this.city = city;
        this.distName = district.getName();
        this.id = district.getId();
        this.distCode = district.getDistCode();
        this.cityCode = district.getCityCode();
        this.status = district.getStatus();
        this.updateTime = district.getUpdateTime();
    }

    public City getCity() {
        return city;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getName() {
        return this.distName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
