/*
 * Bundles the arguments for a product-detail specification dialog and carries them between Android
 * components as a Parcelable. It can be seeded from an ItemInfoBean, which copies the part number,
 * distributor code and type through the normal setters, so the two codes are normalized on the way
 * in. The other fields are set with chained setters. writeToParcel and the Parcel constructor move
 * all eight fields in one fixed order, ending with the typed list of ItemClusterDisplayBean
 * entries.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;

import java.util.ArrayList;

/**
 * @类名 StandardParams
 * @描述 商品详情-规格弹框参数实体
 */

public class StandardParams implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int requestCode;
    /**
     * 进入来源
     */
    private String fromWhere;
    private String cmmdtyCode;
    private String distributorCode;
    /**
     * Starts as "1" and keeps that value unless setCommdytType or setItemInfoBean overwrites it.
     * setItemInfoBean copies the bean's value even when that value is null.
     */
    private String commdytType = "1";
    private String searchText;
    /**
     * Stays -1 until setPositionForGoods is called, and the Parcel constructor restores whatever
     * value was written.
     */
    private int positionForGoods = -1;
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;

    public StandardParams() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, five strings,
     * another int and then the typed list. The two methods must therefore change together.
     */
    public StandardParams(Parcel in) {
        this.requestCode = in.readInt();
        this.fromWhere = in.readString();
        this.cmmdtyCode = in.readString();
        this.distributorCode = in.readString();
        this.commdytType = in.readString();
        this.searchText = in.readString();
        this.positionForGoods = in.readInt();
        this.stanList = in.createTypedArrayList(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.CREATOR);
    }

    /**
     * A null bean leaves every field at its default value.
     */
    public StandardParams(ItemInfoBean bean) {
        setItemInfoBean(bean);
    }

    /**
     * Runs only when PatchProxy does not handle the call and the bean is not null. Going through
     * setCmmdtyCode and setDistributorCode instead of assigning the fields directly applies their
     * normalization to the bean's codes.
     */
    public void setItemInfoBean(ItemInfoBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 11840, new Class[]{ItemInfoBean.class}, Void.TYPE).isSupported && bean != null) {
            setCmmdtyCode(bean.getPartNumber());
            setDistributorCode(bean.getDistributorCode());
            setCommdytType(bean.getCommdytType());
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11841, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "StandardParams{" +
                "requestCode=" + requestCode +
                ", fromWhere='" + fromWhere + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", commdytType='" + commdytType + '\'' +
                ", searchText='" + searchText + '\'' +
                ", positionForGoods=" + positionForGoods +
                ", stanList=" + stanList +
                '}';
    }

    public String getSearchText() {
        return searchText;
    }

    public StandardParams setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public StandardParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public StandardParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public int getPositionForGoods() {
        return positionForGoods;
    }

    public StandardParams setPositionForGoods(int positionForGoods) {
        this.positionForGoods = positionForGoods;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    /**
     * Stores what CmmdtyDetailUtils.padLeadingZeros returns for the code, not the argument itself,
     * so getCmmdtyCode can differ from the string passed in.
     */
    public StandardParams setCmmdtyCode(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 11842, new Class[]{String.class}, StandardParams.class);
        if (result.isSupported) {
            return (StandardParams) result.result;
        }
        this.cmmdtyCode = CmmdtyDetailUtils.padLeadingZeros(code);
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    /**
     * Likewise stores the result of CmmdtyDetailUtils.normalizeCode instead of the raw argument.
     */
    public StandardParams setDistributorCode(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 11843, new Class[]{String.class}, StandardParams.class);
        if (result.isSupported) {
            return (StandardParams) result.result;
        }
        this.distributorCode = CmmdtyDetailUtils.normalizeCode(code);
        return this;
    }

    public String getCommdytType() {
        return commdytType;
    }

    public StandardParams setCommdytType(String commdytType) {
        this.commdytType = commdytType;
        return this;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this
     * object.
     */
    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    public StandardParams setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null stanList is written as a length of -1, and createTypedArrayList turns that back into
     * null. An empty list comes back empty.
     */
    @Override

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11844, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.requestCode);
        dest.writeString(this.fromWhere);
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.distributorCode);
        dest.writeString(this.commdytType);
        dest.writeString(this.searchText);
        dest.writeInt(this.positionForGoods);
        dest.writeTypedList(this.stanList);
    }

    /**
     * The platform reads this CREATOR by name. createFromParcel defers to PatchProxy first and
     * otherwise uses the Parcel constructor.
     */
    public static final Creator<StandardParams> CREATOR = new Creator<StandardParams>() {
        @Override
        public StandardParams createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11845, new Class[]{Parcel.class}, StandardParams.class);
            if (result.isSupported) {
                return (StandardParams) result.result;
            }
            return new StandardParams(source);
        }

        @Override
        public StandardParams[] newArray(int size) {
            return new StandardParams[size];
        }
    };
}
