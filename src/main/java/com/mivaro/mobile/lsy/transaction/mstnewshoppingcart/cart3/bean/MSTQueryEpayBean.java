/*
 * Carries four strings (code, message, payType, payUrl) through an Android Parcel. writeToParcel
 * writes them in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR builds single instances and arrays for the platform. There are no accessors, so the
 * fields are set only by the Parcel constructor and stay null after the no-argument constructor.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MSTQueryEpayBean implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;
    private String code;
    private String message;
    private String payType;
    private String payUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel forwards to createBean and newArray forwards to createArray. When
     * PatchProxy reports isSupported, createBean returns the redirected result instead of reading
     * the Parcel.
     */
    public static final Parcelable.Creator<MSTQueryEpayBean> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect patchRedirect;
        @Override
        public Object createFromParcel(Parcel in) {
            return createBean(in);
        }

        public MSTQueryEpayBean createBean(Parcel in) {
            PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{in}, this, patchRedirect, false, 23778, new Class[]{Parcel.class}, MSTQueryEpayBean.class);
            if (patchProxyResult.isSupported) {
                return (MSTQueryEpayBean) patchProxyResult.result;
            }
            MSTQueryEpayBean creditDetailsInfoBean= new MSTQueryEpayBean(in);
            return creditDetailsInfoBean;
        }

        @Override
        public Object[] newArray(int size) {
            return  createArray(size);
        }

        public MSTQueryEpayBean[] createArray(int size) {
            return new MSTQueryEpayBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 23777, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return ;
        }
        // This write order must match the read order in the Parcel constructor. Changing one side
        // alone would shift every later value into the wrong field.
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeString(this.payType);
        dest.writeString(this.payUrl);
    }

    public MSTQueryEpayBean(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
        this.payType = in.readString();
        this.payUrl = in.readString();
    }

    public MSTQueryEpayBean() {
    }
}
