/*
 * Carries product and order context: product number, names, order fields, group and class codes,
 * brand, origin page, routing and delivery options. It implements Parcelable, so writeToParcel and
 * CREATOR.createFromParcel together decide which 14 fields survive a trip through a Parcel, and
 * copyOf copies that same set. The origin page string alone drives isFromGoodsPage and
 * isFromOrderPage. Each non-trivial method starts with a Robust PatchProxy call and returns the
 * patched result when one is supported.
 */
package com.mivaro.mobile.yunxin.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductsInfoEntity implements Parcelable {
    /**
     * Null by default; when PatchProxy finds a patch that supports the call, the method returns
     * that result and skips the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mB2cGroupId;
    private String mBrand;
    /**
     * mCityName, mGoodsImage, mGoodsPrice, mGoodsUrl, mOrPrice, mOrStatus, mOrTime, mOrUrl,
     * mProductType and mShopName are neither written to a Parcel nor copied by copyOf, so they
     * come back null after either.
     */
    private String mCityName;
    private String mClassCode;
    /**
     * isFromGoodsPage and isFromOrderPage compare this against fixed strings, and it is one of the
     * fields kept across parceling and copyOf.
     */
    private String mComeFromPage;
    private String mGoodsImage;
    private String mGoodsName;
    private String mGoodsPrice;
    private String mGoodsUrl;
    private String mGroupmember;
    private String mOr;
    private String mOrPrice;
    private String mOrStatus;
    private String mOrTime;
    private String mOrUrl;
    private String mPno;
    private String mProductType;
    private String mSc;
    private String mShopName;
    /**
     * These five start as empty strings rather than null, but createFromParcel overwrites them
     * with readString, which yields null when null was written, so the empty default holds only
     * for objects built with the constructor.
     */
    private String mRouteModel = "";
    private String mNavServiceCode = "";
    private String mCommodityCategory = "";
    private String mDeliveryType = "";
    private String mInstallType = "";
    /**
     * Rebuilds an object from a Parcel; it has its own changeQuickRedirect, separate from the
     * outer class's.
     */
    public static final Parcelable.Creator<ProductsInfoEntity> CREATOR = new Parcelable.Creator<ProductsInfoEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public ProductsInfoEntity createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 39812, new Class[]{Parcel.class}, ProductsInfoEntity.class);
            // A patch that supports the call supplies the object, and no values are read from the
            // Parcel here.
            if (proxy.isSupported) {
                return (ProductsInfoEntity) proxy.result;
            }
            // Starts from the default constructor, so the ten unparceled fields stay null and the
            // five empty-string defaults are replaced by what is read next.
            ProductsInfoEntity productsInfoEntity = new ProductsInfoEntity();
            // Reads must follow exactly the order of writeToParcel, mPno first and mInstallType
            // last; Parcel values carry no names, so one read out of step shifts every later
            // field, e.g. reading mBrand before mClassCode would put the class code into mBrand.
            productsInfoEntity.mPno = parcel.readString();
            productsInfoEntity.mGoodsName = parcel.readString();
            productsInfoEntity.mOr = parcel.readString();
            productsInfoEntity.mGroupmember = parcel.readString();
            productsInfoEntity.mClassCode = parcel.readString();
            productsInfoEntity.mBrand = parcel.readString();
            productsInfoEntity.mComeFromPage = parcel.readString();
            productsInfoEntity.mSc = parcel.readString();
            productsInfoEntity.mB2cGroupId = parcel.readString();
            productsInfoEntity.mCommodityCategory = parcel.readString();
            productsInfoEntity.mNavServiceCode = parcel.readString();
            productsInfoEntity.mRouteModel = parcel.readString();
            productsInfoEntity.mDeliveryType = parcel.readString();
            productsInfoEntity.mInstallType = parcel.readString();
            return productsInfoEntity;
        }

        @Override // android.os.Parcelable.Creator
        public ProductsInfoEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null, as the Parcelable contract
            // for newArray expects.
            return new ProductsInfoEntity[size];
        }
    };

    public void setPno(String pno) {
        this.mPno = pno;
    }

    public String getPno() {
        return this.mPno;
    }

    public void setGoodsName(String goodsName) {
        this.mGoodsName = goodsName;
    }

    public String getGoodsName() {
        return this.mGoodsName;
    }

    public String getGoodsUrl() {
        return this.mGoodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.mGoodsUrl = goodsUrl;
    }

    public String getGoodsPrice() {
        return this.mGoodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.mGoodsPrice = goodsPrice;
    }

    public void setOr(String or) {
        this.mOr = or;
    }

    public String getOr() {
        return this.mOr;
    }

    public String getOrPrice() {
        return this.mOrPrice;
    }

    public void setOrPrice(String orPrice) {
        this.mOrPrice = orPrice;
    }

    public String getOrTime() {
        return this.mOrTime;
    }

    public void setOrTime(String orTime) {
        this.mOrTime = orTime;
    }

    public String getOrStatus() {
        return this.mOrStatus;
    }

    public void setOrStatus(String orStatus) {
        this.mOrStatus = orStatus;
    }

    public String getOrUrl() {
        return this.mOrUrl;
    }

    public void setOrUrl(String orUrl) {
        this.mOrUrl = orUrl;
    }

    public void setGroupmember(String groupmember) {
        this.mGroupmember = groupmember;
    }

    public String getGroupmember() {
        return this.mGroupmember;
    }

    public void setClassCode(String classCode) {
        this.mClassCode = classCode;
    }

    public String getClassCode() {
        return this.mClassCode;
    }

    public void setBrand(String brand) {
        this.mBrand = brand;
    }

    public String getBrand() {
        return this.mBrand;
    }

    public void setComeFromPage(String comeFromPage) {
        this.mComeFromPage = comeFromPage;
    }

    public String getComeFromPage() {
        return this.mComeFromPage;
    }

    public void setSc(String sc) {
        this.mSc = sc;
    }

    public String getSc() {
        return this.mSc;
    }

    public String getB2cGroupId() {
        return this.mB2cGroupId;
    }

    public void setB2cGroupId(String b2cGroupId) {
        this.mB2cGroupId = b2cGroupId;
    }

    public String getCityName() {
        return this.mCityName;
    }

    public void setCityName(String cityName) {
        this.mCityName = cityName;
    }

    public String getShopName() {
        return this.mShopName;
    }

    public String getGoodsImage() {
        return this.mGoodsImage;
    }

    public void setGoodsImage(String goodImage) {
        this.mGoodsImage = goodImage;
    }

    public void setShopName(String shopName) {
        this.mShopName = shopName;
    }

    public String getProductType() {
        return this.mProductType;
    }

    public void setProductType(String productType) {
        this.mProductType = productType;
    }

    public String getCommodityCategory() {
        return this.mCommodityCategory;
    }

    public void setCommodityCategory(String commodityCategory) {
        this.mCommodityCategory = commodityCategory;
    }

    public String getDeliveryType() {
        return this.mDeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.mDeliveryType = deliveryType;
    }

    public String getInstallType() {
        return this.mInstallType;
    }

    public void setInstallType(String installType) {
        this.mInstallType = installType;
    }

    public String getRouteModel() {
        return this.mRouteModel;
    }

    public void setRouteModel(String routeModel) {
        this.mRouteModel = routeModel;
    }

    public String getNavServiceCode() {
        return this.mNavServiceCode;
    }

    public void setNavServiceCode(String navServiceCode) {
        this.mNavServiceCode = navServiceCode;
    }

    public boolean isFromGoodsPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39807, new Class[0], Boolean.TYPE);
        // Calling equals on the literal makes a null mComeFromPage give false; the match is exact
        // and case-sensitive, so fourGoodPage would not count.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "fourGoodpage".equals(this.mComeFromPage);
    }

    public boolean isFromOrderPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39808, new Class[0], Boolean.TYPE);
        // Same rule as isFromGoodsPage with the value orderconsult, so a page value can satisfy at
        // most one of the two checks.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "orderconsult".equals(this.mComeFromPage);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 means the flattened form contains no file descriptor, which holds because only strings
        // are written.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // A supported patch takes over the whole write, and the Parcel receives nothing from the
        // code below.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 39809, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fourteen strings in a fixed order that createFromParcel mirrors; any change here must be
        // made there in the same position.
        parcel.writeString(this.mPno);
        parcel.writeString(this.mGoodsName);
        parcel.writeString(this.mOr);
        parcel.writeString(this.mGroupmember);
        parcel.writeString(this.mClassCode);
        parcel.writeString(this.mBrand);
        parcel.writeString(this.mComeFromPage);
        parcel.writeString(this.mSc);
        parcel.writeString(this.mB2cGroupId);
        parcel.writeString(this.mCommodityCategory);
        parcel.writeString(this.mNavServiceCode);
        parcel.writeString(this.mRouteModel);
        parcel.writeString(this.mDeliveryType);
        parcel.writeString(this.mInstallType);
    }

    /**
     * Builds a new object from pio alone, never reading this instance's fields, and copies the
     * same fourteen fields that writeToParcel sends; a null pio throws NullPointerException at the
     * first getter.
     */
    public ProductsInfoEntity copyOf(ProductsInfoEntity pio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pio}, this, changeQuickRedirect, false, 39810, new Class[]{ProductsInfoEntity.class}, ProductsInfoEntity.class);
        if (proxy.isSupported) {
            return (ProductsInfoEntity) proxy.result;
        }
        ProductsInfoEntity productsInfoEntity = new ProductsInfoEntity();
        productsInfoEntity.setPno(pio.getPno());
        productsInfoEntity.setGoodsName(pio.getGoodsName());
        productsInfoEntity.setOr(pio.getOr());
        productsInfoEntity.setGroupmember(pio.getGroupmember());
        productsInfoEntity.setClassCode(pio.getClassCode());
        productsInfoEntity.setBrand(pio.getBrand());
        productsInfoEntity.setComeFromPage(pio.getComeFromPage());
        productsInfoEntity.setSc(pio.getSc());
        productsInfoEntity.setB2cGroupId(pio.getB2cGroupId());
        productsInfoEntity.setCommodityCategory(pio.getCommodityCategory());
        productsInfoEntity.setNavServiceCode(pio.getNavServiceCode());
        productsInfoEntity.setRouteModel(pio.getRouteModel());
        productsInfoEntity.setDeliveryType(pio.getDeliveryType());
        productsInfoEntity.setInstallType(pio.getInstallType());
        return productsInfoEntity;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39811, new Class[0], String.class);
        // Includes mOrPrice, mOrTime, mOrStatus, mShopName and mProductType, which parceling
        // drops, labels mGoodsName as mName, and leaves out mGoodsUrl, mGoodsPrice, mGoodsImage,
        // mCityName and mOrUrl.
        return proxy.isSupported ? (String) proxy.result : "ProductsInfoEntity [mPno=" + this.mPno + ", mName=" + this.mGoodsName + ", mOr=" + this.mOr + ", mOrPrice=" + this.mOrPrice + ", mOrTime=" + this.mOrTime + ", mOrStatus=" + this.mOrStatus + ", mGroupmember=" + this.mGroupmember + ", mClassCode=" + this.mClassCode + ", mBrand=" + this.mBrand + ", mComeFromPage=" + this.mComeFromPage + ", mSc=" + this.mSc + ", mB2cGroupId=" + this.mB2cGroupId + ", mShopName=" + this.mShopName + ",mProductType=" + this.mProductType + ",mCommodityCategory=" + this.mCommodityCategory + ",mNavServiceCode=" + this.mNavServiceCode + ",mRouteModel=" + this.mRouteModel + ",mDeliveryType=" + this.mDeliveryType + ",mInstallType=" + this.mInstallType + "]";
    }
}
