/*
 * Holds a response made of a code, a message and a list of DataBean price entries, each with
 * commodity and wholesaler codes and names, a double price, two image URL lists, a sale count, a
 * source code and an existence flag. The top level and each entry can be written to an Android
 * Parcel and rebuilt through their CREATOR fields. Their writeToParcel and createFromParcel
 * consult PatchProxy first and fall back to the field-by-field copy when it reports no support.
 */
package com.mivaro.mobile.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PSCPriceModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private String msg;
    /**
     * After a Parcel round trip this list is never null: the Parcel constructor always allocates
     * it before reading into it.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 8664, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            dest.writeString(this.code);
            dest.writeString(this.msg);
            // writeList stores each element through writeValue along with its class name, so the
            // reader needs only a class loader; a null list is written as a count of -1.
            dest.writeList(this.data);
        }
    }

    public PSCPriceModel() {
    }

    public PSCPriceModel(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The list is created first because readList fills an existing list; when a null list was
        // written, readList adds nothing and data ends up empty.
        this.data = new ArrayList<DataBean>();
        // DataBean's class loader resolves the element class names that writeList stored.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PSCPriceModel> CREATOR = new Parcelable.Creator<PSCPriceModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PSCPriceModel createFromParcel(Parcel source) {
            // If PatchProxy reports support, its result is returned as the model; otherwise the
            // Parcel constructor reads code, msg and the list.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8665, new Class[]{Parcel.class}, PSCPriceModel.class);
            if (result.isSupported) {
                return (PSCPriceModel) result.result;
            } else {
                return new PSCPriceModel(source);
            }
        }

        @Override
        public PSCPriceModel[] newArray(int size) {
            return new PSCPriceModel[size];
        }
    };

    /**
     * One price entry, parceled field by field through its own CREATOR.
     */
    public static class DataBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String commodityCode;
        private String wholesalerCode;
        private String wholesalerName;
        /**
         * The defaults 0 for price and "" for saleCount hold only for beans built with the
         * no-argument constructor, as Gson does; the Parcel constructor overwrites both, and a
         * null saleCount reads back as null.
         */
        private double price = 0d;
        private List<String> imgUrl4appList;
        private List<String> imgUrl4pcList;
        private String saleCount = "";
        private String commodityName;
        private String findSourceCode;
        /**
         * Parceled as a single byte: true is written as 1, and on reading any non-zero byte counts
         * as true.
         */
        private boolean existFlag;

        public String getCommodityCode() {
            return commodityCode;
        }

        public void setCommodityCode(String commodityCode) {
            this.commodityCode = commodityCode;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public boolean isExistFlag() {
            return existFlag;
        }

        public void setExistFlag(boolean existFlag) {
            this.existFlag = existFlag;
        }

        public String getFindSourceCode() {
            return findSourceCode;
        }

        public void setFindSourceCode(String findSourceCode) {
            this.findSourceCode = findSourceCode;
        }

        public List<String> getImgUrl4appList() {
            return imgUrl4appList;
        }

        public void setImgUrl4appList(List<String> imgUrl4appList) {
            this.imgUrl4appList = imgUrl4appList;
        }

        public List<String> getImgUrl4pcList() {
            return imgUrl4pcList;
        }

        public void setImgUrl4pcList(List<String> imgUrl4pcList) {
            this.imgUrl4pcList = imgUrl4pcList;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getWholesalerCode() {
            return wholesalerCode;
        }

        public void setWholesalerCode(String wholesalerCode) {
            this.wholesalerCode = wholesalerCode;
        }

        public String getWholesalerName() {
            return wholesalerName;
        }

        public void setWholesalerName(String wholesalerName) {
            this.wholesalerName = wholesalerName;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 8666, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                // existFlag is written first even though it is declared last; the Parcel
                // constructor follows this write order, not the declaration order.
                dest.writeByte(this.existFlag ? (byte) 1 : (byte) 0);
                dest.writeString(this.commodityCode);
                dest.writeString(this.wholesalerCode);
                dest.writeString(this.wholesalerName);
                // The price is written as a full double, so a value such as 12.5 reads back
                // unchanged.
                dest.writeDouble(this.price);
                dest.writeStringList(this.imgUrl4appList);
                dest.writeStringList(this.imgUrl4pcList);
                dest.writeString(this.saleCount);
                dest.writeString(this.commodityName);
                dest.writeString(this.findSourceCode);
            }
        }

        public DataBean(Parcel in) {
            // Mirrors the byte written above: 1 becomes true and 0 becomes false.
            this.existFlag = in.readByte() != 0;
            this.commodityCode = in.readString();
            this.wholesalerCode = in.readString();
            this.wholesalerName = in.readString();
            this.price = in.readDouble();
            this.imgUrl4appList = in.createStringArrayList();
            this.imgUrl4pcList = in.createStringArrayList();
            this.saleCount = in.readString();
            this.commodityName = in.readString();
            this.findSourceCode = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DataBean createFromParcel(Parcel source) {
                // If PatchProxy reports support, its result is returned as the entry; otherwise
                // the Parcel constructor reads all ten values.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8667, new Class[]{Parcel.class}, DataBean.class);
                if (result.isSupported) {
                    return (DataBean) result.result;
                } else {
                    return new DataBean(source);
                }
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
