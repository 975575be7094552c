/*
 * Bundles a URL with a commodity's price, distributor code, commodity code and name so they can be
 * passed between Android components as a Parcelable. Setters return this for chaining, and
 * writeToParcel and the Parcel constructor move the five strings in the same order. toString,
 * writeToParcel and createFromParcel each let PatchProxy answer first and fall back to their own
 * body otherwise.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 开通到货通知所需参数
 */
public class ArrivalNoticeParams implements Parcelable {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call here; when a call reports
     * isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    /**
     * The price is held as text, not a number, so this class does no rounding or parsing.
     */
    private String cmmdtyPrice;     /*报价*/
    private String distributorCode; /*供应商编码*/
    private String cmmdtyCode;      /*商品编码*/
    private String cmmdtyName;      /*商品名称*/

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11734, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null fields print as the text null inside the quotes.
        return "ArrivalNoticeParams{" +
                "url='" + url + '\'' +
                ", cmmdtyPrice='" + cmmdtyPrice + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public ArrivalNoticeParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getCmmdtyPrice() {
        return cmmdtyPrice;
    }

    public ArrivalNoticeParams setCmmdtyPrice(String cmmdtyPrice) {
        this.cmmdtyPrice = cmmdtyPrice;
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public ArrivalNoticeParams setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public ArrivalNoticeParams setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public ArrivalNoticeParams setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11735, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The five strings must be written in exactly the order the Parcel constructor reads them;
        // inserting a field in only one place shifts every later value into the wrong field on the
        // receiving side.
        dest.writeString(this.url);
        dest.writeString(this.cmmdtyPrice);
        dest.writeString(this.distributorCode);
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.cmmdtyName);
    }

    public ArrivalNoticeParams() {
    }

    /**
     * Reads url, price, distributor code, commodity code and name, mirroring writeToParcel one for
     * one.
     */
    public ArrivalNoticeParams(Parcel in) {
        this.url = in.readString();
        this.cmmdtyPrice = in.readString();
        this.distributorCode = in.readString();
        this.cmmdtyCode = in.readString();
        this.cmmdtyName = in.readString();
    }

    /**
     * The platform looks this field up by the name CREATOR, so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<ArrivalNoticeParams> CREATOR = new Parcelable.Creator<ArrivalNoticeParams>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ArrivalNoticeParams createFromParcel(Parcel source) {
            // Falls back to the Parcel constructor unless PatchProxy reports that it supplied the
            // instance.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11736, new Class[]{Parcel.class}, ArrivalNoticeParams.class);
            if (result.isSupported) {
                return (ArrivalNoticeParams) result.result;
            }
            return new ArrivalNoticeParams(source);
        }

        @Override
        public ArrivalNoticeParams[] newArray(int size) {
            return new ArrivalNoticeParams[size];
        }
    };
}
