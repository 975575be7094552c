/*
 * Cart line item as parsed from the server. It holds naming, price, quantity and stock strings,
 * store and SKU data, gifts, detail rows and nested child items of the same type. Apart from the
 * selected flag, every field is read-only after parsing. It implements Parcelable so that Android
 * can create instances through CREATOR.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MSTCartItemBean implements Parcelable {
    private String cartId; // 购物车ID
    private String skuId; // SKU ID
    private String itemName; // 商品名称
    private String subtitle; // 商品副标题
    private String imageUrl; // 图片地址
    private String price; // 商品价格
    private String quantity; // 数量

    private String itemCode;
    /**
     * Nested store data. It sits apart from the storeName field declared further down, so the two
     * can hold different values.
     */
    private CartStoreInfo storeInfo;// 店铺信息
    private List<CartItemSku> skus;// sku 信息

    private String promotionText; // 商品促销文案

    private String stockStatus; // 库存状态
    private String skuType; // sku 类型

    private String groupName;
    /**
     * Child items of this same type, so one bean can form a tree. getChildren returns this list
     * itself, so any change made through it changes this bean.
     */
    private List<MSTCartItemBean> children;
    /**
     * The bean's own top-level store name, separate from storeInfo.getStoreName().
     */
    private String storeName;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Declared after its accessors. It is the only field with a setter, so selection is the one
     * state callers can change on a parsed bean.
     */
    private boolean selected;


    public String getGroupName() {
        return groupName;
    }

    public String getStoreName() {
        return storeName;
    }




    public List<MSTCartItemBean> getChildren() {
        return children;
    }


    /**
     * Detail rows of the same CartDetailItem type that CartGroup holds.
     */
    private List<CartDetailItem> details;
    private String remark;
    /**
     * Gifts reuse CartItemSku, so each gift exposes only a skuCode.
     */
    private List<CartItemSku> gifts;
    private String unit;
    private String stockQuantity; // 可售库存数量
    private String minQuantity; // 起售数量
    private String serviceType; // 服务类型："1" 延保、"2" 安装
    private String goodsType; // 商品类型："1" B2B、"2" 需登录查看
    private String distributorCode; // 分销商编码
    private String authType; // 改价授权类型
    private String bundleFlag; // "1" 套装
    private String blueAWarning; // "1" 显示蓝券提示

    public String getItemCode() {
        return itemCode;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public String getCartId() {
        return cartId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public CartStoreInfo getStoreInfo() {
        return storeInfo;
    }

    public List<CartItemSku> getSkus() {
        return skus;
    }

    public String getRemark() {
        return remark;
    }

    public List<CartDetailItem> getDetails() {
        return details;
    }

    public List<CartItemSku> getGifts() {
        return gifts;
    }

    public String getUnit() {
        return unit;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getAuthType() {
        return authType;
    }

    public String getBundleFlag() {
        return bundleFlag;
    }

    public String getBlueAWarning() {
        return blueAWarning;
    }

    public MSTCartItemBean() {
    }

    public MSTCartItemBean(Parcel in) {
    }

    /**
     * Android uses CREATOR to build beans from a Parcel, and it routes each call to the Parcel
     * constructor above.
     */
    public static final Creator<MSTCartItemBean> CREATOR = new Creator<MSTCartItemBean>() {
        @Override
        public MSTCartItemBean createFromParcel(Parcel in) {
            return new MSTCartItemBean(in);
        }

        @Override
        public MSTCartItemBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills the slots
            // afterwards.
            return new MSTCartItemBean[size];
        }
    };



    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
