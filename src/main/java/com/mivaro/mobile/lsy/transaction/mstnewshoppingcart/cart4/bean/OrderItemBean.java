/*
 * Holds one order item as a flat set of string fields plus nested lists and objects, and lets
 * Android pass it through a Parcel. writeToParcel first lets CommonOrderItemBean write its own
 * part, then writes this class's fields in a fixed order; the Parcel constructor calls super(in)
 * and reads the same fields in the same order. Nested lists and objects are rebuilt through their
 * own CREATOR or class loader, and subItems recurse into this same class. toString prints only a
 * chosen subset of the fields.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * The superclass's fields come first in the Parcel, so any change to CommonOrderItemBean's write
 * or read order shifts everything this class reads.
 */
public class OrderItemBean extends CommonOrderItemBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * productId and productCode are public, yet they are parcelled like the private fields, placed
     * right after skuSpec.
     */
    public String productId;
    public String productCode;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isTitle;
    private String skuCode;
    private String skuName;
    private String skuSpec;
    private String orderItemCode;
    private String productName;
    private String brandName;
    private String categoryName;
    private String supplierName;
    private String unitPrice;
    private String sellPrice;
    private String quantity;
    private String discountAmount;
    private String totalAmount;
    private String orderItemState;
    private String logisticsState;
    private String logisticsCompany;
    private String returnState;
    private String orderType;
    private String orderSource;
    private String payType;
    private String shipMethod;
    private String actualPayPrice;
    private String imageUrl;
    /**
     * properties, tags and promotionTags travel as typed lists; tags and promotionTags both
     * rebuild through TagItem.CREATOR.
     */
    private List<ProductProperty> properties;
    private List<TagItem> tags;
    private List<TagItem> promotionTags;
    /**
     * These two single objects go through writeParcelable, which records their class name, so
     * reading them needs a class loader that can find that class.
     */
    private OmsOderDeliverybean deliveryInfo;
    private PosOrderItemBtn operationButton;
    /**
     * Nested items of the same type; each level is parcelled by this class again, so writing and
     * reading recurse once per nesting level.
     */
    private List<OrderItemBean> subItems;
    private String deliveryTime;
    private String deliveryDate;
    private String deliveryNote;
    private String installTime;
    private String logisticsView;
    private String reviewState;
    private String reviewCode;
    private String reviewName;
    private String reviewPhone;
    private String reviewRemark;
    private String chgStatus;
    private String omsOrderItemNo;
    private String omsOrderNo;
    private String returnCode;
    private String installFlag;
    private String factoryPhone;
    private String serviceType;
    private String serviceOrderCode;
    private String installApiType;
    private String installView;
    private String returnExchangeRecordView;
    private String returnExchangeView;
    /**
     * Rebuilt through OrderSunpackageItem.CREATOR when read from a Parcel.
     */
    private List<OrderSunpackageItem> spItemList;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String packGoodFlag;
    private String packGoodId;
    private String packGoodCode;
    private String packFirstFlag;
    private String packLastFlag;
    private String packGoodName;
    private String packSize;
    private String packWeight;
    private String packRemark;
    /**
     * Both tag-info lists are the last values in the Parcel and rebuild through TagInfo.CREATOR.
     */
    private List<TagInfo> tagInfos;
    private List<TagInfo> extraTagInfos;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23846, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Left out are skuCode, skuName, skuSpec, productId, productCode, productName, brandName,
        // categoryName, supplierName, discountAmount, totalAmount, logisticsCompany, orderSource,
        // payType, promotionTags, deliveryInfo, operationButton, subItems, deliveryDate,
        // deliveryNote, omsOrderNo, returnCode, packGoodId, packSize, packWeight, packRemark, both
        // tag-info lists and all superclass fields. A few labels differ from the field names:
        // properties prints as property, tags as tagList, packFirstFlag as packFistFlag. A null
        // string prints as 'null' inside the quotes.
        return "OrderItemBean{" +
                "isTitle=" + isTitle +
                ", orderItemCode='" + orderItemCode + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", quantity='" + quantity + '\'' +
                ", orderItemState='" + orderItemState + '\'' +
                ", logisticsState='" + logisticsState + '\'' +
                ", returnState='" + returnState + '\'' +
                ", orderType='" + orderType + '\'' +
                ", shipMethod='" + shipMethod + '\'' +
                ", actualPayPrice='" + actualPayPrice + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", property=" + properties +
                ", tagList=" + tags +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", installTime='" + installTime + '\'' +
                ", logisticsView='" + logisticsView + '\'' +
                ", reviewState='" + reviewState + '\'' +
                ", reviewCode='" + reviewCode + '\'' +
                ", reviewName='" + reviewName + '\'' +
                ", reviewPhone='" + reviewPhone + '\'' +
                ", reviewRemark='" + reviewRemark + '\'' +
                ", chgStatus='" + chgStatus + '\'' +
                ", omsOrderItemNo='" + omsOrderItemNo + '\'' +
                ", installFlag='" + installFlag + '\'' +
                ", factoryPhone='" + factoryPhone + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", serviceOrderCode='" + serviceOrderCode + '\'' +
                ", installApiType='" + installApiType + '\'' +
                ", installView='" + installView + '\'' +
                ", returnExchangeRecordView='" + returnExchangeRecordView + '\'' +
                ", returnExchangeView='" + returnExchangeView + '\'' +
                ", spItemList=" + spItemList +
                ", receiverName='" + receiverName + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", packGoodFlag='" + packGoodFlag + '\'' +
                ", packGoodCode='" + packGoodCode + '\'' +
                ", packFistFlag='" + packFirstFlag + '\'' +
                ", packLastFlag='" + packLastFlag + '\'' +
                ", packGoodName='" + packGoodName + '\'' +
                '}';
    }

    /**
     * Leaves every field of this class null, with isTitle false.
     */
    public OrderItemBean() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are declared among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 23854, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass part must be written first because the Parcel constructor calls super(in)
        // before reading anything of this class.
        super.writeToParcel(dest, flags);
        // Example: isTitle true writes byte 1, and the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.skuCode);
        dest.writeString(this.skuName);
        dest.writeString(this.skuSpec);
        dest.writeString(this.productId);
        dest.writeString(this.productCode);
        dest.writeString(this.orderItemCode);
        dest.writeString(this.productName);
        dest.writeString(this.brandName);
        dest.writeString(this.categoryName);
        dest.writeString(this.supplierName);
        dest.writeString(this.unitPrice);
        dest.writeString(this.sellPrice);
        dest.writeString(this.quantity);
        dest.writeString(this.discountAmount);
        dest.writeString(this.totalAmount);
        dest.writeString(this.orderItemState);
        dest.writeString(this.logisticsState);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.returnState);
        dest.writeString(this.orderType);
        dest.writeString(this.orderSource);
        dest.writeString(this.payType);
        dest.writeString(this.shipMethod);
        dest.writeString(this.actualPayPrice);
        dest.writeString(this.imageUrl);
        // writeTypedList writes a count and then each element without its class name; a null list
        // becomes a count of -1 and reads back as null.
        dest.writeTypedList(this.properties);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.promotionTags);
        // The same flags are passed on, so the nested objects are written under the flags this
        // object received.
        dest.writeParcelable(this.deliveryInfo, flags);
        dest.writeParcelable(this.operationButton, flags);
        // Each sub-item is written by this same method, including its own superclass part.
        dest.writeTypedList(this.subItems);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.deliveryDate);
        dest.writeString(this.deliveryNote);
        dest.writeString(this.installTime);
        dest.writeString(this.logisticsView);
        dest.writeString(this.reviewState);
        dest.writeString(this.reviewCode);
        dest.writeString(this.reviewName);
        dest.writeString(this.reviewPhone);
        dest.writeString(this.reviewRemark);
        dest.writeString(this.chgStatus);
        dest.writeString(this.omsOrderItemNo);
        dest.writeString(this.omsOrderNo);
        dest.writeString(this.returnCode);
        dest.writeString(this.installFlag);
        dest.writeString(this.factoryPhone);
        dest.writeString(this.serviceType);
        dest.writeString(this.serviceOrderCode);
        dest.writeString(this.installApiType);
        dest.writeString(this.installView);
        dest.writeString(this.returnExchangeRecordView);
        dest.writeString(this.returnExchangeView);
        // Each entry is written without its class name, so the reader must use
        // OrderSunpackageItem.CREATOR.
        dest.writeTypedList(this.spItemList);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.packGoodFlag);
        dest.writeString(this.packGoodId);
        dest.writeString(this.packGoodCode);
        dest.writeString(this.packFirstFlag);
        dest.writeString(this.packLastFlag);
        dest.writeString(this.packGoodName);
        dest.writeString(this.packSize);
        dest.writeString(this.packWeight);
        dest.writeString(this.packRemark);
        // The two tag-info lists close the Parcel; a new field must be added to this method and to
        // the Parcel constructor at the same position.
        dest.writeTypedList(this.tagInfos);
        dest.writeTypedList(this.extraTagInfos);

    }

    /**
     * Reads in exactly the order writeToParcel writes; a missing or swapped read shifts every
     * following value onto the wrong field.
     */
    public OrderItemBean(Parcel in) {
        // The superclass consumes its portion of the Parcel first, matching super.writeToParcel.
        super(in);
        this.isTitle = in.readByte() != 0;
        this.skuCode = in.readString();
        this.skuName = in.readString();
        this.skuSpec = in.readString();
        this.productId = in.readString();
        this.productCode = in.readString();
        this.orderItemCode = in.readString();
        this.productName = in.readString();
        this.brandName = in.readString();
        this.categoryName = in.readString();
        this.supplierName = in.readString();
        this.unitPrice = in.readString();
        this.sellPrice = in.readString();
        this.quantity = in.readString();
        this.discountAmount = in.readString();
        this.totalAmount = in.readString();
        this.orderItemState = in.readString();
        this.logisticsState = in.readString();
        this.logisticsCompany = in.readString();
        this.returnState = in.readString();
        this.orderType = in.readString();
        this.orderSource = in.readString();
        this.payType = in.readString();
        this.shipMethod = in.readString();
        this.actualPayPrice = in.readString();
        this.imageUrl = in.readString();
        // createTypedArrayList turns a -1 count back into null, so a list that was null when
        // written stays null.
        this.properties = in.createTypedArrayList(ProductProperty.CREATOR);
        this.tags = in.createTypedArrayList(TagItem.CREATOR);
        this.promotionTags = in.createTypedArrayList(TagItem.CREATOR);
        // The class's own loader lets readParcelable resolve the recorded class name; an object
        // written as null reads back as null.
        this.deliveryInfo = in.readParcelable(OmsOderDeliverybean.class.getClassLoader());
        this.operationButton = in.readParcelable(PosOrderItemBtn.class.getClassLoader());
        // Calls this class's CREATOR for each nested item, so every nested sub-item runs this
        // constructor again.
        this.subItems = in.createTypedArrayList(OrderItemBean.CREATOR);
        this.deliveryTime = in.readString();
        this.deliveryDate = in.readString();
        this.deliveryNote = in.readString();
        this.installTime = in.readString();
        this.logisticsView = in.readString();
        this.reviewState = in.readString();
        this.reviewCode = in.readString();
        this.reviewName = in.readString();
        this.reviewPhone = in.readString();
        this.reviewRemark = in.readString();
        this.chgStatus = in.readString();
        this.omsOrderItemNo = in.readString();
        this.omsOrderNo = in.readString();
        this.returnCode = in.readString();
        this.installFlag = in.readString();
        this.factoryPhone = in.readString();
        this.serviceType = in.readString();
        this.serviceOrderCode = in.readString();
        this.installApiType = in.readString();
        this.installView = in.readString();
        this.returnExchangeRecordView = in.readString();
        this.returnExchangeView = in.readString();
        this.spItemList = in.createTypedArrayList(OrderSunpackageItem.CREATOR);
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddress = in.readString();
        this.packGoodFlag = in.readString();
        this.packGoodId = in.readString();
        this.packGoodCode = in.readString();
        this.packFirstFlag = in.readString();
        this.packLastFlag = in.readString();
        this.packGoodName = in.readString();
        this.packSize = in.readString();
        this.packWeight = in.readString();
        this.packRemark = in.readString();
        // These last two reads must stay last, matching the final two writes in writeToParcel.
        this.tagInfos = in.createTypedArrayList(TagInfo.CREATOR);
        this.extraTagInfos = in.createTypedArrayList(TagInfo.CREATOR);
    }

    public static final Creator<OrderItemBean> CREATOR = new Creator<OrderItemBean>() {
        @Override
        public OrderItemBean createFromParcel(Parcel source) {
            // If a Robust patch handles creation its object is returned; otherwise the Parcel
            // constructor does the reading.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 23855, new Class[]{Parcel.class}, OrderItemBean.class);
            if (proxyResult.isSupported) {
                return (OrderItemBean) proxyResult.result;
            } else {
                return new OrderItemBean(source);
            }
        }

        @Override
        public OrderItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            return new OrderItemBean[size];
        }
    };
}
