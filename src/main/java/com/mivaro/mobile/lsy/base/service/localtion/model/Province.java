/*
 * Maps one province row of the ORMLite table table_province_psc and implements Area, giving
 * provName as its name and 1 as its type. Instances are built from a JSON object or from explicit
 * values, and each is stamped with a caller-supplied time in epoch milliseconds. ORMLite builds
 * instances for rows it reads through the private no-argument constructor.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONObject;

/**
 * 省
 */
@DatabaseTable(tableName = "table_province_psc")
public class Province implements Area {

    private Province() {

    }

    /**
     * Copies only the keys present in the JSON, so an absent key leaves its field null. A missing
     * provName therefore leaves a null value, which the NOT NULL column rejects on insert.
     */
    public Province(JSONObject json, long time) {
        if (json.has("id")) {
            this.id = json.optString("id");
        }

        if (json.has("provCode")) {
            this.provCode = json.optString("provCode");
        }

        if (json.has("provName")) {
            this.provName = json.optString("provName");
        }
        if (json.has("country")) {
            this.country = json.optString("country");
        }
        // The time comes from the caller as epoch milliseconds; no clock is read here.
        this.updateTime = new Date(time);
    }

    public Province(String provName, String id, String provCode, String country, long time) {
        this.provName = provName;
        this.id = id;
        this.provCode = provCode;
        this.country = country;
        this.updateTime = new Date(time);
    }


    /**
     * Neither constructor sets languageId, so it stays 0 until setLanguageId is called.
     */
    @DatabaseField
    private int languageId;

    @DatabaseField(canBeNull = false)
    private String provName;

    /**
     * id is the primary key, so two Province objects with the same id map to the same row.
     */
    @DatabaseField(canBeNull = false, id = true)
    private String id;

    @DatabaseField
    private String provCode;

    @DatabaseField
    private String country;

    @DatabaseField
    private Date updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getName() {
        return provName;
    }

    @Override
    public int getType() {
        return 1;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }
}
