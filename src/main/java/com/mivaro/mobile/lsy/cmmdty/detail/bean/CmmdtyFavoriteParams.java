/*
 * Holds the inputs for marking one goods item as a favorite or not: a boolean plus distributor,
 * goods and store codes and a distributor price. Setters return this for chaining. The four string
 * fields carry explicit Gson names. The class is not Parcelable, and its toString can be replaced
 * by PatchProxy through the static changeQuickRedirect.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CmmdtyFavoriteParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean favorite;

    @SerializedName("distributorCode")
    private String distributorCode;
    @SerializedName("cmmdtyCode")
    private String cmmdtyCode;
    @SerializedName("storeCode")
    private String storeCode;
    /**
     * The price is kept as text; nothing here parses it or checks its format.
     */
    @SerializedName("distributorPrice")
    private String distributorPrice;

    public boolean isFavorite() {
        return favorite;
    }

    public CmmdtyFavoriteParams setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public CmmdtyFavoriteParams setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public CmmdtyFavoriteParams setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public CmmdtyFavoriteParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getDistributorPrice() {
        return distributorPrice;
    }

    public CmmdtyFavoriteParams setDistributorPrice(String distributorPrice) {
        this.distributorPrice = distributorPrice;
        return this;
    }

    /**
     * Prints favorite unquoted and the strings quoted, for example favorite=true,
     * cmmdtyCode='null' when only the flag was set.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11751, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CmmdtyFavoriteParams{" +
                "favorite=" + favorite +
                ", distributorCode='" + distributorCode + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", distributorPrice='" + distributorPrice + '\'' +
                '}';
    }
}
