/*
 * Custom LinearLayout that inflates an order-item layout and shows a product list in one of two
 * forms. For a single product it shows a detailed row with image, name, price, color/spec and
 * quantity. For two or more products it shows a strip of up to three thumbnails and a total
 * quantity. Every constructor routes to initView, which looks up the child views once; bindData
 * then picks the form through setDisplayMode and fills the matching views, loading pictures
 * through the caller's ImageLoader.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2Products;

import java.util.List;

public class PSCCart2OrderView extends LinearLayout {

    /**
     * Kept from initView so bindData can read string and dimension resources.
     */
    private Context context;
    private RelativeLayout productLayout, moreProductLayout;
    private ImageView productImage, productImage1, productImage2, productImage3, moreImage;
    private TextView productName, productPrice, productSpec, productNum,
            productCountText;
    private int displayMode;
    /**
     * Price text size in pixels as inflated from the layout, captured before bindData ever changes
     * it so a non-prototype bind can restore it exactly with COMPLEX_UNIT_PX.
     */
    private float defaultPriceTextSize;

    public PSCCart2OrderView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart2OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCCart2OrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as the parent and attaches the layout, so the returned view is
        // this layout and every findViewById call searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.psc_view_cart2_product_list_item, this);
        productLayout = view.findViewById(R.id.fl_cart2_one_product);
        productImage = view.findViewById(R.id.iv_cart1_invalid_item_img);
        productName = view.findViewById(R.id.tv_cart2_product_name);
        productPrice = view.findViewById(R.id.tv_cart2_product_price);
        defaultPriceTextSize = productPrice.getTextSize();
        productSpec = view.findViewById(R.id.tv_cart2_product_specification);
        productNum = view.findViewById(R.id.tv_cart2_product_num);
        moreProductLayout = view.findViewById(R.id.fl_cart2_one_more_product);
        productImage1 = view.findViewById(R.id.iv_cart1_invalid_item_img1);
        productImage2 = view.findViewById(R.id.iv_cart1_invalid_item_img2);
        productImage3 = view.findViewById(R.id.iv_cart1_invalid_item_img3);
        moreImage = view.findViewById(R.id.more_image);
        productCountText = view.findViewById(R.id.product_num);

    }

    /**
     * 单个商品的布局(displayMode == 1)
     * 多个商品的布局(displayMode == 2)
     */
    private void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        if (displayMode == 1) {
            showView(productLayout);
            hideView(moreProductLayout);
        } else if (displayMode == 2) {
            showView(moreProductLayout);
            hideView(productLayout);
        } else {
            showView(productLayout);
            hideView(moreProductLayout);
        }
    }

    private void hideView(View view) {
        // Changes visibility only when the view is not already GONE; showView below does the same
        // for VISIBLE.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Chooses the layout by list size. A null or empty list and a single product both use the
     * single layout, but only the single case fills it; two or more products use the thumbnail
     * layout. A priceType of "prototype" replaces the unit price with a to-be-determined text.
     * mImageLoader must be non-null whenever an image is loaded.
     */
    public void bindData(List<PSCCart2Products> products, ImageLoader mImageLoader, String priceType) {
        if (null == products || products.size() == 0) {
            setDisplayMode(1);
        } else if (products.size() == 1) {
            setDisplayMode(1);
            PSCCart2Products product = products.get(0);
            if (GeneralUtils.isNotNullOrZeroSize(product.getImageUrlList())) {
                // Only the first URL of the product's image list is shown, passed through
                // ImageURIBuilder with "400" for both extra arguments.
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(product.getImageUrlList().get(0), "400",
                        "400"), productImage);
            }
            productName.setText(product.getCommodityName());
            if("prototype".equals(priceType)){
                productPrice.setText(context.getString(R.string.cart1_price_to_be_determined));
                // The placeholder uses a fixed 28px dimension; the else branch resets to
                // defaultPriceTextSize because the same view may have been bound to a prototype
                // price before.
                productPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px));
            }else{
                productPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceTextSize);
                productPrice.setText(getContext().getString(R.string.psc_cart_price_flag,
                        GeneralUtils.formatDoubleReservedTwo(product.getUnitPrice())));
            }
            // Joins color and spec with two spaces: color "Red" and spec "L" give "Red  L". With
            // only a color, the two spaces stay at the end; with neither, the text is empty.
            String colorAndSpec = "";
            if (GeneralUtils.isNotNullOrZeroLenght(product.getColor())) {
                colorAndSpec = product.getColor() + "  ";
            }
            if (GeneralUtils.isNotNullOrZeroLenght(product.getSpec())) {
                colorAndSpec += product.getSpec();
            }
            productSpec.setText(colorAndSpec);
            // A quantity of 3 shows as "x3".
            productNum.setText("x" + product.getQuantity());
        } else {
            setDisplayMode(2);
            // The third thumbnail and the more indicator are hidden on every bind and shown again
            // only when a third product has an image, so a two-product bind does not keep them
            // from an earlier bind.
            moreImage.setVisibility(View.GONE);
            productImage3.setVisibility(View.GONE);
            if (products.size() > 0 && GeneralUtils.isNotNullOrZeroSize(products.get(0).getImageUrlList())) {
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(products.get(0).getImageUrlList().get(0), "400",
                        "400"), productImage1);
            }
            if (products.size() > 1 && GeneralUtils.isNotNullOrZeroSize(products.get(1).getImageUrlList())) {
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(products.get(1).getImageUrlList().get(0), "400",
                        "400"), productImage2);
            }
            if (products.size() > 2 && GeneralUtils.isNotNullOrZeroSize(products.get(2).getImageUrlList())) {
                mImageLoader.loadImage(ImageURIBuilder.getImageUrl(products.get(2).getImageUrlList().get(0), "400",
                        "400"), productImage3);
                moreImage.setVisibility(View.VISIBLE);
                productImage3.setVisibility(View.VISIBLE);
            }
            // Sums quantities over every product, not just the three shown: quantities 2, 1 and 4
            // give 7 in the count label.
            int proNum = 0;
            for (int i = 0; i < products.size(); i++) {
                proNum = proNum + products.get(i).getQuantity();
            }
            productCountText.setText("共" + proNum + "件");
        }
    }

}
