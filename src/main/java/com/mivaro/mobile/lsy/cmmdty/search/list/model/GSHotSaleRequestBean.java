/*
 * Carries the sort code, comma-separated label codes and paging for a hot-sale query, and can
 * travel through a Parcel. The Parcel constructor reads exactly the four fields writeToParcel
 * writes, in the same order. pageNum moves forward with pageNumPlus and returns to 1 with
 * resetPageNum between requests.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GSHotSaleRequestBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sort = "1";  // 1综合，2销量，3价格从低到高，4价格h从高到l
    private String labelList;  //商品标签,逗号分隔, 无标签传空串 例："102001,101001"
    /**
     * An int while pageSize is a String; only this field uses writeInt and readInt, so a type
     * change has to be made on both Parcel sides.
     */
    private int pageNum = 1;//页数从1开始
    private String pageSize = "10"; //每页条数 默认10

    public GSHotSaleRequestBean() {
    }

    /**
     * Reads sort, labelList, pageNum and pageSize in writeToParcel's order; a mismatch would shift
     * values into the wrong fields.
     */
    public GSHotSaleRequestBean(Parcel in) {
        sort = in.readString();
        labelList = in.readString();
        pageNum = in.readInt();
        pageSize = in.readString();
    }

    public static final Creator<GSHotSaleRequestBean> CREATOR = new Creator<GSHotSaleRequestBean>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GSHotSaleRequestBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13765, new Class[]{Parcel.class}, GSHotSaleRequestBean.class);
            return result.isSupported ? (GSHotSaleRequestBean) result.result : new GSHotSaleRequestBean(in);
        }

        @Override
        public GSHotSaleRequestBean[] newArray(int size) {
            return new GSHotSaleRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported hook result means this method writes none of the fields.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13764, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(sort);
        dest.writeString(labelList);
        dest.writeInt(pageNum);
        dest.writeString(pageSize);
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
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

    public void resetPageNum() {
        this.pageNum = 1;
    }

    /**
     * Pre-increments and returns the new page: a pageNum of 1 becomes 2, and 2 is returned for the
     * next request.
     */
    public int pageNumPlus() {
        return ++pageNum;
    }

}
