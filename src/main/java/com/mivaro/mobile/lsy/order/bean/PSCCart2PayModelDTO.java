/*
 * Carries which payment ways are supported: boolean flags for online, cash, POS and a second
 * online way, a default payment way string and a contract-signed flag. It is both Parcelable and
 * Serializable. The Parcel form is hand-written, while Java serialization uses the default mapping
 * of the instance fields.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PSCCart2PayModelDTO implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean signContract;
    private boolean supportOnline;

    private boolean supportCash;

    private boolean supportPOS;
    private String defaultPayWay;
    private boolean supportOnlineAlipay;
    public boolean isSignContract() {
        return signContract;
    }

    public void setSignContract(boolean signContract) {
        this.signContract = signContract;
    }

    public void setSupportOnline(boolean supportOnline ){
         this.supportOnline = supportOnline;
     }
     public boolean getSupportOnline(){
         return this.supportOnline;
     }
    public void setSupportCash(boolean supportCash ){
         this.supportCash = supportCash;
     }
     public boolean getSupportCash(){
         return this.supportCash;
     }
    public void setSupportPOS(boolean supportPOS ){
         this.supportPOS = supportPOS;
     }
     public boolean getSupportPOS(){
         return this.supportPOS;
     }
    public void setDefaultPayWay(String defaultPayWay ){
         this.defaultPayWay = defaultPayWay;
     }
     public String getDefaultPayWay(){
         return this.defaultPayWay;
     }

    public boolean getSupportOnlineAlipay() {
        return supportOnlineAlipay;
    }

    public void setSupportOnlineAlipay(boolean supportOnlineAlipay) {
        this.supportOnlineAlipay = supportOnlineAlipay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false. The order is the
        // online, cash, POS and second online flags, then defaultPayWay, then signContract, and
        // the Parcel constructor must read in exactly this order. Nothing is written here when the
        // patch proxy reports it handled the call.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15990,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeByte(this.supportOnline ? (byte) 1 : (byte) 0);
            dest.writeByte(this.supportCash ? (byte) 1 : (byte) 0);
            dest.writeByte(this.supportPOS ? (byte) 1 : (byte) 0);
            dest.writeByte(this.supportOnlineAlipay ? (byte) 1 : (byte) 0);
            dest.writeString(this.defaultPayWay);
            dest.writeByte(this.signContract ? (byte) 1 : (byte) 0);
        }
    }

    /**
     * Leaves every flag false and defaultPayWay null.
     */
    public PSCCart2PayModelDTO() {
    }

    /**
     * Reads any non-zero byte as true, so a flag written as 1 comes back true and 0 comes back
     * false; defaultPayWay comes back null if null was written.
     */
    public PSCCart2PayModelDTO(Parcel in) {
        this.supportOnline = in.readByte() != 0;
        this.supportCash = in.readByte() != 0;
        this.supportPOS = in.readByte() != 0;
        this.supportOnlineAlipay = in.readByte() != 0;
        this.defaultPayWay = in.readString();
        this.signContract = in.readByte() != 0;
    }

    /**
     * CREATOR lets Android rebuild the object from a Parcel, deferring to the patch proxy first;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PSCCart2PayModelDTO> CREATOR = new Parcelable.Creator<PSCCart2PayModelDTO>() {
        @Override
        public PSCCart2PayModelDTO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15991,
                    new Class[]{Parcel.class}, PSCCart2PayModelDTO.class);
            if (result.isSupported) {
                return (PSCCart2PayModelDTO) result.result;
            } else {
                return new PSCCart2PayModelDTO(source);
            }
        }

        @Override
        public PSCCart2PayModelDTO[] newArray(int size) {
            return new PSCCart2PayModelDTO[size];
        }
    };
}
