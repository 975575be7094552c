/*
 * Plain data holder for one sale record: product name and code, wholesaler code, image URLs, a
 * price and several suggested price bounds, all as strings. Only setLocalPrice does more than get
 * or set, copying the suggested bounds into the local ones.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean;

import java.util.List;

public class SaleRecordVoList {


    /**
     * The setter stores the given list reference, so later changes to that list show through here.
     */
    private List<String> imageUrlList;

    private String suggestHighPrice;

    private String localSuggestHighPrice;//本地可买区间定价
    private String localSuggestLowPrice;//本地可买区间定价
    /**
     * Stored as text; no parsing or range check against the bounds happens here.
     */
    private String price;
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getSuggestHighPrice() {
        return suggestHighPrice;
    }

    public void setSuggestHighPrice(String suggestHighPrice) {
        this.suggestHighPrice = suggestHighPrice;
    }

    public String getSuggestLowPrice() {
        return suggestLowPrice;
    }

    public void setSuggestLowPrice(String suggestLowPrice) {
        this.suggestLowPrice = suggestLowPrice;
    }

    private String suggestLowPrice;

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    private String cmmdtyName;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    private String cmmdtyCode;

    public String getWholesalerCode() {
        return wholesalerCode;
    }

    public void setWholesalerCode(String wholesalerCode) {
        this.wholesalerCode = wholesalerCode;
    }

    private String wholesalerCode;

    public String getLocalSuggestHighPrice() {
        return localSuggestHighPrice;
    }

    public void setLocalSuggestHighPrice(String localSuggestHighPrice) {
        this.localSuggestHighPrice = localSuggestHighPrice;
    }

    public String getLocalSuggestLowPrice() {
        return localSuggestLowPrice;
    }

    public void setLocalSuggestLowPrice(String localSuggestLowPrice) {
        this.localSuggestLowPrice = localSuggestLowPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSuggestHighPriceCorrect() {
        return suggestHighPriceCorrect;
    }

    public void setSuggestHighPriceCorrect(String suggestHighPriceCorrect) {
        this.suggestHighPriceCorrect = suggestHighPriceCorrect;
    }

    public String getSuggestLowPriceCorrect() {
        return suggestLowPriceCorrect;
    }

    public void setSuggestLowPriceCorrect(String suggestLowPriceCorrect) {
        this.suggestLowPriceCorrect = suggestLowPriceCorrect;
    }

    /**
     * Kept apart from the suggested and local bounds; setLocalPrice leaves these untouched.
     */
    private String suggestHighPriceCorrect;
    private String suggestLowPriceCorrect;

    /**
     * Overwrites both local bounds with the current suggested ones, e.g. suggested 10.00 to 12.00
     * makes local 10.00 to 12.00 too, and a null suggested bound clears the local one. Later
     * changes to the suggested fields do not follow unless this is called again.
     */
    public void  setLocalPrice(){
        setLocalSuggestHighPrice(suggestHighPrice);
        setLocalSuggestLowPrice(suggestLowPrice);
    }

}
