/*
 * Carries one product line as public string fields plus four nested lists of the same type, and
 * moves it between Android components through Parcelable. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor reads them back in that exact order. CREATOR is the hook
 * Android uses to rebuild instances. The nested lists are written and read through the same
 * CREATOR, so a whole tree of child products travels inside one parcel.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能描述：商铺技术组提供的一个{@link ProductParam}
 */

public class ProductParam implements Parcelable {
    /**
     * Every field is a String, including numeric-looking ones such as cmmdtyQty and salesPrice, so
     * no parsing or range checking happens here.
     */
    public String source;
    public String itemNo;
    public String activityType;
    public String subActivityType;
    public String activityId;
    public String cmmdtyCode;
    public String cmmdtyName;
    public String shopCode;
    public String shopAddCode;
    public String shopName;
    public String cmmdtyQty;
    public String salesPrice;
    public String overSeasFlag;
    public String accessoryRelationID;

    public String serveCode;
    public String supplierCode;
    public String isCollocation;
    public String payPeriods;
    public String payType;
    public String interest;
    public String twoSource;
    public String talentUnion;
    public String serviceStoreCode;
    public String serviceStoreName;
    public String commodityType;
    public String carShopSerWay;

    public String dareType;
    public String verfifyCode;
    public String uuid;
    public String sceneId;


    /**
     * These four lists hold child ProductParam items and may be null. A null list comes back as
     * null and an empty list comes back as an empty list after a parcel round trip, so the two
     * states stay distinct.
     */
    public List<ProductParam> extendInfoList;
    public List<ProductParam> subInfoList;
    public List<ProductParam> serveCodeItemsInfoList;
    public List<ProductParam> serveInsuranceInfoList;

    // 赠券商品专用
    public String bonusId;
    // genSpecialServiceInfo 为1时 (购买PC或钟表已加购的赠品商品) 特色服务商品类型
    public String giftProductType;
    // 荣耀
    public String businessFlag;
    // genSpecialServiceInfo 为1时 荣耀
    public String gameId;
    /**
     * 用于合约机
     */
    public String contractDealType;
    public String selectedNum;
    public String mealId;
    public String monthlyFeeId;
    public String name;
    public String cardNum;
    public String phoneNum;

    /**
     * 用于生鲜到家
     */
    public String littlecateCode;

    /**
     * 用于演出门票
     */
    public String ticketCategory;
    public String ticketDate;

    /**
     * Parcelable requires this static field; Android finds it by name to recreate objects. The
     * Parcel constructor also passes it to createTypedArrayList to rebuild each nested list.
     */
    public static final Creator<ProductParam> CREATOR = new Creator<ProductParam>() {
        @Override
        public ProductParam createFromParcel(Parcel in) {
            return new ProductParam(in);
        }

        @Override
        public ProductParam[] newArray(int size) {
            return new ProductParam[size];
        }
    };

    /**
     * Leaves every field null; callers fill the public fields directly before writing.
     */
    public ProductParam() {
    }

    /**
     * Parcel stores no field names, so values must be read in exactly the order writeToParcel
     * writes them. If a write were added after source without a matching read here, itemNo would
     * receive that new value and every later field would shift by one. Any field added, removed or
     * moved must change both methods together.
     */
    protected ProductParam(Parcel in) {
        source = in.readString();
        itemNo = in.readString();
        activityType = in.readString();
        subActivityType = in.readString();
        activityId = in.readString();
        cmmdtyCode = in.readString();
        cmmdtyName = in.readString();
        shopCode = in.readString();
        shopAddCode = in.readString();
        shopName = in.readString();
        cmmdtyQty = in.readString();
        salesPrice = in.readString();
        overSeasFlag = in.readString();
        accessoryRelationID = in.readString();
        serveCode = in.readString();
        supplierCode = in.readString();
        isCollocation = in.readString();
        payPeriods = in.readString();
        payType = in.readString();
        interest = in.readString();
        twoSource = in.readString();
        talentUnion = in.readString();
        serviceStoreCode = in.readString();
        serviceStoreName = in.readString();
        commodityType = in.readString();
        carShopSerWay = in.readString();
        dareType = in.readString();
        verfifyCode = in.readString();
        uuid = in.readString();
        sceneId = in.readString();
        // The four lists are read at the same position they are written, between sceneId and
        // bonusId. createTypedArrayList returns null when the list was written as null.
        extendInfoList = in.createTypedArrayList(ProductParam.CREATOR);
        subInfoList = in.createTypedArrayList(ProductParam.CREATOR);
        serveCodeItemsInfoList = in.createTypedArrayList(ProductParam.CREATOR);
        serveInsuranceInfoList = in.createTypedArrayList(ProductParam.CREATOR);
        bonusId = in.readString();
        giftProductType = in.readString();
        businessFlag = in.readString();
        gameId = in.readString();
        contractDealType = in.readString();
        selectedNum = in.readString();
        mealId = in.readString();
        monthlyFeeId = in.readString();
        name = in.readString();
        cardNum = in.readString();
        phoneNum = in.readString();
        littlecateCode = in.readString();
        ticketCategory = in.readString();
        ticketDate = in.readString();
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(itemNo);
        dest.writeString(activityType);
        dest.writeString(subActivityType);
        dest.writeString(activityId);
        dest.writeString(cmmdtyCode);
        dest.writeString(cmmdtyName);
        dest.writeString(shopCode);
        dest.writeString(shopAddCode);
        dest.writeString(shopName);
        dest.writeString(cmmdtyQty);
        dest.writeString(salesPrice);
        dest.writeString(overSeasFlag);
        dest.writeString(accessoryRelationID);
        dest.writeString(serveCode);
        dest.writeString(supplierCode);
        dest.writeString(isCollocation);
        dest.writeString(payPeriods);
        dest.writeString(payType);
        dest.writeString(interest);
        dest.writeString(twoSource);
        dest.writeString(talentUnion);
        dest.writeString(serviceStoreCode);
        dest.writeString(serviceStoreName);
        dest.writeString(commodityType);
        dest.writeString(carShopSerWay);
        dest.writeString(dareType);
        dest.writeString(verfifyCode);
        dest.writeString(uuid);
        dest.writeString(sceneId);
        dest.writeTypedList(extendInfoList);
        dest.writeTypedList(subInfoList);
        dest.writeTypedList(serveCodeItemsInfoList);
        dest.writeTypedList(serveInsuranceInfoList);
        dest.writeString(bonusId);
        dest.writeString(giftProductType);
        dest.writeString(businessFlag);
        dest.writeString(gameId);
        dest.writeString(contractDealType);
        dest.writeString(selectedNum);
        dest.writeString(mealId);
        dest.writeString(monthlyFeeId);
        dest.writeString(name);
        dest.writeString(cardNum);
        dest.writeString(phoneNum);
        dest.writeString(littlecateCode);
        dest.writeString(ticketCategory);
        dest.writeString(ticketDate);
    }
}
