/*
 * Holds one recommended product parsed from a JSON object, with the keys read chosen by a
 * recommendation type. From those fields it derives the image URL, the similar-items URL, the
 * store code and several yes/no display flags. Most fields are public strings holding raw server
 * values, and product type, promotion type, order flag and suggestion type are compared against
 * fixed digit strings. getShopCode is the shared fallback that getUrl, getSimilarUrl,
 * getCart1SimilarUrl, toNewGoodDetail and isSnShop call when no picture or supplier code applies.
 * Each non-trivial method first calls PatchProxy.proxy and returns that result instead of running
 * its body when isSupported is set.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.R;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class FSCartRecommendModel extends JsonBaseModel implements Serializable {

    /**
     * Passed to every PatchProxy.proxy call below; each method body runs only when the returned
     * result is not marked isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FSCartRecommendModel(JSONObject jsonObject) {
        // Passing -1 selects the broadest key set in the main constructor, so a bare JSON object
        // is read as a regular cart recommendation that includes sugType and the label fields.
        this(jsonObject, -1);
    }

    /**
     * Reads pictureUrl for every type, then the keys for recommType 1, -1, 2 or 3. Any other value
     * leaves every field but pictureUrl unset.
     */
    public FSCartRecommendModel(JSONObject jsonObject, int recommType) {
        pictureUrl = getString(jsonObject, "pictureUrl");
        if (recommType == 1) {
            price = getString(jsonObject, "price");
            vendorId = getString(jsonObject, "vendorId");
            promotionInfo = getString(jsonObject, "promotionInfo");
            promotionType = getString(jsonObject, "promotionType");
            promotionId = getString(jsonObject, "promotionId");
            handwork = getString(jsonObject, "handwork");
            refPrice = getString(jsonObject, "refPrice");
            persent = getString(jsonObject, "persent");
            sugGoodsDes = getString(jsonObject, "sugGoodsDes");
            sugGoodsCode = getString(jsonObject, "sugGoodsCode");
            sugGoodsId = getString(jsonObject, "sugGoodsId");
            sugGoodsName = getString(jsonObject, "sugGoodsName");
            apsId = getString(jsonObject, "apsId");
            apsClickUrl = getString(jsonObject, "apsClickUrl");
            productType = getString(jsonObject, "productType");
            shopCode = getString(jsonObject, "shopCode");
            supplierCode = getString(jsonObject, "supplierCode");
            purchasesNumber = getString(jsonObject, "purchasesNumber");
            spread = getString(jsonObject, "spread");
            orderFlag = getString(jsonObject, "orderFlag");
            // Type 1 overwrites the pictureUrl read at the top with the adSrc key, so for this
            // type the first value is discarded.
            pictureUrl = getString(jsonObject, "adSrc");
        } else if (recommType == -1) {
            sugGoodsCode = getString(jsonObject, "sugGoodsCode");
            sugGoodsId = getString(jsonObject, "sugGoodsId");
            sugGoodsName = getString(jsonObject, "sugGoodsName");
            handwork = getString(jsonObject, "handwork");
            vendorId = getString(jsonObject, "vendorId");
            sugGoodsDes = getString(jsonObject, "sugGoodsDes");
            price = getString(jsonObject, "price");
            accPrice = getString(jsonObject, "accPrice");
            promotionInfo = getString(jsonObject, "promotionInfo");
            promotionType = getString(jsonObject, "promotionType");
            promotionId = getString(jsonObject, "promotionId");
            persent = getString(jsonObject, "persent");
            refPrice = getString(jsonObject, "refPrice");
            salesVolume = getString(jsonObject, "salesVolume");
            catGroupName = getString(jsonObject, "catGroupName");
            weight = getString(jsonObject, "weight");
            labelCode = getString(jsonObject, "labelCode");
            labelName = getString(jsonObject, "labelName");
            labelDesc = getString(jsonObject, "labelDesc");
            shopId = getString(jsonObject, "shopId");
            productType = getString(jsonObject, "productType");
            shopCode = getString(jsonObject, "shopCode");
            supplierCode = getString(jsonObject, "supplierCode");
            purchasesNumber = getString(jsonObject, "purchasesNumber");
            spread = getString(jsonObject, "spread");
            orderFlag = getString(jsonObject, "orderFlag");
            apsClickUrl = getString(jsonObject, "apsClickUrl");
            // sugType is read only in this branch, so isAdProduct can be true only for items built
            // with recommType -1.
            sugType = getString(jsonObject, "sugType");
        } else if (recommType == 2) {
            cmmdtyType = getString(jsonObject, "cmmdtyType");
            // For cmmdtyType "2" the product code comes from subCode, otherwise from partnumber.
            // Either way it lands in sugGoodsCode, which the image, detail and similar URLs use.
            if ("2".equals(cmmdtyType)) {
                sugGoodsCode = getString(jsonObject, "subCode");
            } else {
                sugGoodsCode = getString(jsonObject, "partnumber");
            }
            sugGoodsName = getString(jsonObject, "partName");
            vendorId = getString(jsonObject, "vendorCode");
            // The ten-zero value then flows through getShopCode; because type 2 never reads
            // productType, isSnShop reports true for such items.
            if ("0".equals(vendorId)) {
                //vendorCode值为0时使用10个0
                vendorId = "0000000000";
            }
            // Type 2 stores gbPrice in price, while snPrice and refPrice are kept in their own
            // fields.
            price = getString(jsonObject, "gbPrice");
            refPrice = getString(jsonObject, "refPrice");
            snPrice = getString(jsonObject, "snPrice");
            newCommImgUrl = getString(jsonObject, "newCommImgUrl");
            orderFlag = getString(jsonObject, "orderFlag");
        } else if (recommType == 3) {
            sugGoodsId = getString(jsonObject, "sugGoodsId");
            sugGoodsCode = getString(jsonObject, "sugGoodsCode");
            sugGoodsName = getString(jsonObject, "sugGoodsName");
            sugGoodsDes = getString(jsonObject, "sugGoodsDes");
            promotionInfo = getString(jsonObject, "promotionInfo");
            promotionType = getString(jsonObject, "promotionType");
            promotionId = getString(jsonObject, "promotionId");
            vendorId = getString(jsonObject, "vendorId");
            shopCode = getString(jsonObject, "shopCode");
            supplierCode = getString(jsonObject, "supplierCode");
            productType = getString(jsonObject, "productType");
            price = getString(jsonObject, "price");
            refPrice = getString(jsonObject, "refPrice");
            catGroupId = getString(jsonObject, "catGroupId");
            persent = getString(jsonObject, "persent");
            activity_id = getString(jsonObject, "activity_id");
            handwork = getString(jsonObject, "handwork");
            orderFlag = getString(jsonObject, "orderFlag");
        }

        // Set after all branches, so it is false for every type but 1, including when no branch
        // matched.
        isAdsFusion = recommType == 1;
    }

    public String sugGoodsId;
    public String subCode;
    public String sugGoodsCode;
    public String sugGoodsName;
    public String pictureUrl;
    public String newCommImgUrl;
    public String handwork;
    /**
     * Private and read only through getShopCode, where it is the second choice after shopCode.
     */
    private String vendorId;
    public String sugGoodsDes;
    public String price;
    public String accPrice;
    public String promotionInfo;
    public String promotionType;
    public String promotionId;
    /**
     * 折扣
     */
    public String persent;
    public String refPrice;
    /**
     * 总的订单量
     */
    public String salesVolume;
    public String catGroupName;
    public String weight;
    public String labelCode;
    public String labelName;
    public String labelDesc;
    /**
     * Set only for recommType -1 and used as the last fallback in getShopCode.
     */
    private String shopId;
    public String productType;
    private String shopCode;
    public String supplierCode;
    public String purchasesNumber;
    public String spread;
    /**
     * 接口返回用于展示常购标签
     * 0	不是，1	是
     */
    public String orderFlag;
    public String apsClickUrl;
    public String sugType;

    public String cmmdtyType;

    public String catGroupId;
    public String snPrice;
    public boolean isAdsFusion;
    public String apsId;

    public boolean isLongClicked;
    public int position;
    public boolean isExposure;
    public String activity_id;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CartRecomProductType {

    }

    /**
     * Builds an item without JSON, so productType, shopCode and the other fields stay null. getUrl
     * then uses picUrl or falls back to getShopCode, which returns vendor when that is non-empty.
     */
    public FSCartRecommendModel(String sugGoodsCode, String sugGoodsName, String vendor,
                                String price, String accPrice, String picUrl) {
        this.sugGoodsCode = sugGoodsCode;
        this.sugGoodsName = sugGoodsName;
        this.vendorId = vendor;
        this.price = price;
        this.accPrice = accPrice;
        this.pictureUrl = picUrl;
    }

    //通过shopCode或supplierCode拼接图片地址
    public String getUrl() {
        // Picks the image source in order. A non-empty pictureUrl is formatted directly; otherwise
        // productType "3" or "5" builds the URL from supplierCode and the product code, and any
        // other or empty productType uses getShopCode instead. Example: no picture, productType
        // "5", supplierCode "S1", sugGoodsCode "G1" gives buildImageUrl("S1", "G1").
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8438,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(pictureUrl)) {
            return FoldingScreenUtil.formatImageUrl(pictureUrl);
        } else if (!TextUtils.isEmpty(productType)) {
            if ("5".equals(productType)) {
                return FoldingScreenUtil.buildImageUrl(supplierCode, sugGoodsCode);
            } else if ("3".equals(productType)) {
                return FoldingScreenUtil.buildImageUrl(supplierCode, sugGoodsCode);
            } else {
                return FoldingScreenUtil.buildImageUrl(this.getShopCode(), sugGoodsCode);
            }
        }
        return FoldingScreenUtil.buildImageUrl(this.getShopCode(), sugGoodsCode);
    }

    public String getShopCode() {
        // Without a patch result this never returns an empty value: the fixed ten-zero code is
        // returned when all three candidates are null or empty, and isSnShop compares against
        // exactly that value.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8439,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        //依次取shopCode、vendorId、shopId，都为空时使用10个0
        if (!TextUtils.isEmpty(shopCode)) {
            return shopCode;
        } else if (!TextUtils.isEmpty(vendorId)) {
            return vendorId;
        } else if (!TextUtils.isEmpty(shopId)) {
            return shopId;
        }
        return "0000000000";
    }

    public String getProductCode() {
        return sugGoodsCode;
    }


    public void toNewGoodDetail(Context activity) {
        // Maps productType to routing arguments. "3" passes supplierCode with type "1"; "5" passes
        // supplierCode with "2"; "4" or "6" pass no vendor code with "2"; anything else, including
        // null, passes no vendor code with "0". The store code always comes from getShopCode.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8440,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context ends the call without opening any page.
        if (activity == null) {
            return;
        }
        if ("3".equals(this.productType)) {
            openProductPage(activity, getShopCode(), sugGoodsCode, supplierCode, "1");
        } else if ("5".equals(this.productType)) {
            openProductPage(activity, getShopCode(), sugGoodsCode, supplierCode, "2");
        } else if ("4".equals(this.productType) || "6".equals(this.productType)) {
            openProductPage(activity, getShopCode(), sugGoodsCode, null, "2");
        } else {
            openProductPage(activity, getShopCode(), sugGoodsCode, null, "0");
        }
    }

    /**
     * @param vendorCode 当productType等于3或5，传入supplierCode;其他传入null
     * @param productType 商品类型
     */
    private void openProductPage(Context context, String shopCode, String productCode, String vendorCode, String productType) {
        // Packs the four strings into a Bundle under fixed keys and hands it to
        // BaseModule.pageRouter with a fixed page id. A null vendorCode is stored as a null entry
        // under its key.
        if (PatchProxy.proxy(new Object[]{context, shopCode, productCode, vendorCode, productType}, this,
                changeQuickRedirect, false, 8441,
                new Class[]{Context.class, String.class, String.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        bundle.putString("vendorCode", vendorCode);
        bundle.putString("productCode", productCode);
        bundle.putString("productType", productType);
        BaseModule.pageRouter(context, 0, 252013, bundle);
    }

    public String getSimilarUrl() {
        // Builds base + "show/appfind/" + store + "/" + product code + ".html", where store is
        // supplierCode for productType "3" or "5" and getShopCode otherwise. Example: productType
        // "3", supplierCode "S1", sugGoodsCode "G1" yields base + "show/appfind/S1/G1.html".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8442,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String similarUrl = SuningUrl.REC_SUNING_COM + "show/appfind/";
        if ("3".equals(productType) || "5".equals(productType)) {
            similarUrl += supplierCode + "/" + sugGoodsCode + ".html";
        } else {
            similarUrl += getShopCode() + "/" + sugGoodsCode + ".html";
        }
        return similarUrl;
    }

    public String getCart1SimilarUrl() {
        // Same URL shape as getSimilarUrl, but it always uses getShopCode and ignores productType
        // and supplierCode.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8443,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String similarUrl = SuningUrl.REC_SUNING_COM + "show/appfind/";
        similarUrl += getShopCode() + "/" + sugGoodsCode + ".html";
        return similarUrl;
    }

    public boolean isSnShop() {
        // With a productType, true only for "1", "3", "4" or "5". With none, true only when
        // getShopCode yields the ten-zero code, which includes the case where shopCode, vendorId
        // and shopId are all empty.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8444,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(productType)) {
            return "1".equals(productType) || "3".equals(productType) || "4".equals(productType) || "5".equals(productType);
        } else {
            return "0000000000".equals(getShopCode());
        }
    }

    public boolean isSNHwg() {
        // Unlike isSnShop there is no store-code fallback, so a null productType gives false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8445,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "4".equals(productType) || "5".equals(productType);
    }

    /**
     * 判断是否满足满减送条件
     */
    public boolean isBigSaleType() {
        // True for promotionType "1" to "6", "9" or "10"; "7", "8", null and every other value
        // give false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8446,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "1".equals(promotionType) || "2".equals(promotionType) || "3".equals(promotionType)
                || "4".equals(promotionType) || "5".equals(promotionType) || "6".equals(promotionType)
                || "9".equals(promotionType) || "10".equals(promotionType);
    }

    public boolean isSNJiWu() {
        // Only productType "7" counts; the same value drives the third branch of
        // setProductTypeTag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8447,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "7".equals(productType);
    }

    public void setProductTypeTag(TextView af_comm_product_type_tag, View af_comm_product_type_sn, Context mContext) {
        // Sets both views from productType using the same groups as showSnTag and showSnHwgTag.
        // "1" or "3" shows the text tag with the shop label and hides the second view; "4" or "5"
        // hides the tag and shows the second view; "7" shows the tag with another label and
        // background; anything else hides both. The tag view is used in every branch, so it must
        // not be null, while a null second view is skipped.
        if (PatchProxy.proxy(new Object[]{af_comm_product_type_tag, af_comm_product_type_sn, mContext}, this,
                changeQuickRedirect, false, 8448, new Class[]{TextView.class, View.class, Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        if("1".equals(productType) || "3".equals(productType)){
            af_comm_product_type_tag.setVisibility(View.VISIBLE);
            af_comm_product_type_tag.setText(mContext.getString(R.string.fs_rec_shop_name_tag));
            af_comm_product_type_tag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            af_comm_product_type_tag.setBackgroundResource(R.drawable.fs_common_radius_14_gradient_ff6600_f13909);

            if (af_comm_product_type_sn != null) {
                af_comm_product_type_sn.setVisibility(View.GONE);
            }
        }else if ("4".equals(productType) || "5".equals(productType)) {
            af_comm_product_type_tag.setVisibility(View.GONE);
            if (af_comm_product_type_sn != null) {
                af_comm_product_type_sn.setVisibility(View.VISIBLE);
            }
        }else if ("7".equals(productType)) {
            af_comm_product_type_tag.setVisibility(View.VISIBLE);
            af_comm_product_type_tag.setText(mContext.getString(R.string.fs_product_type_jiwu));
            af_comm_product_type_tag.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            af_comm_product_type_tag.setBackgroundResource(R.drawable.fs_common_snjw_bg);

            if (af_comm_product_type_sn != null) {
                af_comm_product_type_sn.setVisibility(View.GONE);
            }
        } else {
            af_comm_product_type_tag.setVisibility(View.GONE);
            if (af_comm_product_type_sn != null) {
                af_comm_product_type_sn.setVisibility(View.GONE);
            }
        }
    }
    public boolean showSnTag() {
        // Matches the first branch of setProductTypeTag, so callers can ask whether the shop tag
        // will show without touching views.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8449,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "1".equals(productType) || "3".equals(productType);
    }

    public boolean showSnHwgTag() {
        // Gives the same result as checking "4" or "5" directly, since an empty productType equals
        // neither. It matches the setProductTypeTag branch that shows the second view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8450,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(productType)) {
            return "4".equals(productType) || "5".equals(productType);
        }
        return false;
    }

    public boolean isAlwayBuyTag() {
        // True only for the exact string "1"; "0", null or any other value give false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8451,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "1".equals(orderFlag);
    }

    public boolean isAdProduct() {
        // Both conditions are needed: sugType "3" with an empty apsClickUrl is not treated as an
        // ad.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8452,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "3".equals(sugType) && !TextUtils.isEmpty(apsClickUrl);
    }

    public String getApsClickUrl() {
        return apsClickUrl;
    }
}
