/*
 * Wraps one SingleClickPayNewLeadInfo in a response object that can cross Parcel boundaries.
 * writeToParcel stores the nested object with writeParcelable, and the Parcel constructor calls
 * readFromParcel to restore it with readParcelable. The nested type must therefore be Parcelable
 * itself, with its own CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;

public class PayAssistResponseInfoBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null: writeParcelable records the null, and readParcelable then returns null.
     */
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;

    public PayAssistResponseInfoBean() {
    }

    public PayAssistResponseInfoBean(Parcel in) {
        readFromParcel(in);
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private void readFromParcel(Parcel in) {
        if (!PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27438, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            // The class loader of SingleClickPayNewLeadInfo is passed so that readParcelable can
            // resolve the class name that writeParcelable stored.
            singleClickPayLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        }
    }

    public static final Creator<PayAssistResponseInfoBean> CREATOR = new Creator<PayAssistResponseInfoBean>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PayAssistResponseInfoBean createFromParcel(Parcel in) {
            // If PatchProxy reports isSupported, its result is returned. Otherwise a new instance
            // reads itself from the parcel through readFromParcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27440, new Class[]{Parcel.class}, PayAssistResponseInfoBean.class);
            return proxyResult.isSupported ? (PayAssistResponseInfoBean) proxyResult.result : new PayAssistResponseInfoBean(in);
        }

        @Override
        public PayAssistResponseInfoBean[] newArray(int size) {
            return new PayAssistResponseInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27439, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The same flags are passed down to the nested object's own writeToParcel.
            dest.writeParcelable(singleClickPayLeadInfo, flags);
        }
    }
}
