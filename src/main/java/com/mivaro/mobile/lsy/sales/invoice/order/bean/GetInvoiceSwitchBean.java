/*
 * Models the reply of the invoice switch query: a code and msg envelope around an
 * InvoiceSwitchBean that holds two text switches. Only the inner bean is Parcelable, so it alone
 * can travel in a Bundle or Intent. isToWeb turns returnSysSwitch into a boolean. isToWeb,
 * writeToParcel and the CREATOR each first ask the Robust PatchProxy whether a patch handles the
 * call, and run the local code only when it does not.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 查询开票开关权限
 *
 */

public class GetInvoiceSwitchBean {

    /**
     * data : {"invoicePageSwitch":"0","returnSysSwitch":"1"}
     * code : 1
     * msg : success
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set, and getData returns it as is, so check it before reading either switch.
     */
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
     * Because this class is static nested, it can be built and unparcelled without an outer
     * GetInvoiceSwitchBean.
     */
    public static class InvoiceSwitchBean implements Parcelable{
        /**
         * Static, so one value is shared by all instances; the PatchProxy calls here and in the
         * CREATOR pass it, and it stays null unless something assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * invoicePageSwitch : 0 超市开票新增页面开关 0 老页面 1新页面
         * returnSysSwitch : 1 判断调用h5还是native开发票   0 native  1h5
         */

        private String invoicePageSwitch;
        private String returnSysSwitch;


        /**
         * Only the exact text "1" gives true. "0", null, " 1" or any other value gives false, so a
         * missing switch counts as false. When a patch claims the call, its boxed result is
         * returned instead.
         */
        public boolean isToWeb() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy
                (new Object[0],this,changeQuickRedirect,false,21397,new Class[0],Boolean.TYPE);
            if (patchProxyResult.isSupported){
                return (Boolean) patchProxyResult.result;
            }else {
                // Calling equals on the literal lets a null returnSysSwitch give false rather than
                // throw.
                return "1".equals(returnSysSwitch);

            }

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

        public InvoiceSwitchBean(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes invoicePageSwitch and then returnSysSwitch, and the Parcel constructor reads
            // them back in the same order, so changing only one side swaps the two values. When a
            // patch claims the call, nothing is written here.
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 21398, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.invoicePageSwitch);
                dest.writeString(this.returnSysSwitch);
            }
        }

        public InvoiceSwitchBean(Parcel in) {
            this.invoicePageSwitch = in.readString();
            this.returnSysSwitch = in.readString();
        }

        public static final Creator<InvoiceSwitchBean> CREATOR = new Creator<InvoiceSwitchBean>() {
            @Override
            public InvoiceSwitchBean createFromParcel(Parcel source) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 21399, new Class[]{Parcel.class}, InvoiceSwitchBean.class);
                if (patchProxyResult.isSupported) {
                    return (InvoiceSwitchBean) patchProxyResult.result;
                } else {
                    return new InvoiceSwitchBean(source);
                }
            }

            @Override
            public InvoiceSwitchBean[] newArray(int size) {
                return new InvoiceSwitchBean[size];
            }
        };
    }
}
