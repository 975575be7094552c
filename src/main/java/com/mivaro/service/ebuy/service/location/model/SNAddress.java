/*
 * Holds an address as a name and codes for each level, built either from a stored town row and its
 * parents or field by field through setters. LocationService saves it as a preferences object and
 * copies it field by field. Every field starts as an empty string, so an address from the
 * no-argument constructor reads "" everywhere rather than null.
 */
package com.mivaro.service.ebuy.service.location.model;

import java.io.Serializable;

/**
 * An address down to the town, with the two code systems of each level: the B2C codes of the
 * shop and the PD (delivery) codes.
 */
public class SNAddress implements Serializable {

    /**
     * The province has only a B2C code and the town only a PD code; the city and the district have
     * both.
     */
    private String provinceName = "";
    private String provinceB2CCode = "";
    private String cityName = "";
    private String cityB2CCode = "";
    private String cityPDCode = "";
    private String districtName = "";
    private String districtB2CCode = "";
    private String districtPDCode = "";
    private String townName = "";
    private String townPDCode = "";

    public SNAddress() {
    }

    /**
     * The address down to the town, with the names and codes of each level above it.
     */
    public SNAddress(Town town) {
        // The town must come with its district, that district with its city and that city with its
        // province, as the joining row constructors give them; a missing parent throws a
        // NullPointerException here.
        District district = town.getDistrict();
        City city = district.getCity();
        Province province = city.getProvince();
        provinceName = province.getName();
        provinceB2CCode = province.getB2cCode();
        cityName = city.getName();
        cityB2CCode = city.getB2cCode();
        cityPDCode = city.getPdCode();
        districtName = district.getName();
        districtB2CCode = district.getB2cCode();
        districtPDCode = district.getPdCode();
        // The town's B2C code is not kept, so the town is known only by its name and PD code.
        townName = town.getName();
        townPDCode = town.getPdCode();
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Setters store the value as given, null included, so a getter can return null after one.
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceB2CCode() {
        return provinceB2CCode;
    }

    public void setProvinceB2CCode(String provinceB2CCode) {
        this.provinceB2CCode = provinceB2CCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityB2CCode() {
        return cityB2CCode;
    }

    public void setCityB2CCode(String cityB2CCode) {
        this.cityB2CCode = cityB2CCode;
    }

    public String getCityPDCode() {
        return cityPDCode;
    }

    public void setCityPDCode(String cityPDCode) {
        this.cityPDCode = cityPDCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictB2CCode() {
        return districtB2CCode;
    }

    public void setDistrictB2CCode(String districtB2CCode) {
        this.districtB2CCode = districtB2CCode;
    }

    public String getDistrictPDCode() {
        return districtPDCode;
    }

    public void setDistrictPDCode(String districtPDCode) {
        this.districtPDCode = districtPDCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownPDCode() {
        return townPDCode;
    }

    public void setTownPDCode(String townPDCode) {
        this.townPDCode = townPDCode;
    }
}
