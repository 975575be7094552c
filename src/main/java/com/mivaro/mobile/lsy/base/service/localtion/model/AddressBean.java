/*
 * Wraps a PSCAddress together with an optional StoreInfo and a selected flag, and carries all
 * three through an Android Parcel. The setters return this, so calls can be chained, as in new
 * AddressBean().setsNAddress(a).setSelected(true). Two beans are equal when they carry StoreInfos
 * with the same address id. The write steps in writeToParcel and the reads in AddressBean(Parcel)
 * must keep the same field order.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

public class AddressBean implements Parcelable {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, its
     * result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCAddress sNAddress;
    private boolean selected; //判断是否处于选中状态
    private StoreInfo storeInfo; //附带的门店信息

    public AddressBean setsNAddress(PSCAddress sNAddress) {
        this.sNAddress = sNAddress;
        return this;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public AddressBean setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
        return this;
    }

    public PSCAddress getsNAddress() {
        return sNAddress;
    }

    public boolean isSelected() {
        return selected;
    }

    public AddressBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj},this,changeQuickRedirect,false,10396,new Class[]{Object.class},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // Two beans are equal when both carry a StoreInfo and the address ids are non-null and
        // equal, even if their addresses or selected flags differ.
        if(obj instanceof AddressBean){
            StoreInfo storeInfo = ((AddressBean) obj).getStoreInfo();
            if(storeInfo != null && this.storeInfo != null
                    && storeInfo.getAddressId() != null
                    && storeInfo.getAddressId().equals(this.storeInfo.getAddressId())){
                return true;
            }
        }
        // Otherwise Object identity decides, so two separately built beans without matching store
        // ids are never equal.
        return super.equals(obj);
    }

    public AddressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,10397,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // The address, the store info and then the selected byte are written here, and
        // AddressBean(Parcel) reads them back in that order; storeInfo goes through Java
        // serialization rather than Parcelable.
        dest.writeParcelable((Parcelable) this.sNAddress, flags);
        dest.writeSerializable(storeInfo);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public AddressBean(Parcel in) {
        this.sNAddress = in.readParcelable(SNAddress.class.getClassLoader());
        this.storeInfo = (StoreInfo) in.readSerializable();
        // Any non-zero byte restores true, which matches the 1 or 0 that writeToParcel writes.
        this.selected = in.readByte() != 0;
    }

    /**
     * Android rebuilds beans through this static CREATOR; createFromParcel delegates to
     * AddressBean(Parcel) unless PatchProxy supplies a result.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,10398,new Class[]{Parcel.class},AddressBean.class);
            if(result.isSupported){
                return (AddressBean) result.result;
            }
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
