/*
 * Plain holder for one commodity sale record: name, code, wholesaler code, an image URL list and
 * several prices, all kept as strings with no parsing or range checks. Besides the accessors,
 * setLocalPrice snapshots the suggested high and low prices into the local pair, so the two pairs
 * can then diverge.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean;

import java.util.List;

public class SaleRecordVoList {
    private String cmmdtyName;
    private String cmmdtyCode;
    /**
     * The suggested high and low prices are the source that setLocalPrice copies from; nothing
     * here checks that high is not below low.
     */
    private String suggestHighPrice;
    private String suggestLowPrice;
    private String wholesalerCode;
    /**
     * The local pair holds whatever setLocalPrice or its own setters last stored, and is null
     * until one of them runs.
     */
    private String localSuggestHighPrice;
    private String localSuggestLowPrice;
    private String price;
    /**
     * The list reference is stored and returned as given, so callers share and can change the same
     * list; it stays null until set.
     */
    private List<String> imageUrlList;
    private String suggestHighPriceCorrect;
    private String suggestLowPriceCorrect;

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

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getWholesalerCode() {
        return wholesalerCode;
    }

    public void setWholesalerCode(String wholesalerCode) {
        this.wholesalerCode = wholesalerCode;
    }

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
     * Copies the current suggested prices into the local fields, overwriting any earlier local
     * values. Example: with suggestHighPrice "12.50", localSuggestHighPrice becomes "12.50"; a
     * later setSuggestHighPrice("13") leaves the local value at "12.50". A null suggested price
     * copies through as null.
     */
    public void setLocalPrice() {
        setLocalSuggestHighPrice(suggestHighPrice);
        setLocalSuggestLowPrice(suggestLowPrice);

    }
}
