/*
 * Holds the VAT invoice information answer and lets its data block travel between Android
 * components as a Parcelable. TaxInvoiceInfo adds the certification flag, company name, registered
 * address and a district string to the title, receiver and area fields it inherits. Its parcel
 * constructor reads back exactly what writeToParcel writes: the flag as one byte followed by
 * nineteen strings, which covers every field along the inheritance chain.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the VAT invoice's information: the certified company, its registration and the receiver.
 */
public class PSCTaxInvoiceResp extends BaseRespBean {
    private TaxInvoiceInfo data;

    public TaxInvoiceInfo getData() {
        return data;
    }

    public void setData(TaxInvoiceInfo data) {
        this.data = data;
    }

    public static class TaxInvoiceInfo extends InvoiceTitleInfo implements Parcelable {
        /**
         * Written as a single byte, 1 for true and 0 for false; when reading, any nonzero byte
         * counts as true.
         */
        private boolean hasCertifiedAddTax;
        private String companyName;
        /**
         * Named regAdd here while QualificationVo uses regAddress, so values do not carry over
         * between the two by name.
         */
        private String regAdd;
        /**
         * A separate string from the inherited districtCode and districtName; all three travel in
         * the parcel, this one just before the area fields.
         */
        private String district;

        /**
         * Leaves every field null or false, for building the object field by field.
         */
        public TaxInvoiceInfo() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. For example, swapping the regTel and
         * regAdd reads would put the phone in the address and the address in the phone, with no
         * error raised.
         */
        protected TaxInvoiceInfo(Parcel in) {
            hasCertifiedAddTax = in.readByte() != 0;
            companyName = in.readString();
            // Inherited fields are private to their own classes, so they are filled through their
            // setters instead of being assigned.
            setInvoiceTitle(in.readString());
            setTaxNo(in.readString());
            setRegTel(in.readString());
            regAdd = in.readString();
            setRegBank(in.readString());
            setRegAccount(in.readString());
            setReceiveName(in.readString());
            setReceiveTel(in.readString());
            setReceiveAddr(in.readString());
            district = in.readString();
            setProvCode(in.readString());
            setProvName(in.readString());
            setCityCode(in.readString());
            setCityName(in.readString());
            setDistrictCode(in.readString());
            setDistrictName(in.readString());
            setTownCode(in.readString());
            setTownName(in.readString());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added anywhere in the inheritance chain must be written here and read in
            // the constructor at the same position; otherwise every later value shifts by one.
            dest.writeByte((byte) (hasCertifiedAddTax ? 1 : 0));
            dest.writeString(companyName);
            dest.writeString(getInvoiceTitle());
            dest.writeString(getTaxNo());
            dest.writeString(getRegTel());
            dest.writeString(regAdd);
            dest.writeString(getRegBank());
            dest.writeString(getRegAccount());
            dest.writeString(getReceiveName());
            dest.writeString(getReceiveTel());
            dest.writeString(getReceiveAddr());
            dest.writeString(district);
            dest.writeString(getProvCode());
            dest.writeString(getProvName());
            dest.writeString(getCityCode());
            dest.writeString(getCityName());
            dest.writeString(getDistrictCode());
            dest.writeString(getDistrictName());
            dest.writeString(getTownCode());
            dest.writeString(getTownName());
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so no content flags are reported.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild the object; each rebuild
         * goes through the parcel constructor.
         */
        public static final Creator<TaxInvoiceInfo> CREATOR = new Creator<TaxInvoiceInfo>() {
            @Override
            public TaxInvoiceInfo createFromParcel(Parcel in) {
                return new TaxInvoiceInfo(in);
            }

            @Override
            public TaxInvoiceInfo[] newArray(int size) {
                return new TaxInvoiceInfo[size];
            }
        };

        public boolean isHasCertifiedAddTax() {
            return hasCertifiedAddTax;
        }

        public void setHasCertifiedAddTax(boolean hasCertifiedAddTax) {
            this.hasCertifiedAddTax = hasCertifiedAddTax;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRegAdd() {
            return regAdd;
        }

        public void setRegAdd(String regAdd) {
            this.regAdd = regAdd;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

    }
}
