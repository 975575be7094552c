/*
 * Carries a shop name and its list of CBrand entries between Android components by Parcel.
 * writeToParcel writes the name and then the list. The private Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two methods must change together.
 * createFromParcel and writeToParcel both offer the call to a Robust patch first and skip their
 * own body when the patch handles it.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.shopinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CBrands implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shopName;
    private List<CBrand> supplierContractList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<CBrand> getSupplierContractList() {
        return supplierContractList;
    }

    /**
     * Accepts only an ArrayList although the getter returns List. The reference is stored, not
     * copied, so later changes to the caller's list show here.
     */
    public void setSupplierContractList(ArrayList<CBrand> supplierContractList) {
        this.supplierContractList = supplierContractList;
    }

    /**
     * Package-private so that ShopInfoBody, in the same package, can create an empty default; both
     * fields start null.
     */
    CBrands() {}
    private CBrands(Parcel source) {
        shopName = source.readString();
        // readArrayList loads the elements with CBrand's class loader, and a list that was written
        // as null comes back as null.
        supplierContractList = source.readArrayList(CBrand.class.getClassLoader());
    }
    /**
     * Parcelable needs this static CREATOR to rebuild instances. newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<CBrands> CREATOR = new Creator<CBrands>() {
        @Override
        public CBrands createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 33424, new Class[]{Parcel.class}, CBrands.class);
            return result.isSupported ? (CBrands) result.result : new CBrands(source);
        }

        @Override
        public CBrands[] newArray(int size) {
            return new CBrands[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 33423, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(shopName);
        // writeList writes each element according to its own type, so every CBrand in the list
        // must be a type Parcel can write.
        dest.writeList(supplierContractList);
    }
}
