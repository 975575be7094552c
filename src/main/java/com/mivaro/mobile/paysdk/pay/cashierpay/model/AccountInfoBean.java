/*
 * Holds the account fields as plain properties and writes them to a Parcel, so the bean can be
 * carried in intents and bundles. The strings are written first, in declaration order, then the
 * two flags as one byte each. The Parcel constructor reads them back in exactly that order, so a
 * new field must be added at the same position in both.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay account of the signed-in user as the cashier shows it.
 */
public class AccountInfoBean implements Parcelable {
    private String nickName;
    private String userAccount;
    private String userName;
    private String accountNo;
    private String aliasType;
    private boolean isActivate;
    private boolean isBindPhone;

    /**
     * No-argument constructor for code that creates the bean and then fills it through the
     * setters.
     */
    public AccountInfoBean() {
    }

    protected AccountInfoBean(Parcel in) {
        nickName = in.readString();
        userAccount = in.readString();
        userName = in.readString();
        accountNo = in.readString();
        aliasType = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isActivate = in.readByte() != 0;
        isBindPhone = in.readByte() != 0;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public boolean isIsActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean isActivate) {
        this.isActivate = isActivate;
    }

    public boolean isIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string stays null through writeString and readString.
        dest.writeString(nickName);
        dest.writeString(userAccount);
        dest.writeString(userName);
        dest.writeString(accountNo);
        dest.writeString(aliasType);
        dest.writeByte((byte) (isActivate ? 1 : 0));
        dest.writeByte((byte) (isBindPhone ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    /**
     * Lets Parcel readers, such as createTypedArrayList in the cashier's response bean, rebuild
     * single accounts and arrays of them.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel in) {
            return new AccountInfoBean(in);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };
}
