/*
 * Renders one order batch of the cart in one of two layouts inflated together: a detailed row for
 * a single product, or a strip of up to three thumbnails with a total piece count when there are
 * several. bindData picks the layout through setDisplayMode, which shows one container and hides
 * the other, then fills the chosen views. For a single product it also builds tag chips: bindTags
 * waits until the name text has been laid out, uses its width as a budget, and hands that width to
 * addOrangeTags and addRedTags, which add chips until the width runs out. Every constructor calls
 * initViews first, because all other methods rely on the view fields it sets.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.TagInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.TagShowInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2Products;

import java.util.List;

/**
 * 购物车2.0下单批次
 */
public class PSCCart2OrderView extends LinearLayout {
    /**
     * Kept from construction and used for inflating, reading resources and creating the tag
     * TextViews.
     */
    private Context context;
    private RelativeLayout oneProductLayout, moreProductLayout;
    private int displayMode;//1 -单个 ， 2 -多个
    private LinearLayout tagsLayout, bottomTagsLayout;
    private TextView nameText;
    private ImageView productImage, productImage1, productImage2, productImage3;
    private ImageView moreImage;
    private TextView priceText, quantityText;
    private TextView specificationText;
    private TextView productCountText;
    /**
     * Price text size in pixels as inflated. It is restored for normal products because the
     * prototype branch shrinks the size and this view may be bound again.
     */
    private float defaultPriceTextSize;
    /**
     * When set and reporting a call as supported, each method below returns early, or returns the
     * redirect's result, instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;


    public PSCCart2OrderView(Context context) {
        super(context);
        initViews(context);
    }

    public PSCCart2OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PSCCart2OrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates the item layout with this view as parent, so its children attach directly to this
     * LinearLayout. It then caches every child view the binding methods use.
     */
    private void initViews(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, patchRedirect, false, 24943, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = ctx;
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_view_cart2_product_list_item, this);
        oneProductLayout = (RelativeLayout) view.findViewById(R.id.fl_cart2_one_product);
        productImage = (ImageView) view.findViewById(R.id.iv_cart1_invalid_item_img);
        nameText = (TextView) view.findViewById(R.id.tv_cart2_product_name);
        priceText = (TextView) view.findViewById(R.id.tv_cart2_product_price);
        // Read before any binding changes the size, so the value reflects the layout's own
        // setting.
        defaultPriceTextSize = priceText.getTextSize();
        specificationText = (TextView) view.findViewById(R.id.tv_cart2_product_specification);
        quantityText = (TextView) view.findViewById(R.id.tv_cart2_product_num);
        bottomTagsLayout = (LinearLayout) view.findViewById(R.id.ll_tags_bottom);
        tagsLayout = (LinearLayout) view.findViewById(R.id.ll_tags);

