/*
 * Binds commodity values from the rebate detail screen onto item views: the product name, sale
 * state and cart button, price, sales count, supplier, image, margin text, selling points and
 * three kinds of tag rows. Each public method takes its target views plus raw values, and most of
 * them either fill and show a view or hide it with GONE. Price visibility depends on a flag that
 * the constructor fixes from DetailUtils and the login state. Images load through Glide with the
 * constructor's context. Explosive corner tags are inflated one per tag and then placed and added
 * by setExplosiveTagPosition. Every method first runs a PatchProxy.proxy guard and returns at once
 * when that guard reports the call as supported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.UiBean;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.GoodItemLeftView;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.TagsFixedHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DetailUtils;

import java.util.List;

public class BindGoodVHImpl{

    /**
     * Static redirect handed to every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Resource used as the Glide placeholder, on error and for a null model, and loaded directly
     * when a product has no image paths.
     */
    private int defBgId = R.drawable.default_background;
    /**
     * Shared options, so every product image shows defBgId while loading, on a failed load and for
     * a null URL.
     */
    private RequestOptions options = new RequestOptions().placeholder(defBgId).error(defBgId).fallback(defBgId);

    /**
     * Computed once in the constructor, so a later login or logout does not change price display
     * for an existing instance.
     */
    private final boolean shoudShowPrice;


    public BindGoodVHImpl(Context context) {
        this.shoudShowPrice = DetailUtils.isGoodsDetailFunctionOn(context) && UserService2.isLogin();
        this.mContext = context;
    }

    private boolean isShowCompany;

    /**
     * The name is limited to one line when on is true and to two lines otherwise. Names with a
     * null value are shown as empty text rather than passed to Html.fromHtml.
     */
    public void setProductName(TextView iv, String productCode, String productName, boolean on) {
        if (PatchProxy.proxy(new Object[]{iv, productCode, productName, new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12593, new Class[]{TextView.class, String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (on) {
            iv.setMaxLines(1);
        } else {
            iv.setMaxLines(2);
        }
        // For zero-code products the view is emptied first, and the name goes to
        // DetailUtils.appendTag with an empty first argument instead of being set directly.
        if (DetailUtils.isZeroCode(productCode)) {
            iv.setText("");
            DetailUtils.appendTag("", productName, iv, mContext);
        } else {
            iv.setText(productName == null ? "" : Html.fromHtml(productName));
        }
    }

    /**
     * The cart view ends up visible only when saleFlag is not "1", shopCartTxt is empty and
     * plruSoldoutText is not. For example, saleFlag "0", shopCartTxt "" and plruSoldoutText "x"
     * show the cart and pass null as the unsale text.
     */
    public void handleUnsale(GoodItemLeftView goodsImg, View shopCartIv, String shopCartTxt, String unSaleTxt, String plruSoldoutText, String saleFlag) {
        if (PatchProxy.proxy(new Object[]{goodsImg, shopCartIv, shopCartTxt, unSaleTxt, plruSoldoutText, saleFlag}, this, changeQuickRedirect, false, 12594, new Class[]{GoodItemLeftView.class, View.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starting value: adding to the cart is allowed unless saleFlag is exactly "1"; a null
        // flag counts as allowed.
        boolean isAddCar = !"1".equals(saleFlag);

        if (!TextUtils.isEmpty(shopCartTxt)) {
            // A cart text hides the cart whatever saleFlag says, and keeps unSaleTxt, turning null
            // or empty into "".
            isAddCar &= false;
            unSaleTxt = TextUtils.isEmpty(unSaleTxt) ? "" : unSaleTxt;
        } else if (!TextUtils.isEmpty(plruSoldoutText)) {
            // Here "&= true" leaves the flag unchanged, so saleFlag alone decides, and the unsale
            // text becomes null.
            isAddCar &= true;
            unSaleTxt = null;
        } else {
            // With neither text present, the cart is hidden and the unsale text is empty.
            isAddCar &= false;
            unSaleTxt = "";
        }
        int carViewVis = isAddCar ? View.VISIBLE : View.GONE;
        visibilityCarView(shopCartIv, carViewVis);
        goodsImg.setUnsaleText(unSaleTxt);
    }

    private void visibilityCarView(View shopCartIv, int carViewVis) {
        if (PatchProxy.proxy(new Object[]{shopCartIv, carViewVis}, this, changeQuickRedirect, false, 12595, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        shopCartIv.setVisibility(carViewVis);
    }

    //设置商品价格
    public  void setPriceAndVisble(TextView itemPrice, String price) {
        if (PatchProxy.proxy(new Object[]{itemPrice, price}, this, changeQuickRedirect, false, 12596, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The price shows only when the login/function flag is set and the price is non-empty;
        // otherwise the view is hidden.
        if(shoudShowPrice){
            if (!TextUtils.isEmpty(price)) {
                itemPrice.setVisibility(View.VISIBLE);
                // The raw price string is formatted by CollectionUtils.formatPrice, and
                // WatermarkUtils then adds its cover layer to the view every time a price is
                // shown.
                itemPrice.setText("" + CollectionUtils.formatPrice(price));
                WatermarkUtils.addPriceCoverLayer(itemPrice);
            } else {
                itemPrice.setVisibility(View.GONE);
            }
        }else {
            itemPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商品销量
     */
    public  void setSaleCountAndVisble(TextView tvSaleCount, String salesVolume) {
        if (PatchProxy.proxy(new Object[]{tvSaleCount, salesVolume}, this, changeQuickRedirect, false, 12597, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count is hidden when it is empty or parses to zero. For example, "0" and "00" hide
        // it, while "25" shows "25".
        if (CollectionUtils.isNotEmpty((Object) salesVolume) && Integer.valueOf(salesVolume) != 0) {
            tvSaleCount.setText("" + salesVolume + "");
            tvSaleCount.setVisibility(View.VISIBLE);
        } else {
            tvSaleCount.setVisibility(View.GONE);
        }
    }

    /**
     * 显示供应商名称
     */
    public  void showSupplierNameIfSelf(TextView tvStoreName, String supplierName) {
        if (PatchProxy.proxy(new Object[]{tvStoreName, supplierName}, this, changeQuickRedirect, false, 12598, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty supplier name hides the view; any other name is shown.
        if (!TextUtils.isEmpty(supplierName)) {
            if ("".equals(supplierName)) {
                tvStoreName.setVisibility(View.GONE);
            } else {
                tvStoreName.setText(supplierName);
                tvStoreName.setVisibility(View.VISIBLE);
            }
        } else {
            tvStoreName.setVisibility(View.GONE);
        }
    }

    /**
     * 显示商品图片
     */
    public  void showGoodImg(ImageView itemImg, List<String> imgPaths) {
        // When there is no context, the method returns without touching the view, so whatever
        // image it already had stays.
        if (PatchProxy.proxy(new Object[]{itemImg, imgPaths}, this, changeQuickRedirect, false, 12599, new Class[]{ImageView.class, List.class}, Void.TYPE).isSupported || mContext == null) {
            return;
        }
        if (imgPaths != null && imgPaths.size() > 0) {
            // Only the first path is used, and it is requested at 400 by 400 through
            // ImageUrlBuilder2.
            String imgPath = imgPaths.get(0);
            String loadUrl = ImageUrlBuilder2.buildImageUrl(imgPath, "400", "400");
            Glide.with(mContext)
                    .load(loadUrl)
                    .apply(options)
                    .into(itemImg);
        } else {
            // With a null or empty list, the default background resource itself is loaded, so no
            // placeholder options are needed.
            Glide.with(mContext)
                    .load(Integer.valueOf(defBgId))
                    .into(itemImg);
        }
    }

    public void setProfileVisible(TextView tvProfile, String profileStr){
        if (PatchProxy.proxy(new Object[]{tvProfile, profileStr}, this, changeQuickRedirect, false, 12600, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty value is shown after a fixed label inside a colored font span rendered by
        // Html.fromHtml; an empty or null value hides the view.
        if (!TextUtils.isEmpty(profileStr)){
            tvProfile.setText(
                    Html.fromHtml("毛利率：<font color='#ff8a00'>"+profileStr+"</font>")
            );
            tvProfile.setVisibility(View.VISIBLE);
        }else{
            tvProfile.setVisibility(View.GONE);
        }
    }

    /**
     * 设置卖点
     */
    public  void setSellingPoints(TextView tvSellingPoint, List<String> sellPoints) {
        if (PatchProxy.proxy(new Object[]{tvSellingPoint, sellPoints}, this, changeQuickRedirect, false, 12601, new Class[]{TextView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(sellPoints)) {
            //卖点以|区分
            StringBuffer stringBuffer = new StringBuffer(sellPoints.get(0));
            for (int i = 1; i < sellPoints.size(); i++) {
                String sellingPoint = sellPoints.get(i);
                stringBuffer.append(" | ").append(sellingPoint);
            }
            tvSellingPoint.setText(stringBuffer.toString());
            tvSellingPoint.setVisibility(View.VISIBLE);
        } else {
            tvSellingPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 基础标签绑定
     */
    public  void bindGoodTags(TagsFixedHorizonLayout tagLayout, List<UiBean.TagVo> tags) {
        if (PatchProxy.proxy(new Object[]{tagLayout, tags}, this, changeQuickRedirect, false, 12602, new Class[]{TagsFixedHorizonLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Earlier tag views are removed first, so rebinding a recycled row does not add to the old
        // tags.
        tagLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(tags)) {
            for (UiBean.TagVo tag : tags) {
                // With attachToRoot true, inflate adds the tag view to tagLayout and returns
                // tagLayout itself. That is why the new tag is read back as its last child.
                ViewGroup tagTv = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.cydl_rebate_tv_goods_detail_tags, tagLayout, true);
                TextView tvTag = (TextView) tagTv.getChildAt(tagTv.getChildCount() - 1);
                tvTag.setText(tag.getTagContent());
            }
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 关键参数 绑定
     */
    public  void bindKernalTags(TagsFixedHorizonLayout tagLayout, List<UiBean.KernelVo> tags) {
        if (PatchProxy.proxy(new Object[]{tagLayout, tags}, this, changeQuickRedirect, false, 12603, new Class[]{TagsFixedHorizonLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        tagLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(tags)) {
            if (CollectionUtils.isNotEmpty(tags)) {
                for (UiBean.KernelVo tag : tags) {
                    // Same inflate pattern: the returned group is tagLayout, and its last child is
                    // the LinearLayout just added, which holds the key and value TextViews.
                    ViewGroup tagTv = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.cydl_rebate_tv_goods_kernal_param_tags, tagLayout, true);
                    LinearLayout lilKernalTag = (LinearLayout) tagTv.getChildAt(tagTv.getChildCount() - 1);
                    TextView tvVal = (TextView) lilKernalTag.findViewById(R.id.kernal_val);
                    TextView tvKey = (TextView) lilKernalTag.findViewById(R.id.kernal_key);
                    tvVal.setText(tag.getAttrValue());
                    tvKey.setText(tag.getAttrName());
                }
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 活动标签绑定
     */
    public  void bindActivityTags(TagsFixedHorizonLayout tagLayout, List<UiBean.TagVo> tags) {
        if (PatchProxy.proxy(new Object[]{tagLayout, tags}, this, changeQuickRedirect, false, 12604, new Class[]{TagsFixedHorizonLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        tagLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(tags)) {
            for (UiBean.TagVo tag : tags) {
                // The same pattern as bindGoodTags, but each tag uses the activity tag layout.
                ViewGroup tagTv = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.cydl_rebate_tv_goods_activities_tags, tagLayout, true);
                TextView tvTag = (TextView) tagTv.getChildAt(tagTv.getChildCount() - 1);
                tvTag.setText(tag.getTagContent());
            }
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 爆款标签绑定
     */
    public  void bindExplosiveTags(GoodItemLeftView goodImgLayout, List<UiBean.TagVo> tags) {
        if (PatchProxy.proxy(new Object[]{goodImgLayout, tags}, this, changeQuickRedirect, false, 12605, new Class[]{GoodItemLeftView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The overlay RelativeLayout from GoodItemLeftView is cleared on every bind before the
        // corner tags are added again.
        RelativeLayout layout = goodImgLayout.getExplosiveLayout();
        layout.removeAllViews();
        if (CollectionUtils.isNotEmpty(tags)) {
            for (UiBean.TagVo tag : tags) {
                //爆款相关
                if (!CollectionUtils.isNotEmpty(tag) || !CollectionUtils.isNotEmpty(tag.getDisplayStyle() + "")) {
                    continue;
                }
                String tagContent = tag.getTagContent();
                // Passing the overlay as parent with attachToRoot false gives the view
                // RelativeLayout.LayoutParams without attaching it. setExplosiveTagPosition casts
                // those params and edits them before adding the view.
                View tagView = LayoutInflater.from(mContext).
                        inflate(R.layout.cydl_rebate_include_explosive_layout, layout, false);
                ImageView imgView = (ImageView) tagView.findViewById(R.id.imageView);
                // The tag content is used as the image source for Glide.
                Glide.with(mContext)
                        .load(tagContent)
                        .into(imgView);
                //设置爆款标签位置
                setExplosiveTagPosition(layout, tagView, tag.getDisplayStyle() + "");
            }
        }
    }

    /**
     * Picks one of two color resources for the sale price text depending on flag.
     */
    private void setGoodSaleColorColors(boolean flag, TextView tvSalePrice) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), tvSalePrice}, this, changeQuickRedirect, false, 12606, new Class[]{Boolean.TYPE, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (flag) {
            tvSalePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_EB2102));
        } else {
            tvSalePrice.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * Returns early for a null or empty array; otherwise applies one of two color resources to
     * every TextView passed.
     */
    private void setGoodsInfoColors(boolean flag, TextView... infos) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), infos}, this, changeQuickRedirect, false, 12607, new Class[]{Boolean.TYPE, TextView[].class}, Void.TYPE).isSupported || CollectionUtils.isEmpty(infos) || infos.length == 0) {
            return;
        }
        if (flag) {
            for (TextView info : infos) {
                info.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
            }
        } else {
            for (TextView info : infos) {
                info.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            }
        }
    }

    private void setExplosiveTagPosition(RelativeLayout l, View v, String displayStyle) {
        if (PatchProxy.proxy(new Object[]{l, v, displayStyle}, this, changeQuickRedirect, false, 12608, new Class[]{RelativeLayout.class, View.class, String.class}, Void.TYPE).isSupported || CollectionUtils.isEmpty(displayStyle)) {
            return;
        }

        // This cast holds because the view was inflated against a RelativeLayout parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // addRule with 0 clears a rule. All four parent-edge rules are reset so that rules from
        // the XML or an earlier placement cannot combine with the chosen corner.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        SuningLog.i("displayStyle:" + displayStyle);
        int lo = -1;
        // Maps the style string to a corner index: "1" is top-left, "2" top-right, "3" bottom-left
        // and "4" bottom-right.
        switch (displayStyle) {
            case "1":
                lo = 0;
                break;
            case "2":
                lo = 1;
                break;
            case "3":
                lo = 2;
                break;
            case "4":
                lo = 3;
                break;
            // Any other style leaves lo at -1, so no edge rule is added. RelativeLayout then
            // places the view at its top-left, and the view is still added.
            default:
                break;
        }
        switch (lo) {
            case 0:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 1:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 2:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 3:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            default:
                break;
        }
        // The edited params are set back before addView so the new rules take effect.
        v.setLayoutParams(lp);
        l.addView(v);
    }
}
