/*
 * Holds the inputs of one commodity search and carries them between Android components as a
 * Parcelable. These inputs are a search type and keyword, a zsSearchType and zskeyWord pair, a
 * category code, a sort value and a list of lower-level categories. Setters fill the fields.
 * writeToParcel flattens them in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Each proxied method first offers the call to
 * PatchProxy with changeQuickRedirect, and runs its own body only when the proxy does not report
 * the call as supported.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryModel;

import java.util.ArrayList;

public class PSCSearchParameter implements Parcelable {

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class. When the
     * proxy reports a call as supported, the proxy's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String searchType;
    private String keyword;//搜索词
    private String zsSearchType;
    private String zskeyWord;

    private String categoryCode;//类目id

    private String aaid;

    private String sort;//排序方式

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    /**
     * This list is parcelled with writeTypedList, so its element type must stay a Parcelable whose
     * CREATOR reads back what each element writes. A null list comes back as null.
     */
    private ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> cateList;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getZsSearchType() {
        return zsSearchType;
    }

    public void setZsSearchType(String zsSearchType) {
        this.zsSearchType = zsSearchType;
    }

    public String getZskeyWord() {
        return zskeyWord;
    }

    public void setZskeyWord(String zskeyWord) {
        this.zskeyWord = zskeyWord;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> getCateList() {
        return cateList;
    }

    public void setCateList(ArrayList<PSCCategoryModel.DataBean.DownCategoryListBean> cateList) {
        this.cateList = cateList;
    }

    public PSCSearchParameter() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order, and the Parcel constructor must read them in exactly
        // this order. Adding or moving a field means changing both places, or every later read
        // picks up the wrong value.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13798, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            dest.writeString(this.searchType);
            dest.writeString(this.keyword);
            dest.writeString(this.zsSearchType);
            dest.writeString(this.zskeyWord);
            dest.writeString(this.categoryCode);
            dest.writeString(this.sort);
            dest.writeTypedList(this.cateList);
        }
    }

    /**
     * Mirrors writeToParcel field for field. The list is rebuilt through the element type's
     * CREATOR.
     */
    public PSCSearchParameter(Parcel in) {
        this.searchType = in.readString();
        this.keyword = in.readString();
        this.zsSearchType = in.readString();
        this.zskeyWord = in.readString();
        this.categoryCode = in.readString();
        this.sort = in.readString();
        this.cateList = in.createTypedArrayList(PSCCategoryModel.DataBean.DownCategoryListBean.CREATOR);
    }

    public static final Parcelable.Creator<PSCSearchParameter> CREATOR = new Parcelable.Creator<PSCSearchParameter>() {
        @Override
        public PSCSearchParameter createFromParcel(Parcel source) {
            // If the proxy supports the call, its result is returned as is and no instance is
            // built from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13799, new Class[]{Parcel.class}, PSCSearchParameter.class);
            if (proxy.isSupported) {
                return (PSCSearchParameter) proxy.result;
            }
            return new PSCSearchParameter(source);
        }

        @Override
        public PSCSearchParameter[] newArray(int size) {
            return new PSCSearchParameter[size];
        }
    };
}
