/*
 * Serializable bean for one store: its codes, types and statuses, a receiving contact, a region
 * address split into code and name pairs from province down to town, and three page URLs. Beyond
 * plain getters and setters it joins the address parts into display text, copies them into a
 * PSCAddress for the goods pages, and compares stores by store code alone, so lists and sets treat
 * two objects with the same code as one store whatever their other fields hold.
 */
package com.mivaro.mobile.lsy.base.bean;

import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

import java.io.Serializable;

/**
 * 描述：门店信息（门店、经营类型、收货联系人与地址），服务端按字段名下发
 */
public class StoreInfo implements Serializable {

    /**
     * Fixed serial version so a stored StoreInfo still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Store identity; storeCode alone decides equals and hashCode, so changing it while the object
     * sits in a HashSet or as a HashMap key loses it there.
     */
    private String storeCode;
    private String storeName;
    private String storeType;
    private String storeBusinessType;
    private String businessType;
    private String platformCode;
    private String purchaseStatus;
    private String storeApplyStatus;
    private String channelManageCode;
    /**
     * Contact, then the saved address's id and default flag, all kept as text; isDefault is a
     * string, not a boolean.
     */
    private String contactPerson;
    private String contactPhone;
    private String addressId;
    private String isDefault;
    /**
     * Each region level comes as a code and a name; to4PageSNAddress copies them pairwise and
     * get4PageShownAddress uses only the names.
     */
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    private String detailAddress;
    /** The store's level in the channel ("2" to "4": the goods pages pick an address below it). */
    private String storeLayer;
    /** Whether the store may order sample units (prototypes). */
    private boolean showPrototype;
    /**
     * Page addresses for this store, stored as given with no checking.
     */
    private String indexUrl;
    private String mallUrl;
    private String appSearchUrl;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreBusinessType() {
        return storeBusinessType;
    }

    public void setStoreBusinessType(String storeBusinessType) {
        this.storeBusinessType = storeBusinessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getStoreApplyStatus() {
        return storeApplyStatus;
    }

    public void setStoreApplyStatus(String storeApplyStatus) {
        this.storeApplyStatus = storeApplyStatus;
    }

    public String getChannelManageCode() {
        return channelManageCode;
    }

    public void setChannelManageCode(String channelManageCode) {
        this.channelManageCode = channelManageCode;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public String getAppSearchUrl() {
        return appSearchUrl;
    }

    public void setAppSearchUrl(String appSearchUrl) {
        this.appSearchUrl = appSearchUrl;
    }

    /** The address as the pages show it: province, city, district, town and detail, those given. */
    public String get4PageShownAddress() {
        // Joins the parts with no separator and skips nulls: province "A", city null, district
        // "C", town null, detail "5" gives "AC5"; all null gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{provName, cityName, districtName, townName, detailAddress}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * The address as the goods pages' address picker takes it: province, city and district, and
     * the town as well when withTown (a saved receiving address has one; the store's own area
     * stops at the district).
     */
    public PSCAddress to4PageSNAddress(boolean withTown) {
        // A new PSCAddress on every call, so edits to it do not reach this store.
        PSCAddress address = new PSCAddress();
        // provName goes into setProvinceName; the two classes name this field differently.
        address.setProvCode(provCode);
        address.setProvinceName(provName);
        address.setCityCode(cityCode);
        address.setCityName(cityName);
        address.setDistrictCode(districtCode);
        address.setDistrictName(districtName);
        // When false, the town setters are not called, so the town stays at whatever a new
        // PSCAddress starts with.
        if (withTown) {
            address.setTownCode(townCode);
            address.setTownName(townName);
        }
        return address;
    }

    /**
     * storeLayer and showPrototype have no setters here, so they hold null and false unless filled
     * without one.
     */
    public String getStoreLayer() {
        return storeLayer;
    }

    public boolean isShowPrototype() {
        return showPrototype;
    }

    /** One store is one store code. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses; a null storeCode is equal to
        // nothing but the same object, not even another store with a null code.
        if (!(o instanceof StoreInfo) || storeCode == null) {
            return false;
        }
        return storeCode.equals(((StoreInfo) o).storeCode);
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, and equal objects share a non-null code, so equal objects
        // always get the same hash.
        return storeCode == null ? 0 : storeCode.hashCode();
    }
}
