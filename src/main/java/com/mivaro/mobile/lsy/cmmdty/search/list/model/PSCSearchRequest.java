/*
 * Holds the paged commodity search request that callers keep and change as the user pages and
 * filters. It covers search text and category, paging, sort, type, wholesaler and distributor,
 * filter labels, a price range and a corrected search word. pageNumPlus moves to the next page.
 * reSetPageNum and resetSearchData return to page one, and clearFilterData drops the label and
 * price filters. getCorrectSearchText chooses which word to search with. The object travels
 * between components as a Parcelable whose write and read orders must match.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

public class PSCSearchRequest implements Parcelable {

    /**
     * Passed to every PatchProxy.proxy call here. A supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cusNo;
    private String searchText;//搜索词
    private String searchCate;//搜索类目id

    /**
     * These are the defaults of a fresh request. resetSearchData restores pageNum and pageSize to
     * these same values but leaves sort and type as they are. Page size is kept as a String,
     * unlike pageNum.
     */
    private int pageNum = 1;
    private String pageSize = "10";
    private String sort = "1";
    private String type = "0";
    /**
     * wholesalerName and distributorCode start as empty strings rather than null, so they parcel
     * as empty strings until set.
     */
    private String wholesalerName = "";
    private String distributorCode = "";


    private String configType;//搜索配置
    private String labelList;
    private String categoryCode;//商品类目id
    /**
     * Both price bounds are kept as text. clearFilterData sets them, and labelList, to empty
     * strings rather than null.
     */
    private String lowPrice;//商品价格过滤最小值
    private String highPrice;//商品价格过滤最大值

    public int getReWrite() {
        return reWrite;
    }

    public void setReWrite(int reWrite) {
        this.reWrite = reWrite;
    }

    /**
     * Starts at 2, the only value for which getCorrectSearchText prefers reWriteCorrectWord over
     * searchText.
     */
    private int reWrite = 2;

    public String getReWriteCorrectWord() {
        return reWriteCorrectWord;
    }

    public void setReWriteCorrectWord(String reWriteCorrectWord) {
        this.reWriteCorrectWord = reWriteCorrectWord;
    }

    private String reWriteCorrectWord;//纠错后搜索词

    public String getCorrectSearchText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13800, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The corrected word wins only when reWrite is 2 and CollectionUtils.isNotEmpty accepts
        // it. With searchText "iphon" and reWriteCorrectWord "iphone", reWrite 2 gives "iphone".
        // Setting reWrite to 0, or leaving the corrected word empty, gives "iphon".
        if (2 == reWrite && CollectionUtils.isNotEmpty(reWriteCorrectWord)) {
            return reWriteCorrectWord;
        }
        return searchText;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getCusNo() {
        return cusNo;
    }

    public void setCusNo(String cusNo) {
        this.cusNo = cusNo;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchCate() {
        return searchCate;
    }

    public void setSearchCate(String searchCate) {
        this.searchCate = searchCate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getWholesalerName() {
        return wholesalerName;
    }

    public void setWholesalerName(String wholesalerName) {
        this.wholesalerName = wholesalerName;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }


    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public PSCSearchRequest() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this sequence, with pageNum and reWrite as ints
        // and the rest as strings. Changing one side alone shifts every later field.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13801, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            dest.writeString(this.cusNo);
            dest.writeString(this.searchText);
            dest.writeString(this.searchCate);
            dest.writeInt(this.pageNum);
            dest.writeString(this.pageSize);
            dest.writeString(this.sort);
            dest.writeString(this.type);
            dest.writeString(this.wholesalerName);
            dest.writeString(this.distributorCode);
            dest.writeString(this.configType);
            dest.writeString(this.categoryCode);
            dest.writeString(this.labelList);
            dest.writeString(this.lowPrice);
            dest.writeString(this.highPrice);
            dest.writeString(this.reWriteCorrectWord);
            dest.writeInt(this.reWrite);
        }
    }

    /**
     * Restores all sixteen fields in writeToParcel's order. This overrides the field initialisers,
     * so a parcelled request keeps its page number and reWrite value.
     */
    public PSCSearchRequest(Parcel in) {
        this.cusNo = in.readString();
        this.searchText = in.readString();
        this.searchCate = in.readString();
        this.pageNum = in.readInt();
        this.pageSize = in.readString();
        this.sort = in.readString();
        this.type = in.readString();
        this.wholesalerName = in.readString();
        this.distributorCode = in.readString();
        this.configType = in.readString();
        this.categoryCode = in.readString();
        this.labelList = in.readString();
        this.lowPrice = in.readString();
        this.highPrice = in.readString();
        this.reWriteCorrectWord = in.readString();
        this.reWrite = in.readInt();
    }

    public static final Parcelable.Creator<PSCSearchRequest> CREATOR = new Parcelable.Creator<PSCSearchRequest>() {
        @Override
        public PSCSearchRequest createFromParcel(Parcel source) {
            // A supported proxy result is returned in place of reading the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13804, new Class[]{Parcel.class}, PSCSearchRequest.class);
            if (proxy.isSupported) {
                return (PSCSearchRequest) proxy.result;
            }
            return new PSCSearchRequest(source);
        }

        @Override
        public PSCSearchRequest[] newArray(int size) {
            return new PSCSearchRequest[size];
        }
    };

    /**
     * Drops only the label and price filters. Search text, category, sort and paging are kept.
     */
    public void clearFilterData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13802, new Class[0], Void.TYPE).isSupported) {
            setLabelList("");
            setLowPrice("");
            setHighPrice("");
        }
    }

    /**
     * Returns to page 1 with 10 items per page, then clears the filters. searchText, the category
     * fields, sort, type and the reWrite fields are not touched. The whole body is skipped when
     * the proxy supports the call.
     */
    public void resetSearchData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13803, new Class[0], Void.TYPE).isSupported) {
            pageNum = 1;
            pageSize = "10";
            clearFilterData();
        }
    }

    /**
     * Advances the page by one, e.g. from 1 to 2. Unlike the methods above, it is not routed
     * through PatchProxy.
     */
    public void pageNumPlus() {
        pageNum += 1;
    }

    /**
     * Goes back to page 1 without touching pageSize or the filters, unlike resetSearchData.
     */
    public void reSetPageNum() {
        pageNum = 1;
    }
}