        moreProductLayout = (RelativeLayout) view.findViewById(R.id.fl_cart2_one_more_product);
        productImage1 = (ImageView) view.findViewById(R.id.iv_cart1_invalid_item_img1);
        productImage2 = (ImageView) view.findViewById(R.id.iv_cart1_invalid_item_img2);
        productImage3 = (ImageView) view.findViewById(R.id.iv_cart1_invalid_item_img3);
        moreImage = (ImageView) view.findViewById(R.id.more_image);
        productCountText = (TextView) view.findViewById(R.id.product_num);
    }

    /**
     * Mode 1 shows the single-product container and mode 2 the multi-product one. Any other value
     * falls back to the single layout.
     */
    private void setDisplayMode(int displayMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(displayMode)}, this, patchRedirect, false, 24944, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.displayMode = displayMode;
        if (displayMode == 1) {
            this.showView(oneProductLayout);
            this.hideView(moreProductLayout);
        } else if (displayMode == 2) {
            this.showView(moreProductLayout);
            this.hideView(oneProductLayout);
        } else {
            this.showView(oneProductLayout);
            this.hideView(moreProductLayout);
        }
    }

    private void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24945, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility is only set when it actually differs, so repeated binds do not set the same
        // value again.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24946, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示商品列表
     *
     * @param productList 商品列表数据
     */
    public void bindData(List<PSCCart2Products> productList, ImageLoader mImageLoader, String productType) {
        if (PatchProxy.proxy(new Object[]{productList, mImageLoader, productType}, this, patchRedirect, false, 24947, new Class[]{List.class, ImageLoader.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(productList)) {
            if (productList.size() == 1) {
                this.setDisplayMode(1);//显示单件商品
                PSCCart2Products product = productList.get(0);

                // Only the first image URL is used, requested at 400 by 400 through
                // ImageUrlBuilder2. With no images, the image view keeps whatever it showed
                // before.
                if (CollectionUtils.isNotEmpty(product.getImageUrlList())) {
                    mImageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(product.getImageUrlList().get(0), "400", "400"), productImage);
                }
                nameText.setText(product.getCommodityName());
                // Prototype products have no price yet, so a placeholder string is shown at the
                // smaller 28px dimension instead of an amount.
                if ("prototype".equals(productType)) {//原型机
                    priceText.setText(context.getString(R.string.lsy_transaction_cart1_price_to_be_determined));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px));
                } else {
                    // 商品原单价
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceTextSize);
                    // The formatted unit original price fills the price-flag string. The size
                    // reset just above undoes any earlier prototype binding of this view.
                    priceText.setText(getContext().getString(R.string.lsy_transaction_psc_cart_price_flag,
                            CollectionUtils.formatPrice(product.getUnitOriginalPrice())));
                    // The price cover layer is only added in this branch, never over the prototype
                    // placeholder.
                    WatermarkUtils.addPriceCoverLayer(priceText);
                }
                // Color and spec are joined with two spaces, e.g. color "Red" and spec "128G" give
                // "Red  128G". A missing color leaves just the spec, and when both are empty the
                // line is hidden.
                String color_spec = "";
                if (CollectionUtils.isNotEmpty(product.getColor())) {
                    color_spec = product.getColor() + "  ";
                }
                if (CollectionUtils.isNotEmpty(product.getSpec())) {
                    color_spec += product.getSpec();
                }
                if (CollectionUtils.isNotEmpty(color_spec)) {
                    specificationText.setText(color_spec);
                    specificationText.setVisibility(View.VISIBLE);
                } else {
                    specificationText.setVisibility(View.GONE);
                }


                // Quantity is shown with an x prefix, e.g. quantity 2 becomes x2.
                quantityText.setText("x" + product.getQuantity());

                //标签
                bindTags(product.getTagShowInfo());

            } else {
                // Reached for two or more products, since a single product takes the branch above.
                this.setDisplayMode(2);//显示多件商品
                // The third thumbnail and the more icon start hidden and only reappear when a
                // third product has images, so a two-product batch shows two thumbnails.
                moreImage.setVisibility(View.GONE);
                productImage3.setVisibility(View.GONE);
                // Slots take the first image of products 0, 1 and 2. Products after the third only
                // count toward the total below.
                if (productList.size() > 0 && CollectionUtils.isNotEmpty(productList.get(0).getImageUrlList())) {
                    mImageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(productList.get(0).getImageUrlList().get(0), "400", "400"), productImage1);
                }
                if (productList.size() > 1 && CollectionUtils.isNotEmpty(productList.get(1).getImageUrlList())) {
                    mImageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(productList.get(1).getImageUrlList().get(0), "400", "400"), productImage2);
                }
                if (productList.size() > 2 && CollectionUtils.isNotEmpty(productList.get(2).getImageUrlList())) {
                    mImageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(productList.get(2).getImageUrlList().get(0), "400", "400"), productImage3);
                    moreImage.setVisibility(View.VISIBLE);
                    productImage3.setVisibility(View.VISIBLE);
                }
                // Sums quantities rather than list entries: products with quantities 2, 1 and 3
                // show 共6件.
                int productCount = 0;
                for (int i = 0; i < productList.size(); i++) {
                    productCount += productList.get(i).getQuantity();
                }
                productCountText.setText("共" + productCount + "件");

            }
        } else {//异常，没有商品无法显示
            // With no products, mode 1 is selected but its views are not refilled, so they keep
            // their previous content.
            this.setDisplayMode(1);
        }

    }

    private void bindTags(final TagShowInfo tagShowInfo) {
        if (PatchProxy.proxy(new Object[]{tagShowInfo}, this, patchRedirect, false, 24948, new Class[]{TagShowInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both tag rows are hidden when there is no tag info, or when both tag lists are empty.
        if (tagShowInfo == null) {
            bottomTagsLayout.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.isEmpty(tagShowInfo.getActivityTags()) && CollectionUtils.isEmpty(tagShowInfo.getCmmdtyTags())) {
                bottomTagsLayout.setVisibility(View.GONE);
                tagsLayout.setVisibility(View.GONE);
            } else {
                // Tag fitting needs the real width of nameText, which is zero before layout, so
                // the work waits for a pre-draw pass.
                nameText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24951, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        } else {
                            // 因为addonPreDrawListener会多次回调，执行一次就可以了
                            int maxTagWidth = nameText.getWidth();
                            // A pass with zero width does nothing and leaves the listener
                            // registered for the next pass. Once a width is known, both rows are
                            // filled and the listener removes itself.
                            if (maxTagWidth > 0) {
                                // 显示商品橙色标签
                                if (CollectionUtils.isNotEmpty(tagShowInfo.getCmmdtyTags())) {
                                    tagsLayout.setVisibility(VISIBLE);
                                    addOrangeTags(tagsLayout, maxTagWidth, tagShowInfo.getCmmdtyTags());
                                } else {
                                    tagsLayout.setVisibility(View.GONE);
                                }
                                // 显示活动标签
                                if (CollectionUtils.isNotEmpty(tagShowInfo.getActivityTags())) {
                                    bottomTagsLayout.setVisibility(View.VISIBLE);
                                    addRedTags(bottomTagsLayout, maxTagWidth, tagShowInfo.getActivityTags());
                                } else {
                                    bottomTagsLayout.setVisibility(View.GONE);
                                }
                                // Removing a listener from a ViewTreeObserver that is no longer
                                // alive throws, hence the check.
                                if (nameText.getViewTreeObserver().isAlive()) {
                                    nameText.getViewTreeObserver().removeOnPreDrawListener(this);
                                }
                            }
                            // Returning true lets the current frame draw as usual.
                            return true;
                        }
                    }
                });
            }
        }

    }

    /**
     * 添加橙色标签
     *
     * @param tagContainLayout 容器
     * @param maxTagsWidth     所有标签的宽度
     * @param tags             标签集合
     */
    private void addOrangeTags(LinearLayout tagContainLayout, int maxTagsWidth, List<TagInfo> tags) {
        if (PatchProxy.proxy(new Object[]{tagContainLayout, new Integer(maxTagsWidth), tags}, this, patchRedirect, false, 24949, new Class[]{LinearLayout.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The budget starts at the name width. Each tag costs its measured text width plus both
        // paddings plus its right margin. E.g. with width 300, padding 5, margin 10 and text width
        // 60, a tag costs 80 and leaves 220. The first tag that drives the budget below zero is
        // not added and ends the loop, so later tags are dropped even if they are shorter.
        int useWidth = maxTagsWidth;
        // Cleared first so that rebinding replaces the chips instead of appending to them.
        tagContainLayout.removeAllViews();
        for (TagInfo tag : tags) {
            // Tags with empty content are skipped and use none of the width.
            if (!CollectionUtils.isEmpty(tag.getContent())) {
                TextView textView = new TextView(context);
                textView.setText(tag.getContent());
                textView.setSingleLine();
                textView.setBackgroundResource(R.drawable.lsy_transaction_shape_ff8a00_stroke_bg);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                int horizontalPadding = (int) context.getResources().getDimension(R.dimen.public_space_5px);
                textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                textView.setGravity(Gravity.CENTER);
                // Measured after setTextSize, so the width reflects the 20px size the chip will
                // actually use.
                useWidth -= horizontalPadding * 2 + (int) textView.getPaint().measureText(tag.getContent());
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int rightMargin = (int) context.getResources().getDimension(R.dimen.public_space_10px);
                params.setMargins(0, 0, rightMargin, 0);
                textView.setLayoutParams(params);
                useWidth -= rightMargin;
                if (useWidth >= 0) {
                    tagContainLayout.addView(textView);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 添加红色标签
     *
     * @param tagContainLayout 容器
     * @param maxTagsWidth     所有标签的宽度
     * @param tags             标签集合
     */
    private void addRedTags(LinearLayout tagContainLayout, int maxTagsWidth, List<TagInfo> tags) {
        if (PatchProxy.proxy(new Object[]{tagContainLayout, new Integer(maxTagsWidth), tags}, this, patchRedirect, false, 24950, new Class[]{LinearLayout.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        int useWidth = maxTagsWidth;
        tagContainLayout.removeAllViews();
        for (TagInfo tag : tags) {
            if (!CollectionUtils.isEmpty(tag.getContent())) {
                TextView textView = new TextView(context);
                textView.setText(tag.getContent());
                textView.setSingleLine();
                // Differs from addOrangeTags only in this background and the text color on the
                // next line; the width budgeting is the same.
                textView.setBackgroundResource(R.drawable.lsy_transaction_shape_ff3300_stroke_bg);
                textView.setTextColor(context.getResources().getColor(R.color.pub_color_ff3300));
                int horizontalPadding = (int) context.getResources().getDimension(R.dimen.public_space_5px);
                textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                textView.setGravity(Gravity.CENTER);
                useWidth -= horizontalPadding * 2 + (int) textView.getPaint().measureText(tag.getContent());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int rightMargin = (int) context.getResources().getDimension(R.dimen.public_space_10px);
                params.setMargins(0, 0, rightMargin, 0);
                textView.setLayoutParams(params);
                useWidth -= rightMargin;
                if (useWidth >= 0) {
                    tagContainLayout.addView(textView);
                } else {
                    break;
                }
            }
        }
    }
}
