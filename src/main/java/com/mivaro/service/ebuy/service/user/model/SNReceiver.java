/*
 * Holds one delivery address in final fields and travels between components as a Parcelable.
 * Receivers are identified by address number alone, so hash-based sets and maps treat two copies
 * with the same number as one. The prefer flag is not stored but derived from a boolean.
 */
package com.mivaro.service.ebuy.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * One of the member's delivery addresses: who receives it, the area and the street address. The
 * default address has the prefer flag "100000000010", the others "100000000020". Two receivers
 * with the same address number are the same receiver.
 */
public class SNReceiver implements Parcelable {

    public static final String PREFER_FLAG_DEFAULT = "100000000010";
    public static final String PREFER_FLAG_OTHER = "100000000020";

    private final String addressNo;
    private final String receiverName;
    private final String receiverPhone;
    private final SNAddress address;
    private final String addressContent;
    private final String postalCode;
    private final boolean preferred;

    public SNReceiver(String addressNo, String receiverName, String receiverPhone, SNAddress address,
                      String addressContent, String postalCode, boolean preferred) {
        this.addressNo = addressNo;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        // A null area becomes an empty SNAddress, so getAddress and getTotalAddress never meet a
        // null area.
        this.address = address == null ? new SNAddress() : address;
        this.addressContent = addressContent;
        this.postalCode = postalCode;
        this.preferred = preferred;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public SNAddress getAddress() {
        return address;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPreferFlag() {
        return preferred ? PREFER_FLAG_DEFAULT : PREFER_FLAG_OTHER;
    }

    /**
     * Province, city, district and town names, then the street address.
     */
    public String getTotalAddress() {
        // The names are joined with no separators between them. A null street address adds
        // nothing, so the result is then just the area names run together.
        return address.getProvinceName() + address.getCityName() + address.getDistrictName() + address.getTownName()
                + (addressContent == null ? "" : addressContent);
    }

    @Override
    public boolean equals(Object o) {
        // This is false whenever this receiver's address number is null, even when compared with
        // itself. Otherwise only the number is compared, not the names or phones.
        return o instanceof SNReceiver && addressNo != null && addressNo.equals(((SNReceiver) o).addressNo);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: it uses the address number only, and gives 0 when that is
        // null.
        return addressNo == null ? 0 : addressNo.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in constructor argument order, and createFromParcel reads them
        // back in exactly this order, so the two must change together.
        dest.writeString(addressNo);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeSerializable(address);
        dest.writeString(addressContent);
        dest.writeString(postalCode);
        // The flag travels as 1 or 0, and on reading only 1 restores a default address.
        dest.writeInt(preferred ? 1 : 0);
    }

    public static final Creator<SNReceiver> CREATOR = new Creator<SNReceiver>() {
        @Override
        public SNReceiver createFromParcel(Parcel in) {
            return new SNReceiver(in.readString(), in.readString(), in.readString(), (SNAddress) in.readSerializable(),
                    in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public SNReceiver[] newArray(int size) {
            return new SNReceiver[size];
        }
    };
}
