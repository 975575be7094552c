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

    public static class TaxInvoiceInfo implements Parcelable {
        private boolean hasCertifiedAddTax;
        private String companyName;
        private String invoiceTitle;
        private String taxNo;
        private String regTel;
        private String regAdd;
        private String regBank;
        private String regAccount;
        private String receiveName;
        private String receiveTel;
        private String receiveAddr;
        private String district;
        private String provCode;
        private String provName;
        private String cityCode;
        private String cityName;
        private String districtCode;
        private String districtName;
        private String townCode;
        private String townName;

        public TaxInvoiceInfo() {
        }

        protected TaxInvoiceInfo(Parcel in) {
            hasCertifiedAddTax = in.readByte() != 0;
            companyName = in.readString();
            invoiceTitle = in.readString();
            taxNo = in.readString();
            regTel = in.readString();
            regAdd = in.readString();
            regBank = in.readString();
            regAccount = in.readString();
            receiveName = in.readString();
            receiveTel = in.readString();
            receiveAddr = in.readString();
            district = in.readString();
            provCode = in.readString();
            provName = in.readString();
            cityCode = in.readString();
            cityName = in.readString();
            districtCode = in.readString();
            districtName = in.readString();
            townCode = in.readString();
            townName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (hasCertifiedAddTax ? 1 : 0));
            dest.writeString(companyName);
            dest.writeString(invoiceTitle);
            dest.writeString(taxNo);
            dest.writeString(regTel);
            dest.writeString(regAdd);
            dest.writeString(regBank);
            dest.writeString(regAccount);
            dest.writeString(receiveName);
            dest.writeString(receiveTel);
            dest.writeString(receiveAddr);
            dest.writeString(district);
            dest.writeString(provCode);
            dest.writeString(provName);
            dest.writeString(cityCode);
            dest.writeString(cityName);
            dest.writeString(districtCode);
            dest.writeString(districtName);
            dest.writeString(townCode);
            dest.writeString(townName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public void setTaxNo(String taxNo) {
            this.taxNo = taxNo;
        }

        public String getRegTel() {
            return regTel;
        }

        public void setRegTel(String regTel) {
            this.regTel = regTel;
        }

        public String getRegAdd() {
            return regAdd;
        }

        public void setRegAdd(String regAdd) {
            this.regAdd = regAdd;
        }

        public String getRegBank() {
            return regBank;
        }

        public void setRegBank(String regBank) {
            this.regBank = regBank;
        }

        public String getRegAccount() {
            return regAccount;
        }

        public void setRegAccount(String regAccount) {
            this.regAccount = regAccount;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public void setReceiveTel(String receiveTel) {
            this.receiveTel = receiveTel;
        }

        public String getReceiveAddr() {
            return receiveAddr;
        }

        public void setReceiveAddr(String receiveAddr) {
            this.receiveAddr = receiveAddr;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getProvCode() {
            return provCode;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }
    }
}
