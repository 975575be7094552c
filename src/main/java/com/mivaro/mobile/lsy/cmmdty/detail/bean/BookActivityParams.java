/*
 * Carries nine text values for one goods item (image, name, codes, two prices, a quantity limit
 * and two flags) between Android components as a Parcelable. Callers fill it through chained
 * setters. writeToParcel writes the fields one by one, and CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back in the same order. toString, writeToParcel and
 * createFromParcel each first ask PatchProxy, through the static changeQuickRedirect, whether it
 * handles the call; when it does, its result replaces the method body.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BookActivityParams implements Parcelable {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; when PatchProxy reports a
     * call as not supported, the method runs its own body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String imageUrl;
    private String goodsName;
    private String goodsCode;
    private String distributorCode;
    /**
     * Both prices and the limit are kept as strings, so this class never parses or formats
     * numbers; callers decide how to read them.
     */
    private String goodsPrice;
    private String bookPrice;
    private String limitQty;
    private String combinationFlag;
    private String prototypeFlag;

    /**
     * Lists every field in declaration order; a field that was never set shows as 'null' inside
     * the quotes, for example goodsName='null', not as an empty value.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11740, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "BookActivityParams{" +
                "imageUrl='" + imageUrl + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", bookPrice='" + bookPrice + '\'' +
                ", limitQty='" + limitQty + '\'' +
                ", combinationFlag='" + combinationFlag + '\'' +
                ", prototypeFlag='" + prototypeFlag + '\'' +
                '}';
    }

    public String getCombinationFlag() {
        return combinationFlag;
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * BookActivityParams().setGoodsCode(code).setLimitQty(qty).
     */
    public BookActivityParams setCombinationFlag(String combinationFlag) {
        this.combinationFlag = combinationFlag;
        return this;
    }

    public String getPrototypeFlag() {
        return prototypeFlag;
    }

    public BookActivityParams setPrototypeFlag(String prototypeFlag) {
        this.prototypeFlag = prototypeFlag;
        return this;
    }


    public String getDistributorCode() {
        return distributorCode;
    }

    public BookActivityParams setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BookActivityParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public BookActivityParams setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public BookActivityParams setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
        return this;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public BookActivityParams setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
        return this;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public BookActivityParams setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
        return this;
    }

    public String getLimitQty() {
        return limitQty;
    }

    public BookActivityParams setLimitQty(String limitQty) {
        this.limitQty = limitQty;
        return this;
    }

    /**
     * Leaves every field null until the setters fill it; the Parcel constructor below is the other
     * way to build one.
     */
    public BookActivityParams() {
    }

    /**
     * No file descriptors are written into the parcel, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine strings in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field must change both places together. For example, if
     * goodsName were skipped here, the constructor would read goodsCode's value into goodsName and
     * every later field would shift by one. If PatchProxy handles the call, nothing is written
     * here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11741, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.goodsName);
        parcel.writeString(this.goodsCode);
        parcel.writeString(this.distributorCode);
        parcel.writeString(this.goodsPrice);
        parcel.writeString(this.bookPrice);
        parcel.writeString(this.limitQty);
        parcel.writeString(this.combinationFlag);
        parcel.writeString(this.prototypeFlag);
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild the object on
     * the receiving side.
     */
    public static final Parcelable.Creator<BookActivityParams> CREATOR = new Parcelable.Creator<BookActivityParams>() {
        @Override
        public BookActivityParams createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11742, new Class[]{Parcel.class}, BookActivityParams.class);
            return result.isSupported ? (BookActivityParams) result.result : new BookActivityParams(parcel);
        }

        @Override
        public BookActivityParams[] newArray(int size) {
            return new BookActivityParams[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. writeString and readString carry null
     * through as null, so fields left unset before sending stay unset after.
     */
    public BookActivityParams(Parcel parcel) {
        this.imageUrl = parcel.readString();
        this.goodsName = parcel.readString();
        this.goodsCode = parcel.readString();
        this.distributorCode = parcel.readString();
        this.goodsPrice = parcel.readString();
        this.bookPrice = parcel.readString();
        this.limitQty = parcel.readString();
        this.combinationFlag = parcel.readString();
        this.prototypeFlag = parcel.readString();
    }

}
