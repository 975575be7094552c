/*
 * Response wrapper that pairs a code and message with an InvoiceSwitchBean of feature switches,
 * each switch held as a String. The inner bean is Parcelable. writeToParcel and the Parcel
 * constructor move the four switches in one fixed order, and CREATOR builds new instances from a
 * Parcel through that constructor. isToWeb turns the return switch into a boolean by comparing it
 * with "1". Each method that calls PatchProxy returns the patch result when it is supported,
 * instead of running its own body.
 */
package com.mivaro.mobile.user.homepage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Only the nested InvoiceSwitchBean is Parcelable; this outer wrapper has no Parcel support of its
 * own.
 */
public class GetInvoiceSwitchBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InvoiceSwitchBean data;
    private String code;
    private String msg;

    public InvoiceSwitchBean getData() {
        return data;
    }

    public void setData(InvoiceSwitchBean data) {
        this.data = data;
    }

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

    /**
     * Switches are kept as raw strings rather than booleans, so readers compare the values
     * themselves, as isToWeb does for returnSysSwitch.
     */
    public static class InvoiceSwitchBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String invoicePageSwitch;    //发票控制
        private String returnSysSwitch;        //退货控制
        private String withholdSwitch;           //代扣控制
        private String pledgeSwitch;            //免预授权控制

        public String getPledgeSwitch() {
            return pledgeSwitch;
        }

        public void setPledgeSwitch(String pledgeSwitch) {
            this.pledgeSwitch = pledgeSwitch;
        }

        public String getWithholdSwitch() {
            return withholdSwitch;
        }

        public void setWithholdSwitch(String withholdSwitch) {
            this.withholdSwitch = withholdSwitch;
        }

        /**
         * Returns the same static CREATOR instance on every call.
         */
        public static Creator<InvoiceSwitchBean> getCREATOR() {
            return CREATOR;
        }

        public boolean isToWeb() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37055, new Class[0], Boolean.TYPE);
            // True only when returnSysSwitch is exactly "1": "0", "true", " 1" and null all give
            // false. A null field cannot throw, because equals is called on the literal.
            return result.isSupported ? ((Boolean) result.result).booleanValue() : "1".equals(returnSysSwitch);
        }

        public String getReturnSysSwitch() {
            return returnSysSwitch;
        }

        public void setReturnSysSwitch(String returnSysSwitch) {
            this.returnSysSwitch = returnSysSwitch;
        }

        public String getInvoicePageSwitch() {
            return invoicePageSwitch;
        }

        public void setInvoicePageSwitch(String invoicePageSwitch) {
            this.invoicePageSwitch = invoicePageSwitch;
        }

        /**
         * Leaves every switch null, so isToWeb returns false until returnSysSwitch is set to "1".
         */
        public InvoiceSwitchBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When the patch result is supported, the method returns at once and the four strings
            // below are not written.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37056, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Writes four strings in this order, and the Parcel constructor must read them back
            // in the same order.
            dest.writeString(this.invoicePageSwitch);
            dest.writeString(this.returnSysSwitch);
            dest.writeString(this.withholdSwitch);
            dest.writeString(this.pledgeSwitch);
        }


        /**
         * Any switch may come back null, since writeString accepts null and readString returns it.
         */
        public InvoiceSwitchBean(Parcel in) {
            // The read order mirrors writeToParcel: invoicePageSwitch, returnSysSwitch,
            // withholdSwitch, pledgeSwitch.
            this.invoicePageSwitch = in.readString();
            this.returnSysSwitch = in.readString();
            this.withholdSwitch = in.readString();
            this.pledgeSwitch = in.readString();
        }

        public static final Creator<InvoiceSwitchBean> CREATOR = new Creator<InvoiceSwitchBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public InvoiceSwitchBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37057, new Class[]{Parcel.class}, InvoiceSwitchBean.class);
                // Without a supported patch result, the bean is built by the Parcel constructor,
                // which reads the four switches in write order.
                return result.isSupported ? (InvoiceSwitchBean) result.result : new InvoiceSwitchBean(source);
            }

            @Override
            public InvoiceSwitchBean[] newArray(int size) {
                // Returns an array of the requested size with all slots null.
                return new InvoiceSwitchBean[size];
            }
        };
    }
}
