/*
 * Carries one group of order items, made of a code, name, status, remark and an item list, and
 * lets Android flatten it into a Parcel and rebuild it. writeToParcel writes the four strings and
 * then the typed item list, and the Parcel constructor reads them back in exactly that order, so
 * the two must change together. Item entries are rebuilt through OrderItemBean.CREATOR.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GroupOrderItemBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String groupCode;
    private String groupName;
    private String groupStatus;
    private String groupRemark;
    private List<OrderItemBean> orderItems;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 23835, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.groupCode);
        dest.writeString(this.groupName);
        dest.writeString(this.groupStatus);
        dest.writeString(this.groupRemark);
        // A null list is written as a -1 count, which createTypedArrayList turns back into null
        // rather than an empty list.
        dest.writeTypedList(this.orderItems);
    }

    public GroupOrderItemBean() {
    }

    /**
     * Reads must mirror writeToParcel's order; one swapped read shifts every later value onto the
     * wrong field.
     */
    public GroupOrderItemBean(Parcel in) {
        this.groupCode = in.readString();
        this.groupName = in.readString();
        this.groupStatus = in.readString();
        this.groupRemark = in.readString();
        this.orderItems = in.createTypedArrayList(OrderItemBean.CREATOR);
    }

    public static final Creator<GroupOrderItemBean> CREATOR = new Creator<GroupOrderItemBean>() {
        @Override
        public GroupOrderItemBean createFromParcel(Parcel source) {
            // If a Robust patch handles creation its object is returned; otherwise the Parcel
            // constructor builds the bean.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 23836, new Class[]{Parcel.class}, GroupOrderItemBean.class);
            if (proxyResult.isSupported) {
                return (GroupOrderItemBean) proxyResult.result;
            } else {
                return new GroupOrderItemBean(source);
            }
        }

        @Override
        public GroupOrderItemBean[] newArray(int size) {
            return new GroupOrderItemBean[size];
        }
    };
}
