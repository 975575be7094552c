package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

/**
 * Colour and version names of the item's version group. Both stay null unless they are set.
 */
public class PSCItemClusterVersionShow {
    private String colorName;
    private String versionName;

    /**
     * save the colorName
     *
     * @param colorName
     */
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     * get the colorName
     *
     * @return
     */
    public String getColorName() {
        return colorName;
    }

    /**
     * get the versionName
     *
     * @return
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * save the versionName
     *
     * @param versionName
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
